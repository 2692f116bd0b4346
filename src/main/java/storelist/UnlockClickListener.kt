package storelist

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity

/** The hidden-stores screen's unlock button: opens the unlock screen through the view model. */
class UnlockClickListener(private val activity: HiddenStoresActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.viewModel.navigateToUnlock()
}
