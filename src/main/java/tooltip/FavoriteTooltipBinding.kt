package tooltip

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the favourite tooltip included in the item screen: its root (also [toolTip], the part
 * that is shown and hidden), the bubble and the pointing triangle.
 */
class FavoriteTooltipBinding(
    val root: ConstraintLayout,
    val favoriteTooltipMain: ConstraintLayout,
    val toolTip: ConstraintLayout,
    val triangle: View,
)
