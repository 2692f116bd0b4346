package modules

import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

/** Shows the sold-out module while the item is sold out and hides it once it is back in stock. */
class SoldOutStateRunnable(private val view: SoldOutStateModuleView, private val soldOut: Boolean) : Runnable {
    override fun run() {
        view.visibility = if (soldOut) View.VISIBLE else View.GONE
    }
}
