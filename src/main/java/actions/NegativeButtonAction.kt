package actions

import android.view.View
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity

/**
 * A screen's negative button. Kind 4: [PhoneExplanationActivity]: "no thanks" moves on and stops
 * the phone explanation from being shown again (proceed(true) clears its flag; the positive button
 * moves on with proceed(false)).
 */
class NegativeButtonAction(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            4 -> (target as PhoneExplanationActivity).proceed(true)
            else -> throw IllegalStateException("NegativeButtonAction: no kind $kind for ${target.javaClass.name}")
        }
    }
}
