/*
 * Holds the view references of the add-voucher screen. The references are built only through bind,
 * which looks up each child by id under one root and binds the nested toolbar through its own
 * binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout activity_add_voucher: toolbar, code field, description, error line and add button. */
class ActivityAddVoucherBinding(
    val root: View,
    val toolbar: ToolbarViewBinding,
    val etVoucherCode: EditText,
    val tvDescription: TextView,
    val tvError: TextView,
    val btnAddVoucher: Button,
) {
    companion object {
        /**
         * Inflates with no parent, so the root has no layout params until the caller attaches it.
         */
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_add_voucher, null, false))

        /**
         * Arguments are positional and must follow the constructor's order.
         */
        fun bind(v: View) = ActivityAddVoucherBinding(
            v, ToolbarViewBinding.bind(v.findViewById(R.id.toolbar)), v.findViewById(R.id.etVoucherCode),
            v.findViewById(R.id.tvDescription), v.findViewById(R.id.tvError), v.findViewById(R.id.btnAddVoucher),
        )
    }
}
