package observers

import android.view.View
import androidx.lifecycle.Observer
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * Observes an item screen's "item loaded" flag. Kind 8: [ManufacturerItemDetailsActivity]; once the
 * item has loaded, its content is shown and the loading overlay hidden.
 */
class ItemLoadedObserver(private val target: Any, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(loaded: Boolean?) {
        if (loaded != true) return
        when (kind) {
            8 -> {
                val activity = target as ManufacturerItemDetailsActivity
                activity.binding.contentLayoutMnu.visibility = View.VISIBLE
                activity.subscription?.dismissLoading()
            }
        }
    }
}
