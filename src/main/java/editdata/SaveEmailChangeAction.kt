/*
 * Saves the address typed in the email field by passing it to updateEmail with status type 2.
 */
package editdata

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

class SaveEmailChangeAction(private val a: EditDataActivity) : () -> Unit {
    override fun invoke() {
        a.getViewModel().updateEmail(a.binding.emailInput.text.toString(), 2)
    }
}
