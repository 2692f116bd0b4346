/*
 * Saves the entered user data, then stops loading, moves from the email step to the phone step and
 * shows the stored email.
 */
package app.alrivel

import events.Event
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.CoroutineScope

class EmailOnNextContinuation(private val viewModel: AlriVelViewModel, private val userData: UserData) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A null result skips all three updates, so the loading flag stays as it was.
        viewModel.updateUserData(userData)?.let { newUserData ->
            viewModel.loading.value = Event(false)
            viewModel.navigateTo.value = Event(R.id.action_alriVelEmailFragment_to_alriVelPhoneFragment)
            viewModel.email.value = newUserData.email.orEmpty()
        }
    }
}
