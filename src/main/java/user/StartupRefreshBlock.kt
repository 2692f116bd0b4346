package user

import app.services.user.UserService
import kotlinx.coroutines.CoroutineScope

/** Refreshes the startup data of a signed-in user when the app comes to the foreground. */
class StartupRefreshBlock(
    private val service: UserService,
    private val allowPushNotifications: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.refreshStartupData(allowPushNotifications)
    }
}
