/*
 * Shows two refund choices for a support ticket and sends the one the user taps. onCreate builds
 * the view binding by hand, checking every required child view before wiring the two buttons. A
 * tap sends a refund choice using the refunding UUID kept in the view model's saved state; on a
 * 401 it refreshes the token and sends the choice once more. A successful response is tracked and
 * shows a confirmation popup whose dismissal finishes the activity. Pressing back returns result
 * 1002.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsScreen
import app.base.BaseActivity
import app.confirmpopup.ConfirmationPopup
import app.databinding.ButtonsBinding
import network.hasStatusCode as isErrorWithCode
import app.ui.LoadingPopupWindow
import session.SessionRefresher.Companion.instance as TokenRefresher
import utils.AppUtils.isNetworkAvailable
import utils.AppUtils.showError
import com.app.tgtg.R
import com.app.tgtg.customview.LargeIconButton
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AutoRefundActivity : BaseActivity() {
    companion object {
        const val INITIAL_CODE = 0

        /**
         * In either branch, dismissing the popup finishes the activity. The popup is then shown in
         * the state given by answer: 4 after an original-payment refund and 2 after a refused one.
         */
        fun selectRefundOption(activity: AutoRefundActivity, answer: Int) {
            when (answer) {
                4 -> activity.confirmationPopup.dismissCallback = Runnable {
                    activity.finish()
                }
                else -> activity.confirmationPopup.dismissCallback = Runnable {
                    activity.finish()
                }
            }
            activity.confirmationPopup.showForState(answer, true)
        }
    }

    private val viewModel: AutoRefundViewModel by viewModels()

    private lateinit var binding: ButtonsBinding
    /**
     * Created on the first request and reused for later ones.
     */
    private var loadingDialog: LoadingPopupWindow? = null

    /**
     * Built on first use, so it is created only when a refund choice succeeds.
     */
    private val confirmationPopup: ConfirmationPopup by lazy {
        ConfirmationPopup(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView for the no-title feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View = layoutInflater.inflate(R.layout.auto_refund_view, null, false)
        // Updated just before each lookup so that the exception names the first absent view. For
        // example, a layout without btnPositive fails with btnPositive's resource name.
        var missingId = R.id.btnNegative
        val btnNegative = ViewBindings.findChildViewById<LargeIconButton>(view, R.id.btnNegative)
        if (btnNegative != null) {
            missingId = R.id.btnPositive
            val btnPositive = ViewBindings.findChildViewById<LargeIconButton>(view, R.id.btnPositive)
            if (btnPositive != null) {
                missingId = R.id.image
                // The image and the three text views are only checked to exist; the binding keeps
                // just the root and the two buttons.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.image) != null) {
                    missingId = R.id.tvDescription
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription) != null) {
                        missingId = R.id.tvOr
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvOr) != null) {
                            missingId = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                val layout = view as ConstraintLayout
                                binding = ButtonsBinding(layout, btnNegative, btnPositive)
                                setContentView(layout)
                                binding.firstButton.setOnClickListener {
                                    requestRefund(RefundType.ORIGINAL_PAYMENT)
                                }
                                binding.secondButton.setOnClickListener {
                                    requestRefund(RefundType.REFUSE_REFUND)
                                }
                                viewModel.refundHelper.track(AnalyticsScreen.SCREEN_COMPENSATION)
                                loadContent()
                                // Returning here skips the throw below, which is reached only when
                                // a lookup failed.
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun requestRefund(refundType: RefundType) {
        // When offline, only a toast is shown: no loading dialog and no request.
        if (!isNetworkAvailable()) {
            Toast.makeText(
                this,
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingPopupWindow(this)
        }
        // Both the normal path and the failing path in the coroutine below dismiss this dialog.
        loadingDialog!!.showAtAnchor(binding.rootLayout)

        // Runs on the main dispatcher, so the toasts and the popup after the suspending calls are
        // shown on the UI thread.
        launch(Dispatchers.Main) {
            try {
                // Waits for a usable session before the first send.
                TokenRefresher.awaitSession()
                // On 401 the request is sent once more after the token was refreshed
                val refundResponseResult = try {
                    val supportTicketResponse: ConsumerSupportResponse? =
                        viewModel.savedStateHandle["supportTicketResponse"]
                    val refundChoiceRequest = ConsumerRefundChoiceRequest(
                        supportTicketResponse?.refundingUuid,
                        refundType
                    )
                    viewModel.contactUsRepository.sendRefundChoice(refundChoiceRequest)
                } catch (ex: Exception) {
                    when {
                        // Non-401 errors go to the outer catch and are shown through showError.
                        !ex.isErrorWithCode(401) -> throw ex
                        // If the refresh succeeds, the same choice is sent once more. If it fails,
                        // the original 401 is rethrown.
                        TokenRefresher.refreshToken() -> {
                            val supportTicketResponse: ConsumerSupportResponse? =
                                viewModel.savedStateHandle["supportTicketResponse"]
                            val refundChoiceRequest = ConsumerRefundChoiceRequest(
                                supportTicketResponse?.refundingUuid,
                                refundType
                            )
                            viewModel.contactUsRepository.sendRefundChoice(refundChoiceRequest)
                        }
                        else -> throw ex
                    }
                }
                loadingDialog?.dismissLoading()
                // A null result keeps the user on this screen with a "servers are busy" toast, so
                // they can tap again.
                if (refundResponseResult != null) {
                    // Tracking happens only for a successful response, before the confirmation
                    // popup appears.
                    viewModel.refundHelper.track(AnalyticsScreen.ACTION_COMPENSATION_SELECTED, "Answer", true)
                    // Any other refund type is tracked but shows no popup, so the activity stays
                    // open.
                    when (refundType) {
                        RefundType.ORIGINAL_PAYMENT -> selectRefundOption(this@AutoRefundActivity, 4)
                        RefundType.REFUSE_REFUND -> selectRefundOption(this@AutoRefundActivity, 2)
                        else -> Unit
                    }
                } else {
                    Toast.makeText(
                        this@AutoRefundActivity,
                        R.string.generic_error_servers_are_busy,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (throwable: Throwable) {
                // Catches everything from the try block, including cancellation and a rethrown
                // 401.
                loadingDialog?.dismissLoading()
                showError(throwable)
            }
        }
    }

    /** The choices are laid out by auto_refund_view; keeps them clear of the system bars. */
    private fun loadContent() = applyWindowInsets(binding.rootLayout, binding.rootLayout)

    override fun onBackPressed() {
        // Result 1002 tells the opening screen that the form should close too, as resultReceived
        // records.
        setResult(1002)
        finish()
        // Called after finish so that this screen closes with a slide-down animation.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }
}
