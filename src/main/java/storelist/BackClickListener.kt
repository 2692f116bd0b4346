package storelist

import android.app.Activity
import android.view.View

/** A toolbar back button: goes back as the system back key does. */
class BackClickListener(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onBackPressed()
}
