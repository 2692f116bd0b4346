/*
 * Forwards a tap to the question-choosing screen's back handling, like the answer screen's back
 * listener.
 */
package app.confirmpopup

import android.view.View
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity

class ChooseQuestionBackClickListener(private val activity: ChooseQuestionActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
