/*
 * Edits the one profile field named by EXTRA_FIELD, showing only that field's layout and revealing
 * the save action once the input differs from the stored value. Name and country are written onto
 * the session user and phone onto the view model, then updateProfile is awaited. Success returns
 * RESULT_OK and closes; failure puts back the user's previous values. An email change goes through
 * a confirmation dialog and SaveEmailChangeAction instead, and the view model's events and uiState
 * drive the verify panel and the invalid-address message.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClientProvider
import app.contactus.UserRepository
import app.drarefen.DoneActionListener
import app.device.ConnectivityChecker
import app.ui.CountryPopup
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import databinding.ActivityEditDataBinding
import editdata.SaveEmailChangeAction
import editdata.SubmitClickHandler
import editdata.countryUiInitCoroutine
import emailstate.EmailChangeUiState
import emailstate.EmailStatusState
import kotlinx.coroutines.launch
import profile.fields.ProfileField
import session.AppConfig
import session.LocationManager
import session.UserSession

/**
 * Edits one profile field (intent extra [EXTRA_FIELD], a [ProfileField] name). Name, phone and
 * country are saved to the server on the toolbar action; an email change is requested after a
 * confirmation and then waits for the user to verify it.
 */
class EditDataActivity : BaseActivity() {
    /**
     * The factory creates the shared ApiClientProvider if there is none yet and builds a
     * UserRepository on it; the SavedStateHandle passed in is a new empty one.
     */
    private val model: EditDataViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (ApiClientProvider.instance == null) ApiClientProvider.instance = ApiClientProvider(true)
                val session = UserSession.instance
                val repository = UserRepository(
                    ApiClientProvider.instance!!.api, LocationManager(applicationContext),
                    ConnectivityChecker(applicationContext), session, AppConfig.instance
                )
                return EditDataViewModel(SavedStateHandle(), repository, session, AppConfig.instance) as T
            }
        }).get(EditDataViewModel::class.java)
    }
    lateinit var binding: ActivityEditDataBinding
    /**
     * NAME is used until onCreate reads the extra.
     */
    var field = ProfileField.NAME
    /**
     * The country picked in the popup; while it is null, a country save returns before anything
     * starts.
     */
    private var selectedCountry: Country? = null

    fun getViewModel() = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditDataBinding.bind(layoutInflater.inflate(R.layout.activity_edit_data, null, false))
        setContentView(binding.root)
        // A missing extra falls back to NAME, while a string that is not a ProfileField name makes
        // valueOf throw.
        field = intent.getStringExtra(EXTRA_FIELD)?.let { ProfileField.valueOf(it) } ?: ProfileField.NAME
        val user = model.userSession.userData()
        with(binding) {
            ivToolbarBack.setOnClickListener { onBackPressed() }
            ibAction.setOnClickListener { submitChanges() }
            // Done on the keyboard saves too.
            for (input in listOf(firstField, phoneNumber, emailInput)) input.setOnEditorActionListener(DoneActionListener(this@EditDataActivity, 2))
            // The enum name in sentence case, so PHONE shows as "Phone".
            tvToolbarTitle.text = field.name.lowercase().replaceFirstChar { it.uppercase() }
            when (field) {
                ProfileField.NAME -> {
                    nameLayout.visibility = View.VISIBLE
                    firstField.setText(user.name ?: "")
                    // Save shows only while the text differs from the stored name, with a null
                    // name counted as empty.
                    firstField.doAfterTextChanged { showSave(it.toString() != (user.name ?: "")) }
                }
                ProfileField.PHONE -> {
                    phoneLayout.visibility = View.VISIBLE
                    // Any plus in the stored code is removed before one is prefixed, so "45" and
                    // "+45" both show as "+45"; with no code, only "+" shows.
                    countryCode.setText("+" + (model.phoneCountryCode?.replace("+", "") ?: ""))
                    phoneNumber.setText(model.phoneNumber ?: "")
                    phoneNumber.doAfterTextChanged { showSave(!it.isNullOrBlank()) }
                    // Editing only the code enables save only if a number is already present.
                    countryCode.doAfterTextChanged { showSave(!phoneNumber.text.isNullOrBlank()) }
                }
                ProfileField.COUNTRY -> launch { countryUiInitCoroutine(binding) }
                ProfileField.EMAIL -> {
                    emailLayout.visibility = View.VISIBLE
                    setCurrentEmail(user.email ?: "")
                    emailInput.doAfterTextChanged {
                        messageView.visibility = View.GONE
                        // Save needs a non-blank address that differs from the stored one; every
                        // edit also hides the previous error message.
                        showSave(!it.isNullOrBlank() && it.toString() != user.email)
                    }
                    resendButton.setOnClickListener(SubmitClickHandler(this@EditDataActivity))
                    cancelEmailButton.setOnClickListener { hideVerify(); resetState() }
                    // The safe casts turn a value of any other type into null, which both handlers
                    // ignore.
                    model.events.observe(this@EditDataActivity) { showEmailStatus(it as? EmailStatusState) }
                    model.uiState.observe(this@EditDataActivity) { onEmailChange(it as? EmailChangeUiState) }
                    // Called with 1 here; later calls pass the status type taken from the
                    // email-change state.
                    model.refreshProfile(1)
                }
            }
        }
    }

    /** Shows the current country ([iso]) and lets the user pick another from [countries]. */
    fun setupCountrySelector(countries: List<Country>, iso: String) {
        // Matched without regard to case, so "dk" finds "DK"; when nothing matches, the
        // unknown-country text shows.
        val current = countries.firstOrNull { it.iso.equals(iso, ignoreCase = true) }
        binding.countryField.text = current?.displayName ?: getString(R.string.country_unknown)
        binding.countryField.setOnClickListener { anchor ->
            CountryPopup(this, ArrayList(countries), object : CountryPopup.CountrySelectionListener {
                override fun onCountrySelected(country: Country?) {
                    country ?: return
                    selectedCountry = country
                    binding.countryField.text = country.displayName
                    // Picking the current country again hides save.
                    showSave(!country.iso.equals(iso, ignoreCase = true))
                }
            }).show(anchor)
        }
    }

    private fun showSave(visible: Boolean) {
        binding.ibAction.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLoading(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        // The action is disabled while loading, and submitChanges checks isEnabled, so a second
        // save can't start.
        binding.ibAction.isEnabled = !loading
    }

    /** Before a verification email is resent: the resend button can't be pressed twice. */
    fun beforeResendEmail() {
        binding.resendButton.isEnabled = false
    }

    fun afterResendEmail() {
        binding.resendButton.isEnabled = true
    }

    fun setCurrentEmail(email: String) {
        binding.emailInput.setText(email)
        // Puts the cursor at the end of the prefilled address.
        binding.emailInput.setSelection(email.length)
    }

    /** Shows that a confirmation link went to [email]. */
    fun startVerification(email: String) {
        binding.verifyEmailLayout.visibility = View.VISIBLE
        binding.verifyEmailText.text = getString(R.string.profile_verify_email_description, email)
    }

    fun hideVerify() {
        binding.verifyEmailLayout.visibility = View.GONE
    }

    fun resetState() {
        setLoading(false)
        showSave(false)
        binding.messageView.visibility = View.GONE
    }

    private fun showEmailStatus(state: EmailStatusState?) {
        state ?: return
        val r = state.response
        // VERIFY_EMAIL_CHANGE shows the pending address with a cancel button, VERIFY_CURRENT_EMAIL
        // shows the current address without one, and any other status hides the panel.
        when (r.status) {
            "VERIFY_EMAIL_CHANGE" -> {
                binding.cancelEmailButton.visibility = View.VISIBLE
                startVerification(r.pending_email.toString())
            }
            "VERIFY_CURRENT_EMAIL" -> {
                binding.cancelEmailButton.visibility = View.GONE
                startVerification(r.current_email.toString())
            }
            else -> hideVerify()
        }
    }

    private fun onEmailChange(state: EmailChangeUiState?) {
        state ?: return
        // Loading ends on every email-change result, whether the address was refused or accepted.
        setLoading(false)
        if (state.statusType == 0) {
            // The server refused the address (400)
            binding.messageView.text = getString(R.string.privacy_request_data_error_enter_valid_email)
            binding.messageView.visibility = View.VISIBLE
            showSave(false)
        } else {
            model.refreshProfile(state.statusType)
        }
    }

    /** Saves the edited field (the toolbar action, or Done on the keyboard). */
    fun submitChanges() {
        // Guards both the toolbar action and the keyboard Done path: nothing is saved unless save
        // is shown and no save is already running.
        if (binding.ibAction.visibility != View.VISIBLE || !binding.ibAction.isEnabled) return
        // The previous values are captured before any field is written, so the catch below can
        // restore them.
        val user = model.userSession.userData()
        val previousName = user.name
        val previousIso = user.countryIso
        val previousPhoneCode = user.phoneCountryCode
        val previousPhone = user.phoneNumber
        when (field) {
            ProfileField.EMAIL -> {
                val email = binding.emailInput.text.toString()
                val save = SaveEmailChangeAction(this)
                // The change is requested only after the user confirms; the return after the
                // dialog skips the shared save path below.
                AlertDialog.Builder(this)
                    .setTitle(R.string.email_change_pending_dialog_title)
                    .setMessage(getString(R.string.email_change_pending_dialog_description, email))
                    .setPositiveButton(R.string.email_change_pending_dialog_confirmation) { _, _ ->
                        setLoading(true)
                        save()
                    }
                    .setNegativeButton(R.string.email_change_pending_dialog_cancel, null)
                    .show()
                return
            }
            ProfileField.NAME -> user.name = binding.firstField.text.toString().trim()
            ProfileField.PHONE -> {
                // Phone values go to the view model rather than onto the user, with any pluses
                // removed from the code.
                model.phoneCountryCode = binding.countryCode.text.toString().replace("+", "").trim()
                model.phoneNumber = binding.phoneNumber.text.toString().trim()
            }
            ProfileField.COUNTRY -> user.countryIso = selectedCountry?.iso ?: return
        }
        setLoading(true)
        launch {
            try {
                model.updateProfile()
                // ProfileActivity refreshes on any result, so RESULT_OK adds nothing there beyond
                // closing this screen.
                setResult(Activity.RESULT_OK)
                finish()
            } catch (e: Throwable) {
                // Rolls the user back to the values read before the edit, then re-enables the
                // action so the user can try again.
                user.name = previousName
                user.countryIso = previousIso
                user.phoneCountryCode = previousPhoneCode
                user.phoneNumber = previousPhone
                setLoading(false)
                Toast.makeText(this@EditDataActivity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val EXTRA_FIELD = "FIELD"
        /**
         * The code ProfileActivity starts this screen with; its onActivityResult does not check
         * it.
         */
        const val REQUEST_CODE = 1001
        const val STATE = 0
        const val FLAG_NONE = 0
    }
}
