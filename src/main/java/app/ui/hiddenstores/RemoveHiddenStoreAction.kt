package app.ui.hiddenstores

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item

/** The remove popup's confirm: hides [item]'s store again. */
class RemoveHiddenStoreAction(private val activity: HiddenStoresActivity, private val item: Item) : () -> Unit {
    override fun invoke() = activity.viewModel.removeStore(item)
}
