package observers

import android.app.TimePickerDialog
import android.text.format.DateFormat
import androidx.lifecycle.Observer
import com.app.tgtg.activities.filter.FilterActivity
import events.Event
import model.FilterState

/**
 * Delivers a screen's one-off requests. Kind 2: [FilterActivity]'s request to pick the collection
 * time: the start time, then the end time (24:00 shows as 00:00), which go to its view model.
 */
class DeliveryObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val activity = target as FilterActivity
                val filter = (value as Event<*>).getContentIfNotHandled() as FilterState? ?: return
                val is24 = DateFormat.is24HourFormat(activity)
                TimePickerDialog(activity, { _, fromHour, fromMinute ->
                    TimePickerDialog(activity, { _, toHour, toMinute ->
                        // Midnight as an end means the end of the day.
                        val endOfDay = toHour == 0 && toMinute == 0
                        activity.viewModel.setCollectionTime(fromHour, fromMinute, if (endOfDay) 24 else toHour, toMinute)
                    }, filter.toHour % 24, filter.toMinute, is24).show()
                }, filter.fromHour, filter.fromMinute, is24).show()
            }
            else -> throw IllegalStateException("DeliveryObserver: no kind $kind for ${target.javaClass.name}")
        }
    }
}
