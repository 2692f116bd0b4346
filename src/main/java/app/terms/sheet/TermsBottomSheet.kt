/*
 * Shows a bottom sheet where the user picks a country, accepts the terms and continues with a
 * Facebook or Google login. The view model is scoped to the host activity, so the sheet and the
 * activity share its state, helpers and login results. onViewCreated subscribes to the loading,
 * error and login-result streams, calls load, and then wires up the country field, the terms
 * checkboxes and the continue button. The continue button creates a login helper for the view
 * model's login type, stores it on the view model with a callback that reports back to it, and
 * starts the sign-in. updateCountry, called by TermsSheetCountryListener, keeps the view model,
 * the terms view and the country text in step.
 */
package app.terms.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels

import com.app.tgtg.R
import com.app.tgtg.databinding.TermsBottomSheetBinding
import com.app.tgtg.model.remote.Country
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import analytics.Analytics
import analytics.AnalyticsScreen
import events.EventObserver
import extensions.onClick
import extensions.setVisible
import login.LoginProvider as LoginType
import app.observers.ObserverDispatcher
import app.services.user.FacebookLoginHelper
import app.services.user.GoogleLoginHelper
import app.ui.CountryPopup
import utils.AppUtils
import viewmodel.FacebookLoginCallback
import viewmodel.GoogleLoginCallback
import viewmodel.TermsViewModel

class TermsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Resolved from the host activity, so the activity that receives the Google sign-in result
     * sees this same instance.
     */
    private val viewModel: TermsViewModel by activityViewModels()

    lateinit var binding: TermsBottomSheetBinding
    /**
     * Assigned from outside; while it is null, taps on the country field do nothing.
     */
    var countryPicker: CountryPopup? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = TermsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loading.visibility = View.VISIBLE

        val viewModel = viewModel
        viewModel.loadingState.observe(this, ObserverDispatcher(this, 5))
        // Any error is shown to the user and then closes the sheet.
        viewModel.errors.observe(this, EventObserver { t ->
            AppUtils.showError(requireContext(), t)
            this.dismiss()
        })
        viewModel.loginResult.observe(this, EventObserver { result ->
            with(result) {
                // Types 1, 3 and 5 leave the sheet as it is. Type 4 hides the spinner and
                // re-enables continue so the user can retry. Type 7 shows the no-internet message.
                // Every other type toasts messageId, or a fallback text when it is null, and then
                // dismisses.
                when (type) {
                    1, 3, 5 -> Unit
                    2 -> {
                        Toast.makeText(requireContext(), resources.getText(messageId ?: R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                    4 -> {
                        binding.loading.setVisible(false)
                        binding.btnContinue.isEnabled = true
                    }
                    6 -> {
                        Toast.makeText(requireContext(), resources.getText(messageId ?: R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                    7 -> {
                        Toast.makeText(requireContext(), resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                    else -> {
                        Toast.makeText(requireContext(), resources.getText(messageId ?: R.string.generic_error_servers_are_busy), Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                }
            }
        })
        viewModel.load()

        binding.etCountryText.onClick { countryPicker?.show(it) }

        binding.termsView.apply {
            setCheckBoxMode(true)
            showCheckBoxes()
            // Continue is enabled only while the terms view reports the boxes as checked.
            onChecked = { checked ->
                binding.btnContinue.isEnabled = checked
            }
        }

        binding.btnContinue.onClick {
            if (AppUtils.isNetworkAvailable(requireContext())) {
                // Disabling the button and showing the spinner blocks a second login until a type
                // 4 result re-enables it or the sheet is dismissed.
                binding.btnContinue.isEnabled = false
                binding.loading.visibility = View.VISIBLE
                when (viewModel.loginType) {
                    LoginType.FACEBOOK -> {
                        val facebookButton = binding.btnFacebookLogin
                        // The helper is kept on the view model and its callback reports to the
                        // view model; clicking the hidden Facebook button then starts the login.
                        val facebookHelper = FacebookLoginHelper(facebookButton)
                        viewModel.facebookHelper = facebookHelper
                        facebookHelper.callback = FacebookLoginCallback(viewModel)
                        facebookButton.performClick()
                    }
                    else -> {
                        // The helper is kept on the view model so that the host activity, which
                        // shares that view model, can hand the sign-in result to it.
                        val activity = requireActivity()
                        val googleHelper = GoogleLoginHelper(activity)
                        viewModel.googleHelper = googleHelper
                        googleHelper.callback = GoogleLoginCallback(viewModel)
                        // The sign-in result is delivered to the hosting activity
                        activity.startActivityForResult(googleHelper.client.signInIntent, 4321)
                    }
                }
            } else {
                // Without a network connection no login starts and the button stays enabled.
                Toast.makeText(requireContext(), resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
            }
        }

        Analytics.instance.track(AnalyticsScreen.SCREEN_THIRDPARTY_TERMS)
    }

    fun updateCountry(country: Country?) {
        viewModel.country = country
        binding.termsView.country = country
        // A null country shows the placeholder text and clears both links; a missing terms or
        // privacy URL is passed as an empty string.
        if (country == null) {
            binding.etCountryText.setText(R.string.terms_no_country_selected)
            binding.termsView.setTermsLinks(requireActivity(), "", "")
        } else {
            binding.etCountryText.text = country.displayName
            binding.termsView.setTermsLinks(requireActivity(), country.termsUrl ?: "", country.privacyUrl ?: "")
        }
    }
}
