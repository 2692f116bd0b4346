/*
 * A dialog that hosts the checkout steps in a child fragment container. It opens on the address
 * step, observes the shared view model's uiState, and reports the outcome to the listener as
 * cancelled or as a boolean result. Confirming an address shows a loading popup and saves the
 * address in the view model's scope. On API 30+ it turns on light status-bar icons when its view
 * is created and clears them on dismiss; older versions adjust the decor view's systemUiVisibility
 * bits instead.
 */
package app.ui

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.callbacks2.SwitchingObserver
import app.databinding.CheckoutOrderBinding
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.launch
import java.util.Objects

class CheckoutDialogFragment(
    private val listener: Listener? = null
) : DialogFragment(), CheckoutAddressFragment.AddressDetailsListener, CheckoutOverviewFragment.OrderOverViewListener {

    /**
     * The view model is scoped to the hosting activity, so the item, the user address and
     * paymentUrl are shared with that activity and outlive this dialog.
     */
    val viewModel by activityViewModels<EmbeddedCheckoutViewModel>()

    interface Listener {
        fun onCancelled()
        fun onResult(result: Boolean)
    }

    private lateinit var binding: CheckoutOrderBinding
    /**
     * The popup is created lazily on the first address confirmation. requireContext means this
     * must happen while the fragment is attached.
     */
    val progressView by lazy {
        LoadingPopupWindow(requireContext())
    }

    /**
     * Rebuilds the address step with the same arguments that onViewCreated uses, this time with a
     * slide-in animation. The transaction is not added to the back stack.
     */
    override fun onEditRequested() {
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()

        val fragment = CheckoutAddressFragment()

        val arguments = Bundle()
        arguments.putParcelable("item", viewModel.item)
        // When no address is known the key is left out entirely rather than stored as null.
        if (viewModel.userAddress != null) {
            arguments.putParcelable("userAddress", viewModel.userAddress)
        }
        fragment.arguments = arguments

        transaction.setCustomAnimations(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right,
            0,
            0
        )
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    override fun onOtherPaymentRequested() {
        dismiss()
        listener?.onResult(false)
    }

    /**
     * The result is true only if the view model already holds a payment URL. The other-payment
     * path always reports false.
     */
    override fun onBuyRequested() {
        dismiss()
        listener?.onResult(viewModel.paymentUrl != null)
    }

    override fun onBackClicked() {
        dismiss()
        listener?.onCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (no-argument constructor), it has no listener to report to, so
        // it closes; the checkout sheet, restored with it, opens the step again.
        if (listener == null) dismiss()

        // setStyle must run before the dialog is created, which is why it happens in onCreate.
        setStyle(STYLE_NORMAL, R.style.manufacture_checkout_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass's return value is ignored; the inflated container is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(
            R.layout.checkout_order_parcel_container,
            container,
            false
        )
        Objects.requireNonNull(rootView, "rootView")
        val layout = rootView as FrameLayout
        // The same FrameLayout serves as both the binding root and its container.
        binding = CheckoutOrderBinding(layout, layout)
        return binding.rootView as FrameLayout
    }

    override fun onDismiss(dialog: DialogInterface) {
        when {
            // Passing 0 with the light-status-bars mask clears that appearance flag.
            Build.VERSION.SDK_INT >= 30 -> activity?.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )

            else -> activity?.window?.also { window ->
                window.decorView?.also { decorView ->
                    val flags: Int = decorView.systemUiVisibility or (0x00002000)
                    decorView.systemUiVisibility = flags
                }
            }
        }
        super.onDismiss(dialog)
    }

    override fun onError() {
        listener?.onCancelled()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when {
            // Value and mask are both the light-status-bars flag, which turns that appearance on.
            Build.VERSION.SDK_INT >= 30 -> activity?.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)

            else -> activity?.window?.also { window ->
                window.decorView?.also { decorView ->
                    val flags: Int = decorView.systemUiVisibility and (0x00002000).inv()
                    decorView.systemUiVisibility = flags
                }
            }
        }
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)

        // Back presses and outside touches cannot close the dialog. It closes only through the
        // listener-driven paths or the automatic dismiss in onCreate.
        isCancelable = false

        // Loads the initial address step without animation.
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        val fragment = CheckoutAddressFragment()
        val arguments: Bundle = Bundle().also {
            it.putParcelable("item", viewModel.item)
            if (viewModel.userAddress != null) {
                it.putParcelable("userAddress", viewModel.userAddress)
            }
        }
        fragment.arguments = arguments

        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()

        // The observer is tied to the view lifecycle, so it stops receiving states once the view
        // is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, SwitchingObserver(this, 6))
    }

    override fun onAddressConfirmed(address: UserAddress) {
        // The popup is shown before the save is launched; this method does not hide it.
        progressView.showAtAnchor(binding.rootView as FrameLayout)
        viewModel.viewModelScope.launch {
            viewModel.saveUserAddress(address)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
