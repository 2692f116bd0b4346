package app.unlock

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import app.ui.morestuff.ResultConsumer
import java.util.Objects
import app.listeners.ResultCallback
import pj.f_2
import pj.g
import pj.h_2
import pj.i_2
import s7.TextValidator
import app.callbacks2.ActivityEventHandler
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
            val viewModel = activity.viewModel.value
            val callback = ResultCallback(activity, 7)
            val request = UnlockHiddenStoreRequest(code, viewModel.session.currentUser().userId)
            val maybe = viewModel.repository.api.unlockHiddenStore(request)
            val eventHandler = ActivityEventHandler(maybe, activity)
            val withEvents = g(maybe, eventHandler)
            val mainScheduler = ij.a_2.a()
            val observed = f_2(withEvents, mainScheduler)
            val subscribeScheduler = vj.a_2.a
            Objects.requireNonNull(subscribeScheduler, "scheduler is null")
            val resultConsumer = ResultConsumer(viewModel, callback, 1)
            val errorConsumer = com.adyen.checkout.bcmc.e_2(callback, 6)
            val observer = pj.b_2(resultConsumer, errorConsumer)
            Objects.requireNonNull(observer, "observer is null")
            // Subscribes the observer on the subscribe scheduler
            try {
                val parent = h_2(observer)
                // The observer is handed parent before the scheduled work is started.
                observer.c(parent)
                lj.b_2.d(parent.a, subscribeScheduler.b(i_2(parent, observed)))
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                eb.c_2.C(e)
                val npe = NullPointerException("subscribeActual failed")
                npe.initCause(e)
                throw npe
            }
        }
    }
}
