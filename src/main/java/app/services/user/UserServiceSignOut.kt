package app.services.user

import android.content.Context
import app.api.ApiClientProvider
import com.app.tgtg.model.remote.UserSettings
import session.UserSession

/** The profile's logout (LogoutConfirmHandler), first step: forgets the signed-in user's settings kept on the device. */
fun UserService.clearUserSettings() {
    UserSession.instance.setUserSettings(UserSettings())
}

/**
 * The profile's logout, second step: tells the server the session ends (a failure, e.g. offline,
 * does not keep the user signed in), then forgets the user and the tokens on the device.
 */
suspend fun UserService.signOutUser(@Suppress("UNUSED_PARAMETER") context: Context) {
    runCatching { (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api.logout() }
    UserSession.instance.logout()
}
