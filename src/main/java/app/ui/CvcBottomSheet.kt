/*
 * A bottom sheet that asks for a card's security code before paying. It opens fully expanded,
 * keeps Pay disabled until at least three characters are entered, and reports the user's choice to
 * CvcListener. Back and Cancel call onCancel, Pay calls onPay with the typed text, and each then
 * dismisses the sheet. Key events go to a DialogKeyListener that gets both the listener and this
 * dialog.
 */
package app.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import extensions.ViewExtensions.onClick as setOnSafeClick
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CvcBottomSheet(context: Context, identifier: String, payText: String, listener: CvcListener) : BottomSheetDialog(context) {

    interface CvcListener {
        fun onCancel()
        fun onPay(cvv: String?)
    }

    init {

        val contentView = View.inflate(context, R.layout.cvc_bottom_sheet, null)
        setContentView(contentView)
        // The behaviour is attached to the sheet container that wraps the inflated content, not to
        // the content itself.
        val bottomSheetBehavior =
            BottomSheetBehavior.from(contentView.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet closed cancels the dialog directly, and this path does not
                // call listener.onCancel.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        findViewById<Button>(R.id.btnPay)!!.text = payText
        // The prompt string fills its placeholder with the card identifier.
        findViewById<TextView>(R.id.cvcHelperText)!!.text = String.format(
            context.getString(R.string.checkout_card_one_click_security_code_prompt),
            identifier
        )
        findViewById<EditText>(R.id.cvcInputField)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    // Length check: "12" keeps Pay disabled and "123" enables it. Before the first
                    // edit, the button keeps whatever state the layout gives it.
                    findViewById<Button>(R.id.btnPay)!!
                        .isEnabled = !charSequence.isNullOrEmpty() && charSequence.length >= 3
                }

                override fun afterTextChanged(charSequence: Editable?) {}
            })

        // Set click listeners
        setOnSafeClick(findViewById<ImageView>(R.id.btnBackArrow)!!) {
            listener.onCancel()
            dismiss()
        }

        setOnSafeClick(findViewById<Button>(R.id.btnCancel)!!) {
            listener.onCancel()
            dismiss()
        }

        setOnSafeClick(findViewById<Button>(R.id.btnPay)!!) {
            // The field's current text is passed unchanged; the length check applies only to
            // enabling the button.
            listener.onPay(findViewById<EditText>(R.id.cvcInputField)!!.text.toString())
            dismiss()
        }

        // Handle key events
        setOnKeyListener(DialogKeyListener(listener, this))
    }
}
