package app.unlock

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.schedulers.Schedulers
import app.listeners.ScreenActionConsumer as ResultCallback
import utils.TextValidator
import app.databinding.ActivityUnlockHiddenStoreBinding as UnlockHiddenStoreBinding

class UnlockClickListener(
    val activity: UnlockHiddenStoreActivity,
    val binding: UnlockHiddenStoreBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        val code = binding.codeInput.text.toString().trim()
        // An invalid code shows an error and sends nothing. A code that passes the check but is
        // empty after trimming also does nothing.
        if (TextValidator.isInvalid(code)) activity.showError(R.string.unlock_hidden_store_error)
        else if (code.isNotEmpty()) {
            val viewModel = activity.viewModel
            // Gets true after a successful unlock and false after a failed one (ScreenActionConsumer case 7).
            val callback = ResultCallback(activity, 7)
            val request = UnlockHiddenStoreRequest(code, viewModel.session.currentUser.userId)
            val maybe = viewModel.itemRepository.unlockHiddenStore(request)
            val mainScheduler = Schedulers.from(ContextCompat.getMainExecutor(activity))
            // The request runs on the io scheduler and its outcome is delivered on the main thread;
            // the subscription ends with the activity.
            activity.addDisposable(
                maybe.subscribeOn(Schedulers.io()).observeOn(mainScheduler)
                    .subscribe({ callback.accept(true) }, { callback.accept(false) })
            )
        }
    }
}
