/*
 * Click callback that hands a tap straight to the answer screen's back handling.
 */
package app.confirmpopup

import android.view.View
import com.app.tgtg.activities.helpdesk.ui.AnswerActivity

class BackPressClickListener(private val activity: AnswerActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
