/*
 * Full-screen dialog fragment that shows a payment method and lets the user confirm or skip using
 * vouchers. onCreateView inflates the layout and binds its views by hand, throwing if a required
 * one is absent; onViewCreated then reads the payment method name, icon and voucher flag from the
 * arguments, fills the views, and routes button taps to the parent fragment when it implements
 * VoucherDialogListener. The dialog must be hosted as a child fragment with arguments set, since
 * both are required.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.databinding.PaymentVoucherBinding
import extensions.onClick
import logging.Logger
import app.utils.setDrawableFor
import com.app.tgtg.R

class PaymentVoucherDialog : DialogFragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: PaymentVoucherBinding
    private val cache = mutableMapOf<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, c, savedInstanceState)
        val view = inflater.inflate(R.layout.fake_door_with_voucher_popup, c, false)
        // Bind the layout; every view below is required
        var missingId = R.id.description
        // description and guide50 are only checked for presence; the binding does not take them.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.description) != null) {
            missingId = R.id.guide50
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guide50) != null) {
                missingId = R.id.negativeBtn
                val negativeBtn = ViewBindings.findChildViewById<Button>(view, R.id.negativeBtn)
                if (negativeBtn != null) {
                    missingId = R.id.okBtn
                    val okBtn = ViewBindings.findChildViewById<Button>(view, R.id.okBtn)
                    if (okBtn != null) {
                        missingId = R.id.paymentIcon
                        val paymentIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.paymentIcon)
                        if (paymentIcon != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                            if (title != null) {
                                missingId = R.id.voucherInfo
                                val voucherInfo = ViewBindings.findChildViewById<TextView>(view, R.id.voucherInfo)
                                if (voucherInfo != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    binding = PaymentVoucherBinding(
                                        view as ConstraintLayout, negativeBtn, okBtn, paymentIcon, title, voucherInfo
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // !! throws if the fragment has no dialog window at this point.
        dialog?.window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)

        // requireArguments throws when no arguments were set; the two strings may be null and
        // enableVouchers defaults to false.
        val paymentMethodName = requireArguments().getString("paymentMethodName")
        val paymentMethodIcon = requireArguments().getString("paymentMethodIcon")
        val enableVouchers = requireArguments().getBoolean("enableVouchers", false)

        Logger.log("NAme -> $paymentMethodName")

        binding.run {
            title.text = getString(R.string.ape_main_title).format(paymentMethodName)

                // Without vouchers the info text and the negative button are hidden but keep their
                // layout space, and the negative button is disabled, so only the relabelled OK
                // button remains usable.
                if (!enableVouchers) with(binding) {
                    voucherInfo.visibility = View.INVISIBLE
                    negativeBtn.visibility = View.INVISIBLE
                    negativeBtn.isEnabled = false
                    negativeBtn.isClickable = false
                    okBtn.text = getString(R.string.ape_ok_btn_no_voucher)
                }


            // requireParentFragment throws unless this dialog is shown as a child fragment.
            val dialogFragment = requireParentFragment()
            dialogFragment.setDrawableFor(paymentMethodIcon, paymentIcon)


            // OK means confirm when vouchers are enabled and skip otherwise; nothing happens if
            // the parent does not implement the listener.
            okBtn.onClick { _ ->
                if (requireParentFragment() is VoucherDialogListener) {
                    if (enableVouchers) (requireParentFragment() as VoucherDialogListener).onConfirm()
                    else (requireParentFragment() as VoucherDialogListener).onSkip()
                }
            }

            negativeBtn.onClick { _ ->
                if (requireParentFragment() is VoucherDialogListener) (requireParentFragment() as VoucherDialogListener).onSkip()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(cache) {
            clear()
        }
    }

    /**
     * Implemented by the parent fragment to receive the user's choice.
     */
    interface VoucherDialogListener {
        fun onSkip()
        fun onConfirm()
    }
}
