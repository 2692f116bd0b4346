package listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

/**
 * The result of a screen opened for a result. Kind 1: [HowDoesItWorkActivity]: a screen confirmed
 * during onboarding moves the onboarding on.
 */
class ResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> {
                val activity = target as HowDoesItWorkActivity
                if (result.resultCode == Activity.RESULT_OK && activity.isFromOnboarding) activity.viewModel.navigate()
            }
            else -> throw IllegalStateException("ResultCallback: no kind $kind for ${target.javaClass.name}")
        }
    }
}
