/*
 * Handles the submit click by putting the screen into loading, launching the resend coroutine and
 * calling the after-resend hook.
 */
package editdata

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import kotlinx.coroutines.launch

class SubmitClickHandler(private val a: EditDataActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        a.beforeResendEmail()
        a.setLoading(true)
        a.launch { a.resendEmailCoroutine() }
        // launch returns at once, so this runs before the resend finishes; the coroutine itself
        // clears loading.
        a.afterResendEmail()
    }
}
