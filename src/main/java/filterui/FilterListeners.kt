package filterui

import android.view.View
import android.widget.CompoundButton
import com.app.tgtg.activities.filter.FilterActivity

/** The "hide sold out" switch of the filter screen. */
class HideSoldOutCheckedListener(private val activity: FilterActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) = activity.viewModel.setHideSoldOut(checked)
}

/** A tap on the collection time: asks for the time picker. */
class CollectionTimeClickListener(private val activity: FilterActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.viewModel.requestCollectionTime()
}

/** The clear icon of the collection time: back to any time of day. */
class ClearCollectionTimeClickListener(private val activity: FilterActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.viewModel.clearCollectionTime()
}
