package viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.api.ApiClientProvider
import app.api.TgtgApi
import app.services.user.FacebookLoginHelper
import app.services.user.GoogleLoginHelper
import app.services.user.UserService
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import events.Event
import kotlinx.coroutines.launch
import login.LoginProvider
import login.NavigateAction
import login.NavigationResult
import login.ShowSheetAction
import network.hasStatusCode
import o4.LoginResult
import session.AppConfig
import java.io.IOException

/**
 * The login and sign-up screens' model (landing, email, terms sheet, email sign-up, onboarding):
 * third-party sign-in through Google or Facebook, email log-in and sign-up, and the country
 * choice that signing up needs. Outcomes go to [loginResult] (once each) and next screens to
 * [viewState].
 */
class TermsViewModel(var locationEnabled: Boolean) : ViewModel() {

    /** Builds the model with the device's location state ([LocationState] is the onboarding's name). */
    open class InitialState(val locationEnabled: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TermsViewModel(locationEnabled) as T
    }

    class LocationState(hasPermission: Boolean) : InitialState(hasPermission)

    var googleLoginHelper: GoogleLoginHelper? = null
    var facebookLoginHelper: FacebookLoginHelper? = null
    var googleHelper: GoogleLoginHelper?
        get() = googleLoginHelper
        set(value) { googleLoginHelper = value }
    var facebookHelper: FacebookLoginHelper?
        get() = facebookLoginHelper
        set(value) { facebookLoginHelper = value }

    /** The provider of the sign-in in progress. */
    var loginType: LoginProvider? = null
    var email: String? = null
    var country: Country? = null

    /** True once the server asked for a sign-up: the next third-party token signs up. */
    var signingUp = false

    val loginResult = MutableLiveData<Event<LoginResult>>()
    val viewState = MutableLiveData<NavigationResult>()
    val countryEvents = MutableLiveData<List<Country>>()
    val errors = MutableLiveData<Event<Throwable>>()
    /** Location permission answers; each is fed back through [consume]. */
    val events = MutableLiveData<Boolean>()
    private val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> get() = loading

    /** The email calls (EmailAccessActivity reads it as userService, TermsAccessActivity as repository). */
    val userService = EmailAuth()
    val repository: EmailAuth get() = userService

    fun signUpState(): LiveData<Boolean> = loading

    /** Marks the onboarding as seen (the flag AppUtils.isFirstRun reads). */
    fun markCompleted() {
        settings.AppSettings.preferences().edit().putBoolean("isFirstRun", false).apply()
    }

    fun consume(state: InitialState) {
        locationEnabled = state.locationEnabled
    }

    /** The countries from the app settings, fetched first when none are stored yet. */
    fun loadCountries() {
        viewModelScope.launch {
            if (AppConfig.instance.countries().isEmpty()) {
                try {
                    AppConfig.instance.update(api().fetchAppSettings())
                } catch (e: Exception) {
                    errors.value = Event(e)
                    return@launch
                }
            }
            loading.value = false
            countryEvents.value = AppConfig.instance.countries()
        }
    }

    fun load() = loadCountries()

    /** A provider's token: signs up when the server asked for it, otherwise logs in. */
    fun onThirdPartyToken(provider: LoginProvider, token: String?) {
        loginType = provider
        if (token.isNullOrEmpty()) {
            onThirdPartyError()
            return
        }
        if (signingUp && country != null) signUpByThirdParty(provider, token) else loginByThirdParty(provider, token)
    }

    fun onThirdPartyError() {
        loginResult.value = Event(LoginResult(LoginResult.FAILED, R.string.generic_err_undefined_error.toString()))
    }

    fun onThirdPartyCancel() {
        loginResult.value = Event(LoginResult(LoginResult.CANCELLED, null))
    }

    /**
     * Logs in with the provider's token; a 404 (no account for it) opens the terms sheet so the
     * user can sign up.
     */
    fun loginByThirdParty(provider: LoginProvider, token: String) {
        loading.value = true
        viewModelScope.launch {
            try {
                val response = api().loginByThirdParty(LoginByThirdPartyRequest(provider.name, token))
                finishLogin(UserService.instance.handleLoginResponse(response))
            } catch (e: Throwable) {
                loading.value = false
                if (e.hasStatusCode(404)) {
                    signingUp = true
                    loginResult.value = Event(LoginResult(LoginResult.SIGN_UP_NEEDED, null))
                    viewState.value = ShowSheetAction(TERMS_SHEET, "terms")
                } else {
                    loginResult.value = Event(failure(e))
                }
            }
        }
    }

