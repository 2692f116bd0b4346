/*
 * Full-screen, non-cancelable dialog shown while an external payment provider finishes. Its
 * arguments drive the view: an optional "logo" drawable id, an optional "name" string id that
 * fills the description and cancel texts, and an "orderId" passed on when the user confirms
 * cancelling. The lifecycle order matters: onCreate picks the style, onCreateView binds the
 * layout, onViewCreated fills it and onStart stretches the window.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.WaitForThirdPartyBinding
import extensions.onClick
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R

public class WaitForThirdPartyFragment() : DialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }


    lateinit var binding: WaitForThirdPartyBinding
    var callback: ProviderSelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the full-screen theme takes effect.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.wait_for_third_party_view, container, false)
            .also {
                // binding is lateinit and set only here, so reading it before onCreateView throws.
                binding = WaitForThirdPartyBinding.bind(it)
            }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Makes the window fill the screen in both directions, and only while a dialog exists.
            it.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        // Back presses and outside taps no longer dismiss the dialog.
        isCancelable = false
        // Without a logo the view is made INVISIBLE rather than GONE, so it still takes up its
        // space.
        if (requireArguments().containsKey("logo")) {
            binding.paymentLogo.setImageResource(
                requireArguments()
                    .getInt("logo", R.drawable.card_outline)
            )
        } else binding.paymentLogo.visibility = View.INVISIBLE

        if (requireArguments().containsKey("name")) {
            val paymentProvider = requireContext().getString(
                requireArguments().getInt("name")
            )
            // Both description templates are filled with the provider name through format.
            val middleDescText = requireContext().getString(R.string.waiting_third_party_description_middle)
                .format(paymentProvider)
            val bottomDescText = requireContext().getString(R.string.waiting_third_party_description_bottom)
                .format(paymentProvider)
            binding.descriptionMiddle.text = middleDescText
            binding.descriptionBottom.text = bottomDescText
        } else {
            binding.descriptionMiddle.visibility = View.INVISIBLE
            binding.descriptionBottom.visibility = View.INVISIBLE
        }

        // Loads the animation asynchronously; once it is ready, it is set on the view and looped.
        LottieCompositionFactory.fromAsset(context, "logo_animation.json").addListener {
            binding.animationLogo.setComposition(it)
            binding.animationLogo.loop(true)
            binding.animationLogo.playAnimation()
        }

        // May be null; it is read here and captured by the cancel popup's negative action.
        val orderId = requireArguments().getString("orderId")

        binding.btnCancel.onClick {
            // Without a provider name the popup text is used as it is, unformatted.
            val cancelDescription = if (requireArguments().containsKey("name")) {
                val paymentProvider: String = requireContext().getString(
                    requireArguments().getInt("name")
                )
                getString(R.string.waiting_third_party_popup_description).format(paymentProvider)
            } else {
                getString(R.string.waiting_third_party_popup_description)
            }

            ConfirmPopupBuilder(requireActivity()).apply {
                anchorView = requireView()
                animated = true
                setTitleRes(R.string.waiting_third_party_popup_title)
                message = cancelDescription
                setPositiveTextRes(R.string.waiting_third_party_popup_positive_btn)
                // The positive action is an empty lambda; only the negative button hands orderId
                // to CancelPaymentAction.
                setPositiveAction { }
                setNegativeTextRes(R.string.waiting_third_party_popup_negative_btn)
                negativeAction = CancelPaymentAction(this@WaitForThirdPartyFragment, orderId)
            }.build()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    public interface ProviderSelectionListener {
        public fun onSelected(provider: String)
    }
}
