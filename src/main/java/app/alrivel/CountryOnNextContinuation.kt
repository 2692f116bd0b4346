/*
 * Creates the store through the view model and tracks the signup-complete action only on success.
 * It then clears the loading flag and publishes the outcome as a one-shot event.
 */
package app.alrivel

import events.Event
import analytics.Analytics
import analytics.AnalyticsScreen
import kotlinx.coroutines.CoroutineScope

class CountryOnNextContinuation(private val viewModel: AlriVelViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val success = viewModel.createStore()
        if (success)
            Analytics.instance.track(AnalyticsScreen.ACTION_STORE_SIGNUP_COMPLETE)
        viewModel.loading.value = Event(false)
        viewModel.countryResult.value = Event(success)
    }
}
