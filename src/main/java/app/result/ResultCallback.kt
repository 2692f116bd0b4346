package app.result

import android.text.Editable
import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity

/**
 * Text-change callback of a screen's input, chosen by [kind]: 2, the code field of
 * UnlockHiddenStoreActivity ([target]), hides the error shown for the previous code.
 */
class ResultCallback(val target: Any, val kind: Int) : (Editable?) -> Unit {
    override fun invoke(text: Editable?) {
        when (kind) {
            2 -> (target as UnlockHiddenStoreActivity).binding.errorText.visibility = View.GONE
        }
    }
}
