package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity

/**
 * Where the main screen opens, and the way there. The enums travel as MainActivity's intent extras
 * DESTINATION, ACTION and FLOW (FILTER and TOKEN ride along); an instance builds that intent for a
 * screen that ends its flow on the main screen: [start] opens it and closes the screens of this task
 * below, so back does not lead into the finished flow.
 */
class MainDestination(private val activity: Activity) {

    /** The main screen's tab; DEFAULT keeps the tab the screen shows, or opens on Discover. */
    enum class Destination { DEFAULT, DISCOVER, BROWSE, FAVORITES, MANUFACTURERS, MORE, MY_STORE }

    /** What the main screen does on arrival besides choosing a tab. */
    enum class Action { NONE, FORCE_SHOW_DISCOVER }

    /** The flow that led to the main screen: after a purchase the lists load anew (stock changed). */
    enum class Flow { NONE, PURCHASE_COMPLETE }

    /** The kind of list a main-screen list tab shows (a list fragment's screenType). */
    enum class ScreenType { BROWSE, FAVORITES, MANUFACTURER }

    @JvmField var flow: Flow = Flow.NONE
    var destination: Destination = Destination.DEFAULT
    var action: Action = Action.NONE
    var filter: Parcelable? = null
    var token: String? = null

    fun intent(): Intent = Intent(activity, MainActivity::class.java)
        .putExtra(MainActivity.EXTRA_DESTINATION, destination)
        .putExtra(MainActivity.EXTRA_ACTION, action)
        .putExtra(MainActivity.EXTRA_FLOW, flow)
        .putExtra(MainActivity.EXTRA_FILTER, filter)
        .putExtra(MainActivity.EXTRA_TOKEN, token)

    fun start() {
        activity.startActivity(intent())
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        activity.finishAffinity()
    }
}
