/*
 * Shows an order summary built from the activity-scoped checkout view model and an optional
 * address argument, then decides how payment is offered. Edit, back, buy and other-payment taps
 * are forwarded to the parent fragment through OrderOverViewListener. If the first payment method
 * is an active saved card, the pay button is labelled with that card and the method is selected at
 * once. Otherwise Adyen's Google Pay availability check runs asynchronously, and a
 * Consumer<Boolean> handed to GooglePayAvailabilityCallback switches between the Google Pay layout
 * and the icon list of payment methods; when Google Pay cannot even be checked, the same consumer
 * is called with false directly.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.CheckoutOrderOverviewBinding
import extensions.onClick as setOnClickAction
import logging.Logger
import app.payment.GooglePayConfigurationBuilder
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import org.json.JSONObject

/**Expects the embedded checkout viewModel to hold at least one payment method.
 * */
class CheckoutOverviewFragment : Fragment() {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CheckoutOrderOverviewBinding
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /**
     * Recomputed on every read from the view model's current quantity, and null when no price
     * calculation exists for that quantity.
     */
    val price: Price?
        get() = viewModel.getPriceCalculation(viewModel.quantity)?.priceIncludingTaxes
    /**
     * Set only from the "userAddress" argument in onViewCreated; without that argument it keeps
     * its previous value, which is null on a fresh instance.
     */
    var userAddress: UserAddress? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.checkout_order_overview, container, false)
        binding = CheckoutOrderOverviewBinding.bind(rootView)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val addressArgument = arguments?.getParcelable<UserAddress>("userAddress")

        if (addressArgument != null) {
            this.userAddress = addressArgument
        }

        binding.priceLabel.text = viewModel.formatPrice(viewModel.quantity)
        binding.quantityInfo.text = String.format(
            getString(R.string.checkout_overview_quantity_label),
            viewModel.quantity
        )
        binding.timeField.text = String.format(
            getString(R.string.checkout_overview_time_info),
            viewModel.item?.information?.manufacturerInformation?.estimatedDelivery
        )

        // Each handler casts parentFragment at click time, so this fragment must be hosted as a
        // child of a fragment implementing OrderOverViewListener, or the cast fails when a button
        // is tapped.
        binding.infoEditBtn.setOnClickAction {
            (parentFragment as OrderOverViewListener).onEditRequested()
        }
        binding.adressEditBtn.setOnClickAction {
            (parentFragment as OrderOverViewListener).onEditRequested()
        }
        // Back is treated as the same edit request as the two edit buttons.
        binding.ibBack.setOnClickAction {
            (parentFragment as OrderOverViewListener).onEditRequested()
        }

        binding.btnBuy.setOnClickAction {
            (parentFragment as OrderOverViewListener).onBuyRequested()
        }
        binding.btnPaymentOther.setOnClickAction {
            (parentFragment as OrderOverViewListener).onOtherPaymentRequested()
        }

        binding.parcelTitle.text =
            viewModel.item?.information?.name

        binding.descriptionInfo.visibility = View.GONE

        binding.streetName.text = userAddress?.address1
        binding.city.text =
            StringBuilder().append(userAddress?.postalCode).append(' ')
                .append(userAddress?.city).toString()
        binding.emailInfo.text = userAddress?.email

        // The second address line is only filled and made visible when present; otherwise the view
        // keeps its layout default.
        userAddress?.address2?.let {
            binding.streetNameTwo.text = it
            binding.streetNameTwo.visibility = View.VISIBLE
        }
        val phoneNumber = userAddress?.phone
        val phoneNumberCountryCode = userAddress?.phoneCountryCode
        // Both parts are needed: country code "+45" and phone "12345678" give "+45 12345678",
        // while either one being null hides the phone text and its icon.
        val fullPhone =
            if (phoneNumber != null && phoneNumberCountryCode != null) "$phoneNumberCountryCode $phoneNumber" else null
        if (fullPhone != null) {
            binding.phoneInfo.text = fullPhone
        } else {
            binding.phoneInfo.visibility = View.GONE
            binding.phoneIcon.visibility = View.GONE
        }

        //if our user has an active saved card, it is offered directly on the pay button.
        if (viewModel.getPaymentMethods()[0].providerType!!.contains(
                "adyenSavedPaymentMethod",
                false
            ) && viewModel.getPaymentMethods()[0].cardStatus == CardStatus.ACTIVE
        ) {
            // Reads index 0 without a bounds check, relying on the class precondition; the
            // providerType match is case-sensitive, and a null providerType throws at the !!
            // above.
            setOtherPaymentVisible(true)
            showPaymentMethods(false)
            // Selection happens only in this branch, so the buy handler receives a preselected
            // saved card here but not in the Google Pay or icon-list paths.
            viewModel.selectedPaymentMethod = viewModel.getPaymentMethods()[0]
            showPayButton(
                String.format(
                    getString(R.string.checkout_overview_pay_btn_stored_card),
                    viewModel.getPaymentMethods()[0].displayValue
                )
            )
        } else {
            // The consumer holds the two possible layouts: true shows the other-payment button and
            // a pay button with an empty label, false shows the icon list and a "confirm order"
            // button.
            val paymentMethods = viewModel.getPaymentMethods()
            // Receives whether Google Pay can be offered
            val createReferenceWithFallback = Consumer<Boolean> { canShowGooglePay ->
                if (canShowGooglePay) {
                    showPaymentMethods(false)
                    setOtherPaymentVisible(true)
                    showPayButton("")
                } else {
                    setOtherPaymentVisible(false)
                    showPaymentMethods(true)
                    showPayButton(getString(R.string.confirm_order))
                }
            }

            //We check if the Google Pay payment method is available.
            val googlePayPaymentMethod =
                paymentMethods.firstOrNull { it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "adyenPaymentMethod" }
            Logger.debug("$googlePayPaymentMethod")

            val googlePayMethod = googlePayPaymentMethod?.let {
                // A matching method with a null adyenPayload throws here, and a malformed payload
                // makes JSONObject throw JSONException.
                PaymentMethod.SERIALIZER.deserialize(JSONObject(it.adyenPayload!!))
            }
            Logger.debug("$googlePayMethod")
            // Google Pay is only attempted on API level 23 and above; older devices take the
            // fallback path.
            if (googlePayMethod != null && Build.VERSION.SDK_INT > 22) {
                val amount = Amount()
                // A missing price yields currency "" or 0 minor units, and a real price of 0 minor
                // units is treated the same way: an error toast is shown, the fallback layout is
                // applied and the return ends onViewCreated early.
                amount.currency = price?.currency ?: ""
                amount.value = price?.minorUnits ?: 0
                if (amount.currency == "" || amount.value == 0) {
                    Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                    createReferenceWithFallback.accept(false)
                    return
                }

                val googlePayConfig = GooglePayConfigurationBuilder(
                    requireActivity(),
                    this
                ).build(
                    amount, true
                )

                // The check is asynchronous, so the layout stays as inflated until
                // GooglePayAvailabilityCallback, given this fragment, the matched method and the
                // consumer, delivers a result.
                GooglePayComponent.PROVIDER.isAvailable(
                    requireActivity().application,
                    googlePayMethod,
                    googlePayConfig,
                    GooglePayAvailabilityCallback(
                        this,
                        googlePayPaymentMethod,
                        createReferenceWithFallback
                    )
                )
            } else {
                createReferenceWithFallback.accept(false)
            }
        }

    }

    fun showPayButton(buttonLabel: String) {
        binding.btnBuy.visibility = View.VISIBLE
        binding.btnBuy.text = buttonLabel
    }


    /**
     * Hiding only changes visibility; showing clears the container and rebuilds its icons from the
     * current payment methods.
     */
    fun showPaymentMethods(show: Boolean) {
        binding.llPaymentMethods.visibility =
            if (show) View.VISIBLE else View.GONE
        if (show) {
            val paymentMethods = viewModel.getPaymentMethods()
            binding.llPaymentMethods.removeAllViews()

            binding.llPaymentMethods.visibility = View.VISIBLE

            // Icon resource IDs are deduplicated, so several methods sharing a type yield one
            // icon, and HashSet order means those icons appear in no guaranteed order, after all
            // fake-door views.
            val icons = HashSet<Int>()

            paymentMethods.forEach { pm ->
                if (pm.paymentType == PaymentType.FAKE_DOOR) {
                    // Each FAKE_DOOR method gets its own view from its first small icon URL, which
                    // may be null.
                    val view = PaymentOptionIconView(
                        requireActivity(),
                        this,
                        pm.icons?.smallIcons?.firstOrNull()?.url
                    )
                    binding.llPaymentMethods.addView(view)
                } else {
                    // A null paymentType on a non-fake-door method throws here.
                    icons.add(pm.paymentType!!.iconResId)
                }
            }


            icons.forEach {
                val paymentOptionIcon = PaymentOptionIconView(requireActivity(), it)
                binding.llPaymentMethods.addView(paymentOptionIcon)
            }

            // With more than three children, a global layout listener receives the container, this
            // fragment and the deduplicated icon set.
            if (binding.llPaymentMethods.childCount > 3) {
                binding.llPaymentMethods.viewTreeObserver.addOnGlobalLayoutListener(
                    IconOverflowListener(
                        binding.llPaymentMethods,
                        this,
                        icons,
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun setOtherPaymentVisible(visible: Boolean) {
        binding.btnPaymentOther.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Implemented by the parent fragment, which owns the edit, buy and alternative-payment
     * navigation.
     */
    interface OrderOverViewListener {
        fun onEditRequested()
        fun onBuyRequested()
        fun onOtherPaymentRequested()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
