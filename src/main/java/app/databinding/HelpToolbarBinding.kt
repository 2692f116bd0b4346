package app.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** The help centre screens' toolbar row (layout help_toolbar, included with id toolbar): back and title. */
class HelpToolbarBinding(val root: LinearLayout, val ivToolbarBack: ImageButton, val titleText: TextView) {
    companion object {
        fun bind(view: View) = HelpToolbarBinding(
            view as LinearLayout, view.findViewById(R.id.ivToolbarBack), view.findViewById(R.id.tvToolbarTitle))
    }
}
