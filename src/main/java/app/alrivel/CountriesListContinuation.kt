/*
 * Fills the view model's country list, fetching app settings from the API only when the cached
 * config has no countries. A failed fetch ends the call with the view model unchanged. The
 * selected country is the entry whose ISO code matches the user's, and any error while publishing
 * is ignored.
 */
package app.alrivel

import app.api.ApiClientProvider
import session.AppConfig
import session.UserSession
import kotlinx.coroutines.CoroutineScope

class CountriesListContinuation(private val viewModel: AlriVelViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            if (AppConfig.instance.countries().isEmpty()) {
                // Create the shared API client on first use
                if (ApiClientProvider.instance == null)
                    ApiClientProvider.instance = ApiClientProvider(true)
                val provider = ApiClientProvider.instance!!
                AppConfig.instance.update(provider.api.fetchAppSettings())
            }
        } catch (e: Exception){
            return
        }
        // Update data in ViewModel
        try {
            AppConfig.instance.countries()?.also { countryList ->
                for(country in countryList) {
                    // The loop never breaks, so if several entries share the ISO code the last one
                    // wins.
                    if (country.iso == UserSession.instance.userData().countryIso) {
                        viewModel.selectedCountry = country
                    }
                }
            }
            viewModel.countries.value = AppConfig.instance.countries()
        } catch (e: Exception) { }
    }
}
