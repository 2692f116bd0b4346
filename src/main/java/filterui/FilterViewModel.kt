package filterui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import events.Event
import model.FilterState

/**
 * The filter being edited on the filter screen (saved only when the user confirms). Its streams:
 * [liveDataA] a whole new filter to show, [liveDataB] the collection time changed,
 * [liveDataC] the sold-out switch changed, [liveDataD] a request to pick the collection time.
 */
class FilterViewModel : ViewModel() {
    var filter: FilterState = FilterState()

    val liveDataA = lazy { MutableLiveData<FilterState>() }
    val liveDataB = lazy { MutableLiveData<FilterState>() }
    val liveDataC = lazy { MutableLiveData<FilterState>() }
    val liveDataD = lazy { MutableLiveData<Event<FilterState>>() }

    fun replaceFilter(newFilter: FilterState) {
        filter = newFilter
        liveDataA.value.value = newFilter
    }

    fun setHideSoldOut(hide: Boolean) {
        if (filter.hideSoldOut == hide) return
        filter.hideSoldOut = hide
        liveDataC.value.value = filter
    }

    fun requestCollectionTime() {
        liveDataD.value.value = Event(filter)
    }

    /** The window from [fromHour]:[fromMinute] to [toHour]:[toMinute]; an end before the start is moved to the start. */
    fun setCollectionTime(fromHour: Int, fromMinute: Int, toHour: Int, toMinute: Int) {
        filter.fromHour = fromHour
        filter.fromMinute = fromMinute
        val endsBefore = toHour * 60 + toMinute < fromHour * 60 + fromMinute
        filter.toHour = if (endsBefore) fromHour else toHour
        filter.toMinute = if (endsBefore) fromMinute else toMinute
        liveDataB.value.value = filter
    }

    fun clearCollectionTime() {
        filter.clearCollectionTime()
        liveDataB.value.value = filter
    }
}
