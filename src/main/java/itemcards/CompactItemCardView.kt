package itemcards

import android.content.Context
import android.util.AttributeSet
import cards.ItemCardView

/** The compact item card: the same card and [item] binding as [ItemCardView], used where rows are dense. */
class CompactItemCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ItemCardView(context, attrs)
