/*
 * Sends an email change and reports the outcome as UI state. Success enables the button and keeps
 * the caller's status type, while an HTTP 400 disables it and resets the type to 0.
 */
package editdata

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import emailstate.EmailChangeUiState
import retrofit2.HttpException

suspend fun EditDataViewModel.postEmailChangeCoroutine(email: String, statusType: Int) {
    try {
        userRepository.postEmailChange(email)
        mutableUiState.value = EmailChangeUiState(isButtonEnabled = true, statusType = statusType)
    } catch (e: Throwable) {
        if (e is HttpException) {
            // Other HTTP codes leave the UI state unchanged and are not logged; only non-HTTP
            // errors are printed.
            if (e.code() == 400) {
                mutableUiState.value = EmailChangeUiState(isButtonEnabled = false, statusType = 0)
            }
        } else {
            e.printStackTrace()
        }
    }
}
