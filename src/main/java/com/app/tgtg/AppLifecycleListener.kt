/*
 * Reacts to the app coming to the foreground: each onStart records an app start and, for a
 * logged-in user only, launches a startup refresh on a new UserService, while every other
 * lifecycle callback does nothing.
 */
package com.app.tgtg

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import analytics.AppStartTracker

import kotlinx.coroutines.launch

import session.UserSession

import user.StartupRefreshBlock
import app.services.user.UserService

class AppLifecycleListener(val context: Context) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        AppStartTracker.instance.track()

        if (UserSession.instance.isLoggedIn()) {
            val service = UserService()
            // Notification permission is read again on each start, so a change made in system
            // settings while the app was away reaches the refresh block.
            val isShowNotification =
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            service.launch(block = StartupRefreshBlock(service, isShowNotification))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
