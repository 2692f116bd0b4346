package com.app.tgtg.activities.login.email

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import app.callbacks2.SwitchingObserver
import app.databinding.EmailCodeBinding
import app.login.emailactions.ChangeEmailClickAction
import app.login.emailactions.DismissPopupClickAction
import app.login.emailactions.EmailCodeAccessNavigateAction
import app.navigation.NavigationRequest
import app.observers.ActivityStateObserver
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.services.user.AuthPolling
import extensions.onClick as onDebouncedClick
import utils.AppUtils.hideKeyboard
import utils.AppUtils.setStatusBarColor as defaultConfiguration
import viewmodel.TermsViewModel

/**
 * The screen after the email: the login email is on its way to [EXTRA_EMAIL]. The user either opens
 * its link (AuthPolling asks the server with [EXTRA_POLLING_ID] until the login is approved) or
 * types the pin from it here (authByRequestPin). Either way AuthPolling.pollingState turns
 * LOGGED_IN and ActivityStateObserver completes the login; FAILED closes the screen with a toast.
 */
class EmailCodeAccessActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 4322
        const val EXTRA_EMAIL = "email"
        const val EXTRA_POLLING_ID = "polling_id"
    }

    /** The polling states ActivityStateObserver tells apart: LOGGED_IN → 1, FAILED → 2, others 0. */
    object WhenMappings {
        @JvmField
        val `$EnumSwitchMapping$0` = IntArray(AuthPolling.State.values().size).also {
            it[AuthPolling.State.LOGGED_IN.ordinal] = 1
            it[AuthPolling.State.FAILED.ordinal] = 2
        }
    }

    @JvmField
    var binding: EmailCodeBinding? = null
    val viewModel: TermsViewModel by viewModels { TermsViewModel.InitialState(false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailCodeBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        window.defaultConfiguration(this, android.R.color.white)
        applyWindowInsets(binding.header, binding.content)

        val email = intent.getStringExtra(EXTRA_EMAIL) ?: AuthPolling.email
        viewModel.email = email
        binding.emailDescription.text = getString(R.string.login_pin_description, email.orEmpty())
        // A restarted screen (no saved extras) keeps polling for the request already known.
        AuthPolling.email = email
        intent.getStringExtra(EXTRA_POLLING_ID)?.let { AuthPolling.pollingId = it }

        AuthPolling.pollingState.observe(this, ActivityStateObserver(this, 3))
        viewModel.viewState.observe(this, SwitchingObserver(this, 1))
        AuthPolling.start(this)

        binding.pinInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) binding.pinError.visibility = View.GONE }
        binding.btnConfirm.onDebouncedClick { confirmPin() }
        binding.btnNoEmail.onDebouncedClick { showNoEmailPopup() }
        binding.btnBack.onDebouncedClick { onBackPressed() }
    }

    private fun confirmPin() {
        val binding = binding ?: return
        val pin = binding.pinInput.text?.toString()?.trim().orEmpty()
        if (pin.isEmpty()) {
            binding.pinError.visibility = View.VISIBLE
            return
        }
        hideKeyboard()
        binding.pinError.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        AuthPolling.confirmPin(pin) { message ->
            binding.loadingView.visibility = View.GONE
            binding.pinError.setText(message)
            binding.pinError.visibility = View.VISIBLE
        }
    }

    /** "Didn't get the email?": change the address (back to the email screen) or dismiss. */
    private fun showNoEmailPopup() {
        val view = layoutInflater.inflate(R.layout.email_code_popup, null, false)
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        view.findViewById<View>(R.id.btnChangeEmail).onDebouncedClick(ChangeEmailClickAction(popup, this))
        view.findViewById<View>(R.id.btnDismiss).onDebouncedClick(DismissPopupClickAction(popup))
        popup.showAtLocation(binding!!.root, Gravity.BOTTOM, 0, 0)
    }

    /** Leaving stops the polling and returns to the email screen (EmailCodeAccessNavigateAction). */
    override fun onBackPressed() {
        hideKeyboard()
        EmailCodeAccessNavigateAction(this).invoke()
    }

    /**
     * Opens [request]'s screen: [clearTop] brings an open instance of it back to the top (closing
     * those above), [finishCurrent] closes this one.
     */
    fun navigate(request: NavigationRequest, clearTop: Boolean, finishCurrent: Boolean) {
        val intent = Intent(this, request.destination)
        request.extras?.let { intent.putExtras(it) }
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        if (request.isAnimated) overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        if (finishCurrent) finish()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
