/*
 * Fetches the user's email status and publishes it as an event, tagged with the caller's status
 * type; failures are only printed.
 */
package editdata

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import emailstate.EmailStatusState

suspend fun EditDataViewModel.emailStatusFetchCoroutine(statusType: Int) {
    try {
        // A null status returns early, so no event is emitted.
        mutableEvents.value = EmailStatusState(userRepository.getEmailStatus() ?: return, statusType)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
