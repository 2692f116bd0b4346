/*
 * Saves the entered user data, then stops loading, moves from the phone step to the country step
 * and shows the stored phone details.
 */
package app.alrivel

import events.Event
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.CoroutineScope

class PhoneOnNextContinuation(private val viewModel: AlriVelViewModel, private val userData: UserData) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A null result skips every update. A missing number or code becomes an empty string.
        viewModel.updateUserData(userData)?.let { newUserData ->
            viewModel.loading.value = Event(false)
            viewModel.navigateTo.value = Event(R.id.action_alriVelPhoneFragment_to_alriVelCountryFragment)
            viewModel.phoneNumber.value = newUserData.phoneNumber.orEmpty()
            viewModel.phoneCountryCode.value = newUserData.phoneCountryCode.orEmpty()
        }
    }
}
