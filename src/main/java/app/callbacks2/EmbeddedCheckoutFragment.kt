/*
 * Runs a checkout bottom sheet for one item, from the item's alert banners and terms text through
 * choosing a quantity or donation amount to starting a reservation. onViewCreated reads the item
 * and return URL from the arguments, fills the steps list with three containers and picks the
 * starting step from the flags that the companion factories set. It then observes the
 * activity-scoped view model, and setupPaymentUi runs once prices and payment methods exist.
 * setupPaymentUi chooses the buy button's label and path from the first payment method: the
 * manufacturer path, a saved card, a Google Pay availability check or a voucher. reserveOrder and
 * the other-payment button both call viewModel.reserve. Voucher dialog results either hand the
 * chosen method to EmbeddedPaymentFragment, dismissing this sheet, or move to the payment options
 * step. binding exists only between onCreateView and onDestroyView, so every method that uses
 * binding!! needs a live view.
 */
package app.callbacks2

import app.adapters.PaymentMethodsAdapter as PaymentAdapter
import analytics.Analytics
import analytics.AnalyticsScreen as AnalyticsEvent
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.FilterScreenBinding
import app.ui.CheckoutDialogFragment
import app.ui.ConfirmPopupBuilder
import app.ui.DialogFragmentHost
import app.ui.LoadingPopupWindow
import app.ui.PaymentVoucherDialog
import app.ui.ReservationAlertView
import extensions.isNotNullOrEmpty
import extensions.onClick as setOnSafeClickListener
import extensions.setVisible
import formatting.PriceFormatter
import googlepay.GooglePayButtonBinding
import navigation.openWebView
import org.json.JSONObject
import app.payment.GooglePayConfigurationBuilder
import settings.AppSettings
import utils.AnimatorEndListenerAdapter
import utils.PickupUtils
import utils.AppUtils as Utils

/**
 * Acts as the listener for both the checkout dialog (onCancelled, onConfirm) and the voucher
 * dialog (onSkip, onResult), and gets its Dialog from the base class in onCreateDialog.
 */
class EmbeddedCheckoutFragment : HiltFragmentBase(), CheckoutDialogFragment.Listener, PaymentVoucherDialog.VoucherDialogListener {

    /**
     * Index into steps of the step now on screen: 0 is headerContainer, 1 is sortOptionsContainer
     * and 2 is footerContainer, in the order onViewCreated adds them. goToStep reads it to find
     * the view to fade out, and setupPaymentUi reports it to the view model.
     */
    @JvmField var curStep = 0

    /**
     * Assigned only when every required view is found in onCreateView, and cleared in
     * onDestroyView; methods that use safe calls do nothing without it, while those using
     * binding!! throw.
     */
    @JvmField var binding: FilterScreenBinding? = null
    /**
     * Scoped to the hosting activity, so selectedQuantity, defaultPaymentMethod and the loaded
     * data outlive this fragment and are seen again by a new instance made from a companion
     * factory.
     */
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /**
     * Rebuilt on every setupPaymentUi call from the view model's current wrappers and set on
     * itemList.
     */
    @JvmField var paymentAdapter: PaymentAdapter? = null
    /**
     * Kept as a field and registered on createOrderEvent in onViewCreated, so that event is
     * handled by this single observer instance.
     */
    @JvmField val bottomSheetCallback = ViewStateObserver(this, 0)
    /**
     * Filled in onViewCreated with exactly three views; goToStep indexes it directly, so a
     * position outside 0..2 throws. The 4 is only the initial capacity.
     */
    var steps = ArrayList<View>(4)
    /**
     * Read from the "item" argument in onViewCreated; when it is null the sheet dismisses itself
     * before any setup.
     */
    @JvmField var item: Item? = null
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Set to the current time in onResult and sent to the payment fragment as "orderCreatedAt".
     */
    @JvmField var orderStartTime: Long = 0
    @JvmField var isReserving = false
    /** Set before a reload when the sheet comes back from a cancelled payment (FlagUpdateRunnable). */
    @JvmField var isReturning = false

    /** The dispatchers reach the same activity-scoped view model under this name. */
    fun getCheckoutViewModel(): EmbeddedCheckoutViewModel = viewModel

    /**
     * Price including taxes for the view model's selectedQuantity, or null when no calculation
     * exists for it; setupPaymentUi builds the Google Pay amount from it.
     */
    fun getTotalPrice(): Price? = viewModel.priceCalculation(viewModel.selectedQuantity)?.priceIncludingTaxes

    /**
     * For donations the checked toggle gives the amount index, and when neither of the first two
     * toggles is checked the result is 3. Otherwise the quantity is parsed back from infoText,
     * which showPriceBreakdown fills, so infoText "2" gives 2.
     */
    fun getSelectedQuantity(): Int {
        return if (viewModel.isDonation) {
            when {
                binding!!.sortToggle.isChecked -> 1
                binding!!.mapToggle.isChecked -> 2
                else -> 3
            }
        } else {
            binding!!.infoText.text.toString().toInt()
        }
    }

    /**
     * Needs a non-empty payment method list, because it reads index 0. Both buy buttons are
     * disabled and the loading popup is shown before reserving, so a second tap cannot start
     * another reservation while the first runs.
     */
    fun reserveOrder() {
        setBuyEnabled(false)
        setPaymentOtherEnabled(false)
        showLoading()

        // A voucher or a saved Adyen method counts as saved, but only a saved Adyen method sends
        // its payment type and provider; for every other method those two analytics values are
        // null.
        val isSavedMethod = viewModel.paymentMethods()[0].paymentProvider == "VOUCHER"
                || viewModel.paymentMethods()[0].providerType == "adyenSavedPaymentMethod"
        val isAdyenMethod = viewModel.paymentMethods()[0].providerType == "adyenSavedPaymentMethod"

        Analytics.track(
            AnalyticsEvent.ACTION_CHECKOUT_RESERVE, hashMapOf<String, Any?>(
                Pair("Is_Saved_Payment_Method ", isSavedMethod),
                Pair("Payment_Method", if (isAdyenMethod) viewModel.paymentMethods()[0].paymentType?.name else null),
                Pair("Payment_Provider", if (isAdyenMethod) viewModel.paymentMethods()[0].paymentProvider else null),
                Pair("Is_Default_Payment_Method", viewModel.defaultPaymentMethod != null)
            )
        )
        // Passes true only after setupPaymentUi has stored a default method, which happens on the
        // saved-card branch and the voucher branch.
        viewModel.reserve(viewModel.defaultPaymentMethod != null)
    }

