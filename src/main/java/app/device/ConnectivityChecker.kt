package app.device

import android.content.Context
import utils.AppUtils

/** Tells whether the device has a network connection now. */
class ConnectivityChecker(private val context: Context) {
    fun isConnected(): Boolean = AppUtils.isNetworkAvailable(context)
}
