/*
 * Runs the email step of login: the user types an address, the address is checked locally, and a
 * request is sent through the view model's userService. onCreate binds the layout, starts
 * AuthPolling, and wires the consent checkbox, the view-state observer and the inset margins
 * before attaching debounced handlers to the sign-up and back buttons. The sign-up handler and the
 * focus listener share one error state through setEmailErrorState, which toggles the error text
 * and swaps the input background. A login result with code 8 hides the keyboard, shows a confirm
 * popup whose button runs EmailAccessHideLoadingAction, and tracks an analytics screen.
 */
package com.app.tgtg.activities.login.email

import events.EventObserver
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.services.user.AuthPolling
import com.google.android.material.textfield.TextInputEditText
import session.LocationManager
import androidx.core.content.ContextCompat
import viewmodel.TermsViewModel
import settings.AppSettings
import o4.LoginResult
import analytics.Analytics
import analytics.AnalyticsScreen
import app.login.emailactions.EmailAccessHideLoadingAction
import app.login.emailactions.MailConsentChangeListener
import utils.AppUtils.setStatusBarColor as defaultConfiguration
import utils.AppUtils.hideKeyboard
import utils.AppUtils.isInvalidEmail
import extensions.onClick as onDebouncedClick
import extensions.updateMargins
import callbacks.BaseActivity
import app.callbacks2.ScreenStateObserver
import app.ui.ConfirmPopupBuilder
import app.databinding.EmailAccessBinding