    /**
     * Uses safe calls, so a call after onDestroyView does nothing.
     */
    fun setBuyEnabled(isEnabled: Boolean) {
        binding?.secondaryButton?.apply {
            isClickable = isEnabled
            setEnabled(isEnabled)
        }
    }

    /**
     * Keeps the three toggles exclusive, then passes the same index to selectQuantity as the
     * quantity; selectQuantity clamps it to 1..maxQuantity.
     */
    fun setDonationSelection(index: Int) {
        binding!!.sortToggle.isChecked = index == 1
        binding!!.mapToggle.isChecked = index == 2
        binding!!.filterToggle.isChecked = index == 3
        selectQuantity(index)
    }

    /**
     * Uses binding!!, so unlike setBuyEnabled it must run while the view exists.
     */
    fun setPaymentOtherEnabled(isEnabled: Boolean) {
        binding!!.applyButton.also {
            it.isClickable = isEnabled
            it.setEnabled(isEnabled)
        }
    }

    /**
     * Without an item id the checkout is reset to step 1 with an error toast and no payment
     * fragment opens. Otherwise the selected method, donation flag, return URL, order start time,
     * item id and token go into the new fragment's arguments.
     */
    fun openPaymentFragment(selectedMethod: PaymentMethods) {
        val itemId = item?.information?.itemId

        if (itemId == null) {
            loadingDialog?.dismissLoading()
            resetCheckout(false)
            goToStep(1)
            Toast.makeText(requireContext(), getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            return
        }

        //open the payment fragment
        val isDonation = viewModel.isDonation
        // Every companion factory sets "return_url", and onViewCreated dismisses the sheet when it
        // is missing, so the !! holds for any instance that got this far.
        val returnUrl = requireArguments().getString("return_url")!!
        val orderCreatedAt = orderStartTime
        val paymentItemId = item!!.information.itemId!!
        val brainTreeToken = viewModel.brainTreeToken
        val paymentFragment = EmbeddedPaymentFragment()
        val args = Bundle()
        args.putParcelable("selectedPaymentMethod", selectedMethod)
        args.putBoolean("isDonation", isDonation)
        args.putString("returnUrl", returnUrl)
        args.putLong("orderCreatedAt", orderCreatedAt)
        args.putString("itemId", paymentItemId)
        args.putString("brainTreeToken", brainTreeToken)
        paymentFragment.arguments = args
        // The reservation's loading popup goes with this sheet.
        loadingDialog?.dismissLoading()
        // The payment fragment is shown with the activity's fragment manager rather than
        // childFragmentManager, because child fragments are removed together with this fragment,
        // which is being dismissed on the line above.
        dismissAllowingStateLoss()
        paymentFragment.show(
            (requireActivity() as AppCompatActivity).supportFragmentManager,
            "EmbeddedPaymentFragment"
        )
    }

    /**
     * Called by the priceEvent observer and directly from onViewCreated; both callers first check
     * that payment methods exist, which all the index-0 reads below need. The breakdown for one
     * unit is shown at once and is later replaced by selectQuantity.
     */
    fun setupPaymentUi() {
        val calculation = viewModel.priceCalculation(1)

        showPriceBreakdown(calculation)

        // emptyStateContainer shows only when more than one method exists; the manufacturer,
        // saved-card and voucher branches below hide it again.
        if (viewModel.paymentMethods().size > 1) {
            setSecondaryVisible(true)
        } else {
            setSecondaryVisible(false)
        }

        // When maxQuantity is 0 the sold-out dialog is shown and the sheet returns to step 1.
        // Otherwise the stored selectedQuantity is restored and clamped, so a quantity of 4 with 2
        // left becomes 2.
        if (viewModel.maxQuantity() == 0) {
            val args = Bundle()
            args.putInt("title", R.string.reservation_error_title_sold_out)
            args.putInt("message", R.string.reservation_error_description_sold_out)
            val errorFragment = DialogFragmentHost()
            errorFragment.arguments = args
            errorFragment.show(childFragmentManager, "error_view")
            goToStep(1)
        } else {
            selectQuantity(viewModel.selectedQuantity)
        }

        // Each toggle shows the donation text for amounts 1 to 3 in text, textOn and textOff
        // alike, so its label stays the same whether it is checked or not. The selection then
        // resets to the first amount.
        if (viewModel.isDonation) {
            val firstPrice = viewModel.donationPriceText(1)
            val secondPrice = viewModel.donationPriceText(2)
            val thirdPrice = viewModel.donationPriceText(3)
            binding?.let { binding ->
                binding.sortToggle.let {
                    it.text = firstPrice
                    it.textOn = firstPrice
                    it.textOff = firstPrice
                    it.visibility = View.VISIBLE
                }
                binding.mapToggle.let {
                    it.text = secondPrice
                    it.textOn = secondPrice
                    it.textOff = secondPrice
                    it.visibility = View.VISIBLE
                }
                binding.filterToggle.let {
                    it.text = thirdPrice
                    it.textOn = thirdPrice
                    it.textOff = thirdPrice
                    it.visibility = View.VISIBLE
                }
            }

            selectQuantity(1)
            setBuyEnabled(true)
        } else {
            // closeIcon and backIcon step the quantity: selectQuantity enables closeIcon only
            // above 1 and backIcon only below maxQuantity.
            binding?.priceContainer?.visibility = View.VISIBLE

            binding?.closeIcon?.setOnClickListener(ActionClickListener(this, 0))
            binding?.backIcon?.setOnClickListener(SettingsClickListener(this, 0))

            setBuyEnabled(true)
        }

        // purchaseText is a format string that takes the method's display value; buyText is handed
        // to MultiConsumer on the Google Pay branch.
        val purchaseText: String = getString(
            if (viewModel.isDonation) R.string.checkout_view_donate_button_with_card_nr
            else R.string.checkout_view_buy_button_pay_with_card_nr
        )
        val buyText = getString(
            if (viewModel.isDonation) R.string.checkout_view_donate_button
            else R.string.checkout_view_buy_button
        )

        // The branches are checked in order: a manufacturer item first, then an active saved Adyen
        // card, then any method that is not a voucher, or a FAKE_DOOR voucher, and last a plain
        // voucher.
        if (viewModel.isManufacturerItem()) {
            setPaymentOtherVisible(false)
            setSecondaryVisible(false)
            setBuyButtonText("Continue")

            // Manufacturer items reserve straight away with false, without reserveOrder's
            // analytics, loading popup or button disabling.
            binding?.secondaryButton?.setOnSafeClickListener {
                viewModel.reserve(false)
            }
        } else if (viewModel.paymentMethods()[0].providerType == "adyenSavedPaymentMethod"
            && viewModel.paymentMethods()[0].cardStatus == CardStatus.ACTIVE
        ) {
            setPaymentOtherVisible(true)
            setSecondaryVisible(false)
            // Stored so reserveOrder passes true and onResult opens the payment fragment with this
            // card.
            viewModel.defaultPaymentMethod = viewModel.paymentMethods()[0]

            setBuyButtonText(String.format(purchaseText, viewModel.paymentMethods()[0].displayValue))

        } else if (viewModel.paymentMethods()[0].paymentProvider != "VOUCHER"
            || viewModel.paymentMethods()[0].paymentType == PaymentType.FAKE_DOOR
        ) {
            // Both fallbacks below call accept(false) directly; when Google Pay could be
            // available, the result reaches the consumer through
            // PaymentMethodAvailabilityCallback.
            val availabilityConsumer = MultiConsumer(this, buyText, 0)
            // Only a Google Pay method whose provider type is "ADYEN" qualifies; the first match
            // is taken.
            val googlePayMethod = viewModel.paymentMethods().firstOrNull {
                it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "ADYEN"
            }
            val paymentMethodForGooglePay: PaymentMethod? = if (googlePayMethod == null) {
                null
            } else {
                // Such a method must carry a non-null JSON adyenPayload, which is parsed into the
                // Adyen SDK's PaymentMethod.
                PaymentMethod.SERIALIZER.deserialize(JSONObject(googlePayMethod.adyenPayload!!))
            }

            // check whether Google Pay is available
            if (paymentMethodForGooglePay != null && Build.VERSION.SDK_INT > 22) {
                // Built from the total price for the current quantity, with an empty currency or 0
                // when no price exists.
                val amount =
                    Amount().also {
                        it.currency = getTotalPrice()?.currency ?: ""
                        it.value = getTotalPrice()?.minorUnits ?: 0
                    }

                // A missing currency or a zero amount, such as a total of 0 minor units, shows the
                // error toast and falls back without asking Google Pay.
                if (amount.currency != "" && amount.value != 0) {
                    val googlePayConfiguration =
                        GooglePayConfigurationBuilder(requireActivity(), this).build(amount, true)

                    // The availability check is asynchronous, so the buy button is set up later
                    // from the callback and not before setupPaymentUi returns.
                    GooglePayComponent.PROVIDER.isAvailable(
                        requireActivity().application,
                        paymentMethodForGooglePay,
                        googlePayConfiguration,
                        PaymentMethodAvailabilityCallback(this, googlePayMethod, availabilityConsumer)
                    )
                } else {
                    Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                    availabilityConsumer.accept(false)
                }
            } else {
                availabilityConsumer.accept(false)
            }
        } else {
            // Plain voucher: recurringInfo, its paymentType and the display value derived from
            // them must all be non-null, or this throws.
            setPaymentOtherVisible(true)
            setSecondaryVisible(false)
            viewModel.defaultPaymentMethod = viewModel.paymentMethods()[0]
            val recurringInformation = viewModel.paymentMethods()[0].recurringInfo!!
            val paymentType = viewModel.paymentMethods()[0].paymentType!!
            val displayValue = recurringInformation.getDisplayValue(paymentType)!!
            setBuyButtonText(String.format(purchaseText, displayValue))
        }

        // The adapter is rebuilt from the current wrappers on every call, with one lambda for
        // selecting a method and one for clicks on a method.
        paymentAdapter = PaymentAdapter(
            requireActivity(),
            viewModel.paymentMethodWrappers(),
            EmbeddedPaymentSelectLambda(this),
            PaymentMethodClickLambda(this)
        )
        binding?.itemList?.adapter = paymentAdapter
        viewModel.setCurrentStep(curStep)
    }

    /**
     * Returns without any change when either the calculation or the fragment's item is missing.
     * Otherwise it swaps the timeContainer for statusContainer and rebuilds the rows.
     */
    fun showPriceBreakdown(calculation: PriceCalculation?) {
        if (calculation == null) return
        if (item == null) return

        binding!!.timeContainer.visibility = View.GONE

        binding!!.statusContainer.visibility = View.VISIBLE

        // An item with sales taxes shown and taxes present gives subtotal, tax and total, three
        // rows, or two when totalAppliedTaxes is null; any other item gives only the bold total
        // row.
        val priceParts = ArrayList<PriceRow>()

        // subtotal and sales tax rows
        if (viewModel.item()?.information?.showSalesTaxes!! && calculation.salesTaxes.isNotNullOrEmpty()) {
            priceParts += PriceRow(
                resources.getString(R.string.checkout_view_label_subtotal_amount),
                PriceFormatter.format(calculation.priceExcludingTaxes, 1),
                false
            )

            calculation.totalAppliedTaxes?.let {
                priceParts += PriceRow(
                    getString(R.string.checkout_sales_tax),
                    PriceFormatter.format(it, 1),
                    false
                )
            }
        }

        priceParts += PriceRow(
            resources.getString(R.string.checkout_view_label_total_amount),
            PriceFormatter.format(calculation.priceIncludingTaxes, 1),
            true
        )

        // A new adapter is set on every call, so the rows always match the latest calculation.
        binding!!.listView.adapter = PriceAdapter(requireContext(), priceParts)

        // For regular items infoText mirrors the calculation's quantity, and getSelectedQuantity
        // reads it back from there.
        if (!viewModel.isDonation) {
            binding!!.infoText.text = calculation.quantity.toString()
        }
    }

    /**
     * Also makes the button visible, since the manufacturer and card branches call this on a
     * button that may still be hidden.
     */
    fun setBuyButtonText(text: String) {
        binding?.secondaryButton?.visibility = View.VISIBLE
        binding?.secondaryButton?.text = text
    }

    /**
     * Posted with a 500 ms delay from onViewCreated, so the isAdded check skips the popup when the
     * fragment has been removed in the meantime.
     */
    fun showOrderCanceledPopup() {
        if (isAdded) {
            with(
                ConfirmPopupBuilder(requireActivity())
            ) {
                setTitle(R.string.order_has_been_canceled_popup_title)
                setMessage(R.string.order_has_been_canceled_popup_description)
                setPositiveButton(R.string.order_has_been_canceled_popup_btn)
                showListener = true
                this.anchorView = requireView()
                this.show()
            }
        }
    }

    /**
     * Same isAdded guard as above; onViewCreated posts this with a 100 ms delay on the
     * no_provider_installed path.
     */
    fun showErrorPopup(@StringRes text: Int) {
        if (isAdded) {
            ConfirmPopupBuilder(requireActivity()).let {
                it.setTitle(text)
                it.setPositiveButton(android.R.string.ok)
                it.showListener = true
                it.anchorView = requireView()
                it.show()
            }
        }
    }

    /**
     * Shows the error as a child dialog built from the builder's bundle and moves the sheet back
     * to step 1.
     */
    fun showErrorFragment(builder: DialogFragmentHost.Builder) {
        val errorFragment = DialogFragmentHost()
        errorFragment.arguments = builder.bundle
        errorFragment.show(childFragmentManager, "error_view")
        goToStep(1)
    }

    /**
     * Does nothing without a context or while the activity is finishing or destroyed. One popup
     * instance is created lazily and reused for every later call.
     */
    fun showLoading() {
        if (context == null) return
        if (requireActivity().isFinishing) return
        if (requireActivity().isDestroyed) return

        if (loadingDialog == null) {
            loadingDialog = LoadingPopupWindow(requireContext())
        }
        loadingDialog!!.showAtAnchor(requireView())
    }

    fun setSecondaryVisible(visible: Boolean) {
        binding?.emptyStateContainer?.visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun onConfirm() {}

    /**
     * Dismisses the voucher dialog and records that the user went back without a voucher.
     */
    override fun onSkip() {
        // Dismisses the voucher dialog without resetting the order.
        activeDialog?.dismissAllowingStateLoss()

        Analytics.track(
            AnalyticsEvent.ACTION_APE_INTEREST,
            "Selected",
            "Back_NoVoucher"
        )
    }

    /**
     * A selection opens the payment fragment with the stored default method, or the first method
     * when none is stored. A decline stops the loading popup and moves to the payment options
     * step. Either way the order start time is taken first.
     */
    override fun onResult(isSelected: Boolean) {
        if (isSelected) {
            val selectedPaymentMethod = this.viewModel.defaultPaymentMethod ?: this.viewModel.paymentMethods()[0]

            orderStartTime = System.currentTimeMillis()
            viewModel.selectPaymentMethod(selectedPaymentMethod)
            openPaymentFragment(selectedPaymentMethod)
        } else {
            loadingDialog?.dismissLoading()

            orderStartTime = System.currentTimeMillis()

            trackPaymentOptions()
        }
    }

    /**
     * Moves to step 2 and records the payment type name of each wrapper, with null for a wrapper
     * that has no method.
     */
    fun trackPaymentOptions() {
        goToStep(2)

        Analytics.track(
            AnalyticsEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
            "Payment_Types", viewModel.paymentMethodWrappers().map { paymentType ->
                paymentType.paymentMethods?.paymentType?.name
            }
        )
    }

    /**
     * Controls only clickability and the green or gray tint of closeIcon, and uses safe calls so
     * it does nothing without a view.
     */
    fun setPrimaryButtonEnabled(enabled: Boolean) {
        binding?.also {
            it.closeIcon.isClickable = enabled
            ImageViewCompat.setImageTintList(
                it.closeIcon,
                ContextCompat.getColorStateList(
                    requireContext(),
                    if (enabled) R.color.brand_green_dark else R.color.light_gray
                )
            )
        }
    }

    /**
     * Same as setPrimaryButtonEnabled but for backIcon, and it needs a live view because of
     * binding!!.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        binding!!.backIcon.isClickable = enabled
        ImageViewCompat.setImageTintList(
            binding!!.backIcon,
            ContextCompat.getColorStateList(
                requireContext(),
                if (enabled) R.color.brand_green_dark else R.color.light_gray
            )
        )
    }

    @JvmField var pendingDialog: CheckoutDialogFragment? = null
    @JvmField var activeDialog: PaymentVoucherDialog? = null

    /**
     * Shared by showLoading and every dismissLoading call in this class, so one popup is shown at
     * a time.
     */
    @JvmField var loadingDialog: LoadingPopupWindow? = null

    fun setPaymentOtherVisible(visible: Boolean) {
        binding?.applyButton?.visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Cancelling the checkout dialog resets the order and returns to step 1.
     */
    override fun onCancelled() {
        resetCheckout(false)
    }

    /**
     * Step 1 shows the price status when data has loaded, with both buy buttons enabled, or the
     * time container while it has not; step 2 enables itemList. The sheet then moves to
     * half-expanded, the loading popup is dismissed and the current step fades out.
     */
    fun goToStep(position: Int) {
        val newStep = steps[position]
        val oldStep = steps[curStep]
        when (position) {
            1 -> {
                if (viewModel.dataLoaded) {
                    binding!!.statusContainer.visibility = View.VISIBLE
                    binding!!.timeContainer.visibility = View.GONE
                    setBuyEnabled(true)
                    setPaymentOtherEnabled(true)
                } else {
                    binding!!.statusContainer.visibility = View.GONE
                    binding!!.timeContainer.visibility = View.VISIBLE
                }
            }
            2 -> {
                binding!!.timeContainer.visibility = View.GONE
                binding!!.itemList.isEnabled = true
            }
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        loadingDialog?.dismissLoading()
        // fade out the current step before switching to the new one
        val transitionListener = AnimatorEndListenerAdapter()
        // The step views are exchanged only when the 200 ms fade ends, by the consumer holding the
        // old view, the new view and the target position.
        val swap = ViewSwapConsumer(oldStep, newStep, this, position)
        transitionListener.onEnd = { swap.accept(it) }
        oldStep.animate()
            .setDuration(200L)
            .alpha(0f)
            .setListener(transitionListener)
            .start()
    }

    /**
     * Clamps to 1..maxQuantity: 5 with 3 left gives 3, and 0 gives 1. When maxQuantity is 0 the
     * result is still 1, because the lower bound is applied last.
     */
    fun selectQuantity(quantity: Int) {
        val selected = Math.max(Math.min(quantity, viewModel.maxQuantity()), 1)
        showPriceBreakdown(viewModel.priceCalculation(selected))
        viewModel.selectedQuantity = selected
        // backIcon stays clickable only while more units remain.
        setNextButtonEnabled(selected < viewModel.maxQuantity())
        // At the purchase limit backIcon turns gray, but its clickability is left as
        // setNextButtonEnabled set it.
        if (selected == viewModel.purchaseLimit()) {
            binding?.let {
                ImageViewCompat.setImageTintList(it.backIcon, ContextCompat.getColorStateList(requireContext(), R.color.light_gray))
            }
        }
        setPrimaryButtonEnabled(selected > 1)
        binding?.subtitleView?.visibility = View.INVISIBLE
    }

    /**
     * Records the flag, dismisses any voucher dialog, clears the order in the view model and
     * returns to step 1.
     */
    fun resetCheckout(isReserving: Boolean) {
        this.isReserving = isReserving
        activeDialog?.dismissAllowingStateLoss()
        viewModel.resetOrder()
        goToStep(1)
    }

    /**
     * Shows one label and amount per PriceRow, inflating checkout_price_part_view only when no
     * recycled view is given. Bold rows get the black style and the others the small gray one.
     */
    inner class PriceAdapter(
        context: Context,
        items: List<PriceRow>
    ) : ArrayAdapter<PriceRow>(context, 0, items) {

        /**
         * getView reads rows from this property, while ArrayAdapter counts rows from the list
         * passed to its constructor; both start as the same list.
         */
        var items: List<PriceRow> = items

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = if (convertView != null) {
                convertView
            } else {
                LayoutInflater.from(context).inflate(
                    R.layout.checkout_price_part_view,
                    parent,
                    false
                )
            }

            val row = items[position]

            val style = if (row.bold) {
                R.style.body_medium_black
            } else {
                R.style.body_small_medium_gray
            }
            view.findViewById<TextView>(R.id.tvLabel).apply {
                TextViewCompat.setTextAppearance(this, style)
                text = row.label
            }

            view.findViewById<TextView>(R.id.tvAmount).apply {
                TextViewCompat.setTextAppearance(this, style)
                text = row.amount
            }

            return view
        }
    }

    inner class PriceRow(val label: String, val amount: String, val bold: Boolean)

    /**
     * Replaces the default link action. The privacy URL and the terms URL each open the in-app web
     * view with their own title, any other URL does nothing, and without a network a toast is
     * shown.
     */
    inner class TermsLinkSpan(url: String) : URLSpan(url) {

        override fun onClick(widget: View) {
            if (Utils.isNetworkAvailable(requireContext())) {
                val link = url
                if (link == AppSettings.instance.getConfiguration().privacyUrl) {
                    requireActivity().openWebView(
                        "privacy",
                        link,
                        R.string.webview_privacy_title
                    )
                } else if (link == AppSettings.instance.getConfiguration().termsUrl) {
                    requireActivity().openWebView(
                        "termsAndConditions",
                        link,
                        R.string.webview_terms_and_condition_title
                    )
                }
            } else {
                Toast.makeText(context,
                    requireContext()
                        .getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Every factory makes the sheet non-cancelable and sets the item, "enter_from" and
     * "return_url". Their extra flags choose the starting step in onViewCreated, and an
     * "enter_from" of "donation" turns on donation mode.
     */
    companion object {

        fun newBasicInstance(
            item: Item,
            enteredFrom: String?,
            returnUrl: String
        ): EmbeddedCheckoutFragment {

            val fragment = EmbeddedCheckoutFragment()
            fragment.isCancelable = false
            val args = Bundle()
            args.putParcelable("item", item)
            args.putString("enter_from", enteredFrom)
            args.putString("return_url", returnUrl)
            fragment.arguments = args
            return fragment
        }

        fun newCancelInstance(
            item: Item,
            enteredFrom: String?,
            returnUrl: String,
            shouldShowDialog: Boolean
        ): EmbeddedCheckoutFragment {
            val fragment = EmbeddedCheckoutFragment()
            fragment.isCancelable = false
            val args = Bundle()
            args.putParcelable("item", item)
            args.putString("enter_from", enteredFrom)
            args.putString("return_url", returnUrl)
            // onViewCreated resets the checkout 100 ms after creation on this path and runs
            // FlagUpdateRunnable with "show_dialog" after 500 ms.
            args.putBoolean("should_cancel", true)
            args.putBoolean("show_dialog", shouldShowDialog)
            fragment.arguments = args
            return fragment
        }

        fun newAbortedInstance(
            item: Item,
            enteredFrom: String?,
            returnUrl: String
        ): EmbeddedCheckoutFragment {
            val fragment = EmbeddedCheckoutFragment()
            fragment.isCancelable = false
            val args = Bundle()
            args.putParcelable("item", item)
            args.putString("enter_from", enteredFrom)
            args.putString("return_url", returnUrl)
            // Starts on step 1 and shows the order-cancelled popup after 500 ms.
            args.putBoolean("user_aborted", true)
            fragment.arguments = args
            return fragment
        }

        /**
         * Used when the user has no payment provider installed.
         */
        fun newNoProviderInstance(
            item: Item,
            enteredFrom: String?,
            returnUrl: String
        ): EmbeddedCheckoutFragment {
            val fragment = EmbeddedCheckoutFragment()
            fragment.isCancelable = false
            val args = Bundle()
            args.putParcelable("item", item)
            args.putString("enter_from", enteredFrom)
            args.putString("return_url", returnUrl)
            // Starts on step 1 and shows the generic error popup after 100 ms.
            args.putBoolean("no_provider_installed", true)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener and the key listener are attached to the dialog the base class
        // creates.
        return super.onCreateDialog(savedInstanceState).also { dialog: Dialog ->
            dialog.setOnShowListener(BottomSheetShowListener(this))
            dialog.setOnKeyListener(DialogKeyListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.embedded_checkout,
            container,
            false
        )
        // The layout root must be a CoordinatorLayout, or this cast throws.
        val rootView = view as CoordinatorLayout

        // bind the layout's views; a missing required view ends in the exception below
        var missingId = R.id.btnAllergensPositive
        bind@ do {
            val btnAllergensPositive = ViewBindings.findChildViewById<Button>(view, missingId) ?: break@bind
            missingId = R.id.btnBuy
            val btnBuy = ViewBindings.findChildViewById<Button>(view, missingId) ?: break@bind
            val btnGooglePayBlack = ViewBindings.findChildViewById<View>(view, R.id.btnGooglePayBlack)
                ?.let { GooglePayButtonBinding(it as RelativeLayout) }
            missingId = R.id.btnPaymentOther
            val btnPaymentOther = ViewBindings.findChildViewById<Button>(view, missingId) ?: break@bind
            missingId = R.id.donationOne
            val donationOne = ViewBindings.findChildViewById<ToggleButton>(view, missingId) ?: break@bind
            missingId = R.id.donationQuantitySelector
            val donationQuantitySelector = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.donationThree
            val donationThree = ViewBindings.findChildViewById<ToggleButton>(view, missingId) ?: break@bind
            missingId = R.id.donationTwo
            val donationTwo = ViewBindings.findChildViewById<ToggleButton>(view, missingId) ?: break@bind
            ViewBindings.findChildViewById<TextView>(view, R.id.googlePayHelperText)
            missingId = R.id.ivDecreaseQuantity
            val ivDecreaseQuantity = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind
            missingId = R.id.ivIncreaseQuantity
            val ivIncreaseQuantity = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind
            // Some required views, such as this one, are only checked for existence and are not
            // passed to the binding.
            missingId = R.id.line3
            ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
            missingId = R.id.llAllergens
            val llAllergens = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.llAllergensList
            val llAllergensList = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.llCheckout
            val llCheckout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.llContainer
            val llContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
            missingId = R.id.llFeeWarning
            val llFeeWarning = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.llPaymentMethods
            val llPaymentMethods = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.llPaymentOptions
            val llPaymentOptions = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.loadingView
            ViewBindings.findChildViewById<TGTGLoadingView>(view, missingId) ?: break@bind
            missingId = R.id.oldLayout
            val oldLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.optionList
            val optionList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = R.id.pickup
            val pickup = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.pickupIcon
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind
            missingId = R.id.priceLoader
            val priceLoader = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.priceParts
            val priceParts = ViewBindings.findChildViewById<ListView>(view, missingId) ?: break@bind
            missingId = R.id.quantityAndPrice
            val quantityAndPrice = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.quantitySelector
            val quantitySelector = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvFeeWarning
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvItemName
            val tvItemName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvMaxQuantity
            val tvMaxQuantity = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvPickupTime
            val tvPickupTime = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvSelectQuantity
            val tvSelectQuantity = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvSelectedQuantity
            val tvSelectedQuantity = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvStoreName
            val tvStoreName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvTerms
            val tvTerms = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvTitle
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind

            // Arguments are passed by position, so this order must match FilterScreenBinding's
            // constructor; swapping two views of the same type would compile and bind the wrong
            // view.
            binding = FilterScreenBinding(
                rootView,
                btnAllergensPositive,
                btnBuy,
                btnGooglePayBlack,
                btnPaymentOther,
                donationOne,
                donationQuantitySelector,
                donationThree,
                donationTwo,
                ivDecreaseQuantity,
                ivIncreaseQuantity,
                llAllergens,
                llAllergensList,
                llCheckout,
                llContainer,
                llFeeWarning,
                llPaymentMethods,
                llPaymentOptions,
                oldLayout,
                optionList,
                pickup,
                priceLoader,
                priceParts,
                quantityAndPrice,
                quantitySelector,
                tvItemName,
                tvMaxQuantity,
                tvPickupTime,
                tvSelectQuantity,
                tvSelectedQuantity,
                tvStoreName,
                tvTerms
            )
            // The only successful exit; falling out of the loop reaches the throw.
            return rootView
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so later safe-call uses of binding do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //dismiss if no args are present
        item = requireArguments().getParcelable("item")
        val returnUrl = requireArguments().getString("return_url")
        val enterFrom = requireArguments().getString("enter_from")
        // The donation flag is set in the shared view model before the null check, so it changes
        // even when the sheet dismisses itself.
        viewModel.isDonation = enterFrom == "donation"

        val currentItem = item
        // Without an item or a return URL the sheet dismisses itself and skips all setup,
        // observers included.
        if (currentItem == null || returnUrl == null) {
            dismiss()
            return
        }

        //initialize view model
        viewModel.savedStateHandle.set("item", currentItem)

        binding!!.primaryButton.setOnClickListener(ClickDispatcher(this, 0))

        // Banners are added in a fixed order: allergens with index 0, then a pickup-date alert
        // with index 1 and a packaging alert with index 2 when they apply.
        binding!!.filterContainer.addView(
            ReservationAlertView(
                requireContext(),
                R.drawable.ic_magic_bag,
                getString(
                    if (!viewModel.isManufacturerItem()) {
                        R.string.allergens_popup_title
                    } else {
                        R.string.allergens_popup_title_manufacture
                    }
                ),
                getString(
                    if (!viewModel.isManufacturerItem()) {
                        R.string.allergens_popup_text_v2
                    } else {
                        R.string.allergens_popup_text_manufacture
                    }
                ),
                0
            )
        )

        if (item != null) {
            val pickupInterval = item!!.pickupInterval

            // Only pickups that do not start today get the date-and-time banner, with the date and
            // time taken from the interval's start.
            if (PickupUtils.isToday(pickupInterval.intervalStart).not()) {
                binding!!.filterContainer.addView(
                    ReservationAlertView(
                        requireContext(),
                        R.drawable.ic_collection_timer,
                        getString(R.string.item_view_directions_certain_date_alert_header),
                        getString(
                            R.string.item_view_directions_certain_date_alert_description,
                            PickupUtils.formatDate(
                                requireContext(), item!!.pickupInterval.intervalStart
                            ),
                            PickupUtils.formatTime(
                                PickupUtils.parseDate(item!!.pickupInterval.intervalStart)
                            )
                        ),
                        1
                    )
                )
            }

            // Each packaging option that needs a banner also tracks a prompt event, and both fee
            // options track the same one; any other option adds nothing.
            when (item!!.information.packagingOption) {
                PackagingOptions.MUST_BRING_PACKAGING -> {
                    binding!!.filterContainer.addView(
                        ReservationAlertView(
                            requireContext(),
                            R.drawable.ic_recycler,
                            getString(R.string.item_view_directions_packaging_alert_header),
                            getString(R.string.item_view_directions_packaging_alert_description),
                            2
                        )
                    )

                    Analytics.track(AnalyticsEvent.SCREEN_PACKAGING_PROMPT)
                }
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    binding!!.filterContainer.addView(
                        ReservationAlertView(
                            requireContext(),
                            R.drawable.ic_packaging_fee_info,
                            getString(R.string.item_view_packaging_additional_charge_alert_title),
                            getString(R.string.item_view_packaging_additional_charge_alert_description),
                            2
                        )
                    )
                    Analytics.track(AnalyticsEvent.SCREEN_PACKAGING_FEE_PROMPT)
                }
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    binding!!.filterContainer.addView(
                        ReservationAlertView(
                            requireContext(),
                            R.drawable.ic_packaging_fee_info,
                            getString(R.string.item_view_packaging_additional_mandated_charge_alert_title),
                            getString(R.string.item_view_packaging_additional_mandated_charge_alert_description),
                            2
                        )
                    )
                    Analytics.track(AnalyticsEvent.SCREEN_PACKAGING_FEE_PROMPT)
                }
                else -> {}
            }
        }

        // The order of the adds defines the indexes that curStep and goToStep use.
        binding!!.let { binding ->
            with(steps) {
                add(binding.headerContainer)
                add(binding.sortOptionsContainer)
                add(binding.footerContainer)
            }

            // The should_cancel flag wins over the other two. Step 1 is shown at once by setting
            // visibility rather than through goToStep, and the reset and the runnable are posted
            // so they run after this setup.
            if (requireArguments().getBoolean("should_cancel", false)) {
                Handler(Looper.getMainLooper()).postDelayed({ resetCheckout(false) }, 100L)
                binding.headerContainer.visibility = View.GONE
                binding.sortOptionsContainer.visibility = View.VISIBLE
                curStep = 1
                val shouldShow = requireArguments().getBoolean("show_dialog", false)
                Handler(Looper.getMainLooper()).postDelayed(FlagUpdateRunnable(this, shouldShow, 0), 500L)
            } else {
                // no_provider_installed is checked before user_aborted, and without either flag
                // the sheet starts on the header step.
                when {
                    requireArguments().getBoolean("no_provider_installed", false) -> {
                        binding.headerContainer.visibility = View.GONE
                        binding.sortOptionsContainer.visibility = View.VISIBLE
                        curStep = 1
                        Handler(Looper.getMainLooper()).postDelayed({ showErrorPopup(R.string.generic_err_undefined_error) }, 100L)
                    }
                    requireArguments().getBoolean("user_aborted", false) -> {
                        binding.headerContainer.visibility = View.GONE
                        binding.sortOptionsContainer.visibility = View.VISIBLE
                        curStep = 1
                        Handler(Looper.getMainLooper()).postDelayed({ showOrderCanceledPopup() }, 500L)
                    }
                    else -> {
                        curStep = 0
                    }
                }
            }

            // The main buy button and the content panel's root both start a reservation through
            // reserveOrder.
            binding.secondaryButton.setOnSafeClickListener {
                reserveOrder()
            }
            binding.contentPanel?.root?.setOnSafeClickListener {
                reserveOrder()
            }

            // The other-payment button reserves without a default method; the result comes back
            // through the observers registered below.
            binding.applyButton.setOnSafeClickListener {
                showLoading()
                setPaymentOtherEnabled(false)

                Analytics.track(AnalyticsEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD)

                viewModel.reserve(false)
            }
        }

        //observe
        viewModel.paymentMethodsEvent.observe(viewLifecycleOwner, ScreenStateObserver(this, 0))

        // Uses the field observer instead of a new instance per view.
        viewModel.createOrderEvent().observe(viewLifecycleOwner, bottomSheetCallback)

        viewModel.abortOrderEvent().observe(viewLifecycleOwner, CancelOrderObserver(this, 1))

        // setupPaymentUi runs only for a non-null price and a non-empty method list, which
        // protects its index-0 reads.
        viewModel.priceEvent.observe(viewLifecycleOwner, { if (it != null && viewModel.paymentMethods().isNotEmpty()) setupPaymentUi() })

        viewModel.adyenActionEvent.observe(viewLifecycleOwner) { state ->
            // An Adyen action for the selected method continues on the payment sheet.
            val method = viewModel.selectedPaymentMethod
            // Does nothing until a payment method has been selected.
            if (state != null && method != null) openPaymentFragment(method)
        }

        // Voucher events and error events share one observer class, told apart by the second
        // argument.
        viewModel.voucherEvent.observe(viewLifecycleOwner, PaymentStateObserver2(this, 1))

        viewModel.errorEvent.observe(viewLifecycleOwner, PaymentStateObserver2(this, 0))

        // Any value other than true, null included, dismisses the loading popup.
        viewModel.loadingEvent().observe(viewLifecycleOwner, { if (it == true) showLoading() else loadingDialog?.dismissLoading() })

        val storeName = viewModel.storeName()
        // The store name is hidden for manufacturer items and when it is empty.
        if (!Utils.isEmpty(storeName) && !viewModel.isManufacturerItem()) {
            binding!!.helperText.text = storeName
        } else {
            binding!!.helperText.visibility = View.GONE
        }

        viewModel.item()?.also { item ->
            val itemName = Utils.getItemTitle(requireContext(), item)
            if (Utils.isEmpty(itemName)) {
                binding!!.titleView.visibility = View.GONE
            } else {
                binding!!.titleView.text = itemName
            }
        }

        // Runs only when the item has a state. Donations hide distanceContainer, manufacturer
        // items show the estimated delivery and any other item shows its pickup text when it has a
        // pickup interval.
        viewModel.item()?.itemState?.also { itemState ->
            val pickupInterval = viewModel.item()?.pickupInterval
            when {
                //in case of donation we do not show this section
                viewModel.isDonation -> binding!!.distanceContainer.visibility = View.GONE

                viewModel.isManufacturerItem() -> binding!!.headerTitle.text = String.format(
                    getString(R.string.checkout_embedded_delivery_time),
                    item?.information?.manufacturerInformation?.estimatedDelivery
                )

                pickupInterval != null -> binding!!.headerTitle.text = PickupUtils.getPickupText(
                    requireContext(),
                    pickupInterval,
                    itemState,
                    false
                )
            }
        }

        // t is the opening anchor pointing at the terms URL and p the one pointing at the privacy
        // URL; each anchor/"</a>" pair fills two placeholders.
        val link = "<a href='"
        val t =
            link + AppSettings.instance.getConfiguration().termsUrl + "'>"
        val p =
            link + AppSettings.instance.getConfiguration().privacyUrl + "'>"

        // load the text with placeholders
        val html =
            if (viewModel.isManufacturerItem()) {
                resources.getString(R.string.checkout_overview_terms).run {
                    String.format(this, t, "</a>", t, "</a>")
                }
            } else {
                resources.getString(R.string.checkout_view_terms_and_privacy_policy).run {
                    String.format(this, t, "</a>", p, "</a>")
                }
            }

        // get the spanned text
        val spannedHTML =
            if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(html)
            }
        val spannableHTML = SpannableString(spannedHTML)
        binding?.footerText?.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.gray))

        // adjust the underlying linkspans directly
        spannableHTML.getSpans(0, spannableHTML.length, URLSpan::class.java).forEach {
            val linkSpan = TermsLinkSpan(it.url)
            val start = spannableHTML.getSpanStart(it)
            val end = spannableHTML.getSpanEnd(it)
            spannableHTML.removeSpan(it)

            spannableHTML.setSpan(linkSpan, start, end, 0)
        }

        // use linkmovementmethod
        binding!!.footerText.movementMethod = LinkMovementMethod.getInstance()

        // use span
        binding!!.footerText.text = spannableHTML

        val bankTransactionFee = AppSettings.instance.getConfiguration().bankTransactionFee
        // With a configured fee of 1.5 the text is "1.5%"; resultsContainer shows only when a fee
        // exists.
        val bankTransactionText = bankTransactionFee?.let { "$it%" }
        binding!!.resultsContainer.setVisible(bankTransactionText != null)

        // the buy button stays disabled until the payment UI is set up
        setBuyEnabled(false)

        // set up the payment UI, loading the data first when it is missing
        if (viewModel.shouldLoad) {
            setPrimaryButtonEnabled(false)
            setNextButtonEnabled(false)
            if (viewModel.dataLoaded && viewModel.paymentMethods().isNotEmpty()) {
                loadingDialog?.dismissLoading()
                setupPaymentUi()
            } else {
                showLoading()
                viewModel.resetAdyenSession()
            }
        }

        // Donations start on step 1 by visibility, with the same loaded-or-loading choice as
        // goToStep(1), and the first amount checked. The terms footer is hidden and the donation
        // amount title and sortContainer are shown.
        if (viewModel.isDonation) {
            curStep = 1

            binding!!.headerContainer.visibility = View.GONE
            binding!!.sortOptionsContainer.visibility = View.VISIBLE
            if (viewModel.dataLoaded) {
                binding!!.statusContainer.visibility = View.VISIBLE
                binding!!.timeContainer.visibility = View.GONE
            } else {
                binding!!.statusContainer.visibility = View.GONE
                binding!!.timeContainer.visibility = View.VISIBLE
            }

            Analytics.track(
                AnalyticsEvent.SCREEN_CHECKOUT
            )

            binding!!.sortToggle.isChecked = true
            binding!!.mapToggle.isChecked = false
            binding!!.filterToggle.isChecked = false

            binding!!.sortToggle.setOnClickListener { setDonationSelection(1) }
            binding!!.mapToggle.setOnClickListener { setDonationSelection(2) }
            binding!!.filterToggle.setOnClickListener { setDonationSelection(3) }

            binding!!.footerText.visibility = View.GONE
            binding!!.sectionTitle.text = resources.getString(R.string.checkout_view_label_donation_amount)
            binding!!.sortContainer.visibility = View.VISIBLE
            binding!!.tagContainer.visibility = View.GONE
        }

        // Both purchase-started events are tracked on every view creation, including sheets
        // reopened through the cancel, aborted and no-provider factories.
        Analytics.track(
            AnalyticsEvent.CORE_PURCHASE_STARTED,
            hashMapOf(Pair("Is_Donation", viewModel.isDonation))
        )
        Analytics.track(
            AnalyticsEvent.BRAZE_CORE_PURCHASE_STARTED,
            hashMapOf(Pair("Store_Name", viewModel.storeName()))
        )
    }
}
