package location

import android.app.Activity
import androidx.fragment.app.Fragment

/** A location page inside an activity; its back button goes back in that activity. */
class LocationScreen : Fragment() {
    val hostActivity: Activity get() = requireActivity()
}