class EmailAccessActivity : BaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    private var _binding: EmailAccessBinding? = null
    /**
     * Throws NullPointerException if read before onCreate assigns _binding. All the listeners and
     * observers below are attached after that assignment.
     */
    val binding: EmailAccessBinding get() = _binding!!
    /**
     * Built lazily on first access, using the location-enabled flag read from
     * LocationManager.getInstance(this) at that moment.
     */
    private val viewModel: TermsViewModel by viewModels { TermsViewModel.InitialState(LocationManager.getInstance(this).isLocationEnabled()) }

    override fun onBackPressed() {
        super.onBackPressed()
        // super runs first, so the keyboard is still hidden when the back press finishes the
        // activity.
        this.hideKeyboard()
    }

    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)

        val view = layoutInflater.inflate(R.layout.email_access_view, null, false)
        var missingId = R.id.btnBack
        _binding = run bind@{
            val btnBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnBack) ?: return@bind null
            missingId = R.id.btnSignup
            val btnSignup = ViewBindings.findChildViewById<Button>(view, R.id.btnSignup) ?: return@bind null
            missingId = R.id.cbMailConsent
            val cbMailConsent = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.cbMailConsent) ?: return@bind null
            missingId = R.id.checkMailConsentLayout
            // This lookup, like those for emailTitle, toolbarTitle and tvMailConsent, is not
            // passed to the binding. The view must still exist, or the throw below fires with its
            // ID.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.checkMailConsentLayout) ?: return@bind null
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<ScrollView>(view, R.id.content) ?: return@bind null
            missingId = R.id.emailError
            val emailError = ViewBindings.findChildViewById<TextView>(view, R.id.emailError) ?: return@bind null
            missingId = R.id.emailInput
            val emailInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.emailInput) ?: return@bind null
            missingId = R.id.emailTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.emailTitle) ?: return@bind null
            missingId = R.id.header
            val header = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.header) ?: return@bind null
            missingId = R.id.loading
            val loading = ViewBindings.findChildViewById<TGTGLoadingView>(view, R.id.loading) ?: return@bind null
            missingId = R.id.toolbarTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.toolbarTitle) ?: return@bind null
            missingId = R.id.tvMailConsent
            ViewBindings.findChildViewById<TextView>(view, R.id.tvMailConsent) ?: return@bind null
            EmailAccessBinding(view as ConstraintLayout, btnBack, btnSignup, cbMailConsent, content,
                               emailError, emailInput, header, loading)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // Window features must be requested before setContentView; requesting one after content
        // has been added throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        AuthPolling.start(this)

        binding.cbMailConsent.setOnCheckedChangeListener(MailConsentChangeListener(this))
        viewModel.viewState.observe(this, ScreenStateObserver(this, 2))

        // Only code 8 is handled here; every other LoginResult passes through this observer with
        // no effect.
        viewModel.loginResult.observe(this, EventObserver<LoginResult> { result ->
            // 8: too many email login attempts
            if(result.code == 8)
            {
                hideKeyboard()
                ConfirmPopupBuilder(this).apply {
                    setTitle(R.string.email_login_too_many_attempts_title)
                    setMessage(R.string.email_login_too_many_attempts_body)
                    setButtonText(R.string.email_login_too_many_attempts_button)
                    onButtonClick = EmailAccessHideLoadingAction(this@EmailAccessActivity)
                    show()
                }

                Analytics.instance.track(AnalyticsScreen.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR)
            }

        })

        // Clears a leftover partner-login flag when this screen opens. Writing only when the flag
        // is set avoids an editor commit when nothing changes.
        if (AppSettings.appsettings.getBoolean("partnerLoginOngoing", false)) {
            AppSettings.appsettings.edit().putBoolean("partnerLoginOngoing", false).apply()
        }

        window.defaultConfiguration(this, android.R.color.white)

        // The header keeps clear of the status bar and the form of the navigation bar (d_2 kind 2).
        addDisposable(eventObservable().subscribe { margins ->
            binding.header.updateMargins(top = margins.top)
            binding.content.updateMargins(bottom = margins.bottom)
        })

        binding.btnSignup.onDebouncedClick {

            // Yields false after showing the error when the text is empty or fails isValidEmail,
            // and a null Editable skips validation and yields true. For input of three spaces,
            // isNotEmpty passes, but the trimmed string is empty, so isValidEmail fails and the
            // error is shown.
            val validEmail = binding.emailInput.text?.let { editable ->

                editable.isNotEmpty() || run {

                    setEmailErrorState(true)
                    return@let false
                }

                isValidEmail(editable.toString().trim()) || run {

                    setEmailErrorState(true)
                    return@let false
                }

            } ?: true
            // An invalid address ends the click here, so the loading view stays hidden and no
            // request is sent.
            validEmail || return@onDebouncedClick

            binding.loading.visibility = View.VISIBLE

            with (viewModel) {

                // Inside with(viewModel), this refers to the view model. The trimmed address is
                // stored on it, and the view model itself is passed to authenticateEmail together
                // with the request.
                val email = binding.emailInput.text.toString().trim()

                this.email = email
                val request = EmailAuthenticateRequest(email = email)
                userService.authenticateEmail(this, request)
            }

            // The keyboard is hidden only after the request has been dispatched; the loading view
            // stays visible.
            this.hideKeyboard()
        }

        // Only gaining focus clears the error. Losing focus leaves the current state, so the error
        // can reappear only on the next sign-up press.
        binding.emailInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) setEmailErrorState(false) }

        binding.btnBack.onDebouncedClick {

            onBackPressed()
        }

        Analytics.instance.track(AnalyticsScreen.SCREEN_LANDING_EMAIL)
    }

    /**
     * Expects an already trimmed string. An empty string is rejected before isInvalidEmail is
     * consulted.
     */
    fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && !email.isInvalidEmail()
    }

    /**
     * One switch shared by validation and the focus listener, so the error text's visibility and
     * the input background always change together.
     */
    fun setEmailErrorState(hasError: Boolean) {
        when (hasError) {
            true -> showEmailError()
            else -> hideEmailError()
        }
    }

    private fun showEmailError() {
        binding.emailError.visibility = View.VISIBLE
        binding.emailInput.background = ContextCompat.getDrawable(this, R.drawable.signup_input_error_background)
    }

    private fun hideEmailError() {
        // GONE rather than INVISIBLE, so the hidden error text takes no space in the layout.
        binding.emailError.visibility = View.GONE
        binding.emailInput.background = ContextCompat.getDrawable(this, R.drawable.signup_input_background)
    }

}
