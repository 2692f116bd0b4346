/*
 * Removes the row view held by this handler from the container and the view model. It then passes
 * updateAddButton whether fewer than two rows remain.
 */
package app.contactus2

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class RemoveContactRowAction(private val activity: ContactUsActivity, private val view: View) : (View) -> Unit {
    /**
     * Remove contact detail row
     */
    override fun invoke(it: View) {
        val container = activity.binding.rowsContainer
        val index = container.indexOfChild(view)
        container.removeViewAt(index)
        // The view's position is reused as the model index, so view order and model order must
        // match.
        activity.viewModel.rows.removeAt(index)
        activity.updateAddButton(activity.viewModel.rows.size < 2)
    }
}
