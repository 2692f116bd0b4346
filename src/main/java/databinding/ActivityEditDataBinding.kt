/*
 * Holds the edit-data screen's views. They come from one bind call on an already inflated root,
 * since there is no inflate here: the caller inflates the layout and passes its root. Every field
 * is looked up by id directly under that root, including the fields inside each section, so the
 * ids must be unique across the whole layout.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout activity_edit_data: toolbar with save action, and one section per editable profile field. */
class ActivityEditDataBinding(
    val root: View,
    val ivToolbarBack: ImageButton,
    val tvToolbarTitle: TextView,
    val ibAction: ImageButton,
    val messageView: TextView,
    val nameLayout: LinearLayout,
    val firstField: EditText,
    val phoneLayout: LinearLayout,
    val countryCode: EditText,
    val phoneNumber: EditText,
    val countryLayout: LinearLayout,
    val countryField: TextView,
    val emailLayout: LinearLayout,
    val emailInput: EditText,
    val verifyEmailLayout: LinearLayout,
    val verifyEmailText: TextView,
    val resendButton: Button,
    val cancelEmailButton: Button,
    val progress: ProgressBar,
) {
    companion object {
        /**
         * The arguments are positional and must match the constructor's parameter order exactly.
         * The parameters are non-null, so an id missing from the layout fails here at bind time
         * instead of later.
         */
        fun bind(v: View) = ActivityEditDataBinding(
            v, v.findViewById(R.id.ivToolbarBack), v.findViewById(R.id.tvToolbarTitle), v.findViewById(R.id.ibAction),
            v.findViewById(R.id.messageView), v.findViewById(R.id.nameLayout), v.findViewById(R.id.firstField),
            v.findViewById(R.id.phoneLayout), v.findViewById(R.id.countryCode), v.findViewById(R.id.phoneNumber),
            v.findViewById(R.id.countryLayout), v.findViewById(R.id.countryField), v.findViewById(R.id.emailLayout),
            v.findViewById(R.id.emailInput), v.findViewById(R.id.verifyEmailLayout), v.findViewById(R.id.verifyEmailText),
            v.findViewById(R.id.resendButton), v.findViewById(R.id.cancelEmailButton), v.findViewById(R.id.progress),
        )
    }
}
