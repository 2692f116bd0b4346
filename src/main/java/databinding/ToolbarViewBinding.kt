package databinding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of the back-and-title toolbar row that a screen layout includes (id toolbar). */
class ToolbarViewBinding(val llToolbar: LinearLayout, val ivToolbarBack: ImageButton, val tvToolbarTitle: TextView) {
    val root: View get() = llToolbar

    /** The title and back button under the names the unlock screen uses. */
    val titleView: TextView get() = tvToolbarTitle
    val backButton: ImageButton get() = ivToolbarBack

    companion object {
        /** [v] is the toolbar row itself (a LinearLayout holding ivToolbarBack and tvToolbarTitle). */
        fun bind(v: View) = ToolbarViewBinding(v as LinearLayout, v.findViewById(R.id.ivToolbarBack), v.findViewById(R.id.tvToolbarTitle))
    }
}
