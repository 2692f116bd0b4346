package app.alrivel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClientProvider
import app.api.TgtgApi
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import events.Event
import kotlinx.coroutines.launch
import network.hasStatusCode
import session.SessionRefresher
import session.UserSession

/**
 * State of the store self-sign-up flow (email, then phone, then country). Each step's work runs in
 * one of the *Continuation classes, launched here on viewModelScope.
 */
class AlriVelViewModel : ViewModel() {
    var selectedCountry: Country? = null
    val countries = MutableLiveData<List<Country>>()
    val loading = MutableLiveData<Event<Boolean>>()
    val navigateTo = MutableLiveData<Event<Int>>()
    val countryResult = MutableLiveData<Event<Boolean>>()
    val error = MutableLiveData<Event<Throwable>>()
    val email = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val phoneCountryCode = MutableLiveData<String>()

    fun loadCountries() = viewModelScope.launch { CountriesListContinuation(this@AlriVelViewModel)(this) }

    fun onEmailNext(userData: UserData) = viewModelScope.launch {
        loading.value = Event(true)
        EmailOnNextContinuation(this@AlriVelViewModel, userData)(this)
    }

    fun onPhoneNext(userData: UserData) = viewModelScope.launch {
        loading.value = Event(true)
        PhoneOnNextContinuation(this@AlriVelViewModel, userData)(this)
    }

    fun onCountryNext() = viewModelScope.launch {
        loading.value = Event(true)
        CountryOnNextContinuation(this@AlriVelViewModel)(this)
    }

    /** Sends the user's changes and saves the server's copy; null (with [error] set) when it fails. */
    suspend fun updateUserData(userData: UserData): UserData? = try {
        authorized { it.updateUser(userData) }.also { UserSession.instance.setUserData(it) }
    } catch (e: Exception) {
        loading.value = Event(false)
        error.value = Event(e)
        null
    }

    /** Asks the server to set up a store for the signed-in user; true when it accepted. */
    suspend fun createStore(): Boolean = try {
        val user = UserSession.instance.userData()
        authorized { it.selfOnboard(SelfOnboardRequest(user.email, user.phoneCountryCode, user.phoneNumber, selectedCountry?.iso)) }
        true
    } catch (e: Exception) {
        false
    }

    /** Runs [call], renewing the session once when the server answers 401. */
    private suspend fun <T> authorized(call: suspend (TgtgApi) -> T): T {
        SessionRefresher.instance.awaitSession()
        return try {
            call(api())
        } catch (e: Exception) {
            if (e.hasStatusCode(401) && SessionRefresher.instance.refreshToken()) call(api()) else throw e
        }
    }

    private fun api(): TgtgApi {
        if (ApiClientProvider.instance == null) ApiClientProvider.instance = ApiClientProvider(true)
        return ApiClientProvider.instance!!.api
    }
}
