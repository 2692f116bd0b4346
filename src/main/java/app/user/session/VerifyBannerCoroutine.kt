/*
 * Publishes the result of the user repository's verifyBanner call on verifyBannerLiveData. Any
 * exception propagates to the launching scope.
 */
package app.user.session

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import kotlinx.coroutines.CoroutineScope

class VerifyBannerCoroutine(
    private val model: DiscoverViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.verifyBannerLiveData.value = model.userRepository.verifyBanner()
    }
}
