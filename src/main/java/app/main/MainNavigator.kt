package app.main

import androidx.core.app.NotificationManagerCompat
import app.contactus.ContactUsDataSource
import app.contactus.UserRepository
import app.contactus.VoucherRepository
import app.device.ConnectivityChecker
import session.LocationManager

/**
 * The main screen's services, which ApplicationComponent's ActivityCImpl.injectorMainActivity
 * puts in MainActivity.mainNavigator.
 * No first-commit file calls a member of it beyond the constructor.
 */
class MainNavigator(
    val contactUs: ContactUsDataSource,
    val userRepository: UserRepository,
    val voucherRepository: VoucherRepository,
    val locationManager: LocationManager,
    val connectivityChecker: ConnectivityChecker,
    val notificationManager: NotificationManagerCompat,
) {
    /** Whether the user gets notifications from this app. */
    fun notificationsEnabled(): Boolean = notificationManager.areNotificationsEnabled()

    /** Whether a location is chosen or the device can give one. */
    fun hasLocation(): Boolean = locationManager.isLocationSet() || locationManager.hasLocationPermission()

    fun isOnline(): Boolean = connectivityChecker.isConnected()
}
