/*
 * Holds the root and three views of the Discover row; inflate creates the view without attaching,
 * adds it to parent when asked and parent is non-null, then bind looks up the title and both
 * buttons by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Binding of nothing_within_distance_view: the Discover row shown when nothing is within the radius. */
class NothingWithinDistanceBinding(
    private val rootView: View,
    val titleText: TextView,
    val primaryButton: Button,
    val secondaryButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NothingWithinDistanceBinding {
            val view = inflater.inflate(R.layout.nothing_within_distance_view, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Unlike the Java bindings here, no check names a missing id; a null lookup result is
         * rejected by the constructor's non-null parameters with a NullPointerException.
         */
        @JvmStatic
        fun bind(view: View) = NothingWithinDistanceBinding(
            view, view.findViewById(R.id.titleText), view.findViewById(R.id.primaryButton), view.findViewById(R.id.secondaryButton),
        )
    }
}
