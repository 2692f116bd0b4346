/*
 * Shows the discover header with the current location and sends its change-location callback to
 * the main screen's presenter. setDiscoverRow reacts only to a LocationDiscoverRow and uses it
 * just as a signal. The header text comes from a string resource, and the header's loadLocation
 * fills in the location.
 */
package app.discover2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverLocationBinding
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import utils.findActivity
import rows.DiscoverRow
import rows.LocationDiscoverRow

class DiscoverLocationView(context: Context) : DiscoverRowView(context, null, 0) {
    var binding: DiscoverLocationBinding

    init {
        binding = DiscoverLocationBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is LocationDiscoverRow) return

        val title = context.getString(R.string.bottom_navigation_discover)
        binding.locationHeader.binding.itemDistance.text = title
        binding.locationHeader.loadLocation()
        // The context must lead to an Activity for this cast. OnChangeLocationAction additionally
        // needs that activity to be a MainActivity, or its cast throws when the callback runs.
        val activity = context.findActivity() as Activity
        binding.locationHeader.onChangeLocation = OnChangeLocationAction(activity)
    }

    /**
     * A named function object that the header stores as its callback. It holds the activity for as
     * long as the header keeps it.
     */
    class OnChangeLocationAction(val activity: Activity) : () -> Unit {
        override fun invoke() {
            (activity as MainActivity).presenter.changeLocation()
        }
    }
}
