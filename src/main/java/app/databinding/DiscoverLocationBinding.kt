/*
 * Wraps the location header row so callers reach its LocationHeaderView; inflate and bind are
 * @JvmStatic, so Java code calls them on the class itself.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.LocationHeaderView

/** Binding of discover_location_view: the Discover list's location header row. */
class DiscoverLocationBinding(private val rootView: View, val locationHeader: LocationHeaderView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiscoverLocationBinding {
            val view = inflater.inflate(R.layout.discover_location_view, parent, false)
            // Inflated with attach false so the parent's layout params still apply; with a null
            // parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View) = DiscoverLocationBinding(view, view.findViewById(R.id.locationHeader))
    }
}
