package com.app.tgtg

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.f_2
import androidx.lifecycle.o_2

import analytics.AppStartTracker

import coroutines.CoroutineLauncher

import session.UserSession

import user.StartupRefreshBlock
import app.services.user.UserService

class AppLifecycleListener(val context: Context) : f_2 {

    override fun c(owner: o_2) {
        AppStartTracker.instance.track()

        // Refresh starts only for a logged-in user, and the current notification setting is read
        // at each call and handed to the refresh block.
        if (UserSession.instance.isLoggedIn()) {
            val service = UserService()
            val isShowNotification =
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            CoroutineLauncher.launch(service, null, StartupRefreshBlock(service, isShowNotification, null), 3)
        }
    }

    override fun a() {}
    override fun d() {}
    override fun e() {}
    override fun f() {}
    override fun g() {}
}