    /** Signs up with the provider's token in the chosen [country], the terms being accepted. */
    fun signUpByThirdParty(provider: LoginProvider, token: String) {
        val iso = country?.iso
        loading.value = true
        viewModelScope.launch {
            try {
                val request = SignUpByThirdPartyRequest(provider.name, token, iso, "ANDROID",
                    !AppConfig.instance.containsCountry(iso), true)
                finishLogin(UserService.instance.handleLoginResponse(api().signUpByThirdParty(request)), signedUp = true)
            } catch (e: Throwable) {
                loading.value = false
                loginResult.value = Event(failure(e))
            }
        }
    }

    /** A new user first sees how the app works, which then routes them on (StartupViewModel). */
    private fun finishLogin(loggedIn: Boolean, signedUp: Boolean = false) {
        loading.value = false
        if (loggedIn) {
            signingUp = false
            loginResult.value = Event(LoginResult(LoginResult.LOGGED_IN, null))
            viewState.value = if (signedUp) NavigateAction(HOW_DOES_IT_WORK, clearTask = true,
                extras = bundleOf("IS_FROM_SIGN_UP" to true)) else NavigateAction(MAIN, clearTask = true)
        } else {
            loginResult.value = Event(LoginResult(LoginResult.FAILED, R.string.generic_error_servers_are_busy.toString()))
        }
    }

    /** The email log-in or sign-up was approved and its session saved: on to the main screen. */
    fun completeLogin(provider: LoginProvider, source: String) {
        loginType = provider
        finishLogin(true)
    }

    /** The email sign-up's first log-in: the sign-up is over. */
    fun completeSignup(provider: LoginProvider, source: String) {
        loginType = provider
        settings.AppSettings.usersettings.edit().putBoolean(SIGNUP_ONGOING, false).apply()
        finishLogin(true, signedUp = true)
    }

    /** Email log-in and sign-up; each call reports on the model it is given. */
    class EmailAuth {
        /** Sends the log-in email; too many tries in a row are refused with code 8. */
        fun authenticateEmail(viewModel: TermsViewModel, request: EmailAuthenticateRequest) {
            viewModel.viewModelScope.launch {
                try {
                    val response = viewModel.api().authByEmail(request)
                    viewModel.email = request.email
                    viewModel.loginResult.value = Event(LoginResult(LoginResult.EMAIL_SENT, null))
                    // A known email waits for its log-in to be approved; an unknown one signs up.
                    when (response.state) {
                        "WAIT" -> viewModel.viewState.value = NavigateAction(EMAIL_CODE,
                            extras = bundleOf("email" to request.email, "polling_id" to response.pollingId))
                        "TERMS" -> viewModel.viewState.value = NavigateAction(TERMS_ACCESS,
                            extras = bundleOf("email" to request.email))
                    }
                } catch (e: Throwable) {
                    viewModel.loginResult.value = Event(viewModel.failure(e))
                }
            }
        }

        /** Signs up by email; on success the message asks the user to open the email sent. */
        fun signUpByEmail(viewModel: TermsViewModel, request: SignUpByEmailRequest) {
            viewModel.loading.value = true
            viewModel.viewModelScope.launch {
                try {
                    viewModel.api().signUpByEmail(request)
                    // Its first log-in (from the email sent) completes the sign-up.
                    settings.AppSettings.usersettings.edit().putBoolean(SIGNUP_ONGOING, true).apply()
                    viewModel.loginResult.value = Event(LoginResult(LoginResult.SIGNED_UP,
                        R.string.profile_verify_email_popup_description.toString()))
                } catch (e: Throwable) {
                    viewModel.loginResult.value = Event(viewModel.failure(e))
                }
                viewModel.loading.value = false
            }
        }
    }

    private fun failure(e: Throwable): LoginResult = when {
        e is UserService.UserException -> LoginResult(LoginResult.FAILED, e.messageResId?.toString())
        e is IOException -> LoginResult(LoginResult.NO_CONNECTION, null)
        e.hasStatusCode(429) -> LoginResult(LoginResult.TOO_MANY_ATTEMPTS, null)
        else -> LoginResult(LoginResult.FAILED, R.string.generic_error_servers_are_busy.toString())
    }

    private fun api(): TgtgApi =
        (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api

    companion object {
        const val MAIN = "com.app.tgtg.activities.main.MainActivity"
        const val HOW_DOES_IT_WORK = "com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity"
        const val SIGNUP_ONGOING = "emailSignupOngoing"
        const val TERMS_SHEET = "app.terms.sheet.TermsBottomSheet"
        const val EMAIL_CODE = "com.app.tgtg.activities.login.email.EmailCodeAccessActivity"
        const val TERMS_ACCESS = "com.app.tgtg.activities.login.terms.TermsAccessActivity"
    }
}
