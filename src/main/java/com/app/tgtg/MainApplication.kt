/*
 * Sets up process-wide state once, in a fixed order, when the application is created. It plants a
 * debug logging tree, deletes a cached file once, opens the three preference stores and migrates
 * legacy preference keys. It then records Play services availability, configures the API client
 * with the stored server, and hands the context to the session and analytics singletons. Finally
 * it applies tracking consent and registers the foreground listener and the dependency registry,
 * while WorkManager builds its workers through the injected Hilt factory.
 */
package com.app.tgtg

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration

import analytics.Analytics

import app.api.ApiClientProvider

import co.datadome.sdk.DataDomeSDK

import com.app.tgtg.model.remote.Server
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics

import di.AppDependencies
import di.BaseApplication

import java.io.File

import javax.inject.Inject

import logging.Logger

import registry.DependencyRegistry

import reporting.ReportingClient

import session.AppConfig
import session.UserSession

import settings.AppSettings

import tracker.AnalyticsTracker

import utils.AppUtils

class MainApplication : BaseApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager asks the application for this configuration; workerFactory is lateinit, so it
     * must already be injected by the time WorkManager first asks.
     */
    override fun getWorkManagerConfiguration(): Configuration =
            Configuration.Builder()
                    .setWorkerFactory(workerFactory)
                    .build()

    override fun onCreate() {
        super.onCreate()

        // plant the debug tree
        val tree: Logger.Tree = Logger.DebugTree()
        // The tree list and the Logger.treeArray snapshot are changed under one lock, so the array
        // stays in step with the list.
        require(tree !== Logger.Forest) { "Cannot plant Timber into itself." }
        val trees = Logger.trees
        synchronized(trees) {
            trees.add(tree)
            Logger.treeArray = trees.toTypedArray()
        }

        try {
            val prefs = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            // The "fixed" flag makes the deletion happen once; an exception skips writing the
            // flag, so the attempt repeats on the next start instead of stopping startup.
            if (!prefs.contains("fixed")) {
                val f = File(filesDir, "ZoomTables.data")
                f.delete()
                prefs.edit().putBoolean("fixed", true).apply()
            }
        } catch (ignored: Exception) {
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        AppSettings.settings = getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings.pinSettings = getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppSettings.appsettings =
            getSharedPreferences(
                "TGTGas.PREF",
                Context.MODE_PRIVATE
            )
        // These keys are removed from the main store on every start; removing an absent key has no
        // effect.
        AppSettings.settings
            .edit()
            .remove("password")
            .remove("access_token")
            .remove("fb_id")
            .remove("latitude")
            .remove("longitude")
            .remove("IS_BUSINESS")
            .apply()

        // move a location saved under the old key to the current user's key
        if (AppSettings.preferences().getString(
                "location",
                "No selected location"
            ) != "No selected location" && AppSettings.selectedLocation() == "No selected location"
        ) {
            val location = AppSettings.preferences()
                .getString("location", "No selected location")!!
            val userKey = UserSession.instance.currentUser.userId + "_location"
            AppSettings.preferences().edit().putString(userKey, location).apply()
            AppSettings.preferences().edit().remove("location").apply()
        }

        // A value under the bare "_location" key is copied only when no location is selected yet,
        // then deleted; if a location is already selected, the old key stays in place.
        val userKey = "_location"
        if (AppSettings.preferences().getString(
                userKey,
                "No selected location"
            ) != "No selected location" && AppSettings.selectedLocation() == "No selected location"
        ) {
            val location = AppSettings.preferences()
                .getString(userKey, "No selected location")!!
            AppSettings.setLocation(location)
            AppSettings.preferences().edit().remove(userKey).apply()
        }

        // The old discover-tab flag is only deleted, never carried over, and a stored false is
        // left as it is.
        val key_IsDiscoverTabPreferred = "_IsDiscoverTabPreferred"
        if (AppSettings.preferences()
                .getBoolean(key_IsDiscoverTabPreferred, false)
        ) {
            AppSettings.preferences().edit().remove(key_IsDiscoverTabPreferred).apply()
        }

        // A legacy integer radius is copied as a double, e.g. 7 becomes 7.0; a stored 0 counts as
        // unset and is left untouched.
        val mileValue = "_customSelectedRadius"
        if (AppSettings.preferences()
                .getInt(mileValue, 0) != 0
        ) {
            AppSettings.setSelectedRadius(
                AppSettings.preferences()
                    .getInt(mileValue, 0).toDouble()
            )
            AppSettings.preferences().edit().remove(mileValue).apply()
        }

        // convert the former named radius into kilometres
        val key_selected_radius = "_selectedRadius"
        if (!AppSettings.preferences()
                .getString(key_selected_radius, "default")
                .equals("default", ignoreCase = true)
        ) {
            val selectedRadius = AppSettings.preferences()
                .getString(key_selected_radius, "default")
            if (selectedRadius != null) {
                // Mile names convert at about 1.609 km per mile, e.g. TWO_MILE gives 2 × 1.609 =
                // 3.218; kilometre names keep their value. An unknown name leaves the radius
                // unchanged, but the old key is still removed below.
                when (selectedRadius) {
                    "TWO_MILE" -> AppSettings.setSelectedRadius(3.218)
                    "THREE_MILES" -> AppSettings.setSelectedRadius(4.827)
                    "FIVE_MILES" -> AppSettings.setSelectedRadius(8.045)
                    "TEN_MILES" -> AppSettings.setSelectedRadius(16.09)
                    "TWENTY_MILES" -> AppSettings.setSelectedRadius(32.18)
                    "THREE_KM" -> AppSettings.setSelectedRadius(3.0)
                    "FIVE_KM" -> AppSettings.setSelectedRadius(5.0)
                    "TEN_KM" -> AppSettings.setSelectedRadius(10.0)
                    "FIFTEEN_KM" -> AppSettings.setSelectedRadius(15.0)
                    "THIRTY_KM" -> AppSettings.setSelectedRadius(30.0)
                }
            }
            AppSettings.preferences().edit().remove(key_selected_radius).apply()
        }

        // Any result other than SUCCESS is stored as false; the check and the write happen on
        // every start.
        val isPayApplicable =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        AppSettings.appsettings.edit()
            .putBoolean("_googlePlayAvailable", isPayApplicable).apply()

        val createdServer = AppSettings.appsettings.getString("currentServer", null)

        // If fromJson returns null, a default Server() is used.
        val currentServer = Server.fromJson(createdServer) ?: Server()

        ApiClientProvider.application = this
        ApiClientProvider.dataDomeSdk =
            DataDomeSDK.with(this, "YOUR_DATADOME_CLIENT_KEY", "22.8.10")
        ApiClientProvider.clientId = null
        ApiClientProvider.clientSecret = null
        ApiClientProvider.server = currentServer

        UserSession.instance.context = this
        AppConfig.instance.context = this
        Analytics.appContext = applicationContext

        // An existing install (not a first run) with no saved consent is recorded as opted in to
        // both basic and marketing collection, with zero timestamps; a first run gets no saved
        // settings here.
        if (!AppUtils.isFirstRun(applicationContext) && !AppSettings.trackingSettings().isTrackingSettingsSaved) {
            AppSettings.preferences()
                .edit()
                .putBoolean("isTrackingSettingsSaved", true)
                .putBoolean(
                    "allowBasicDataCollection",
                    true
                )
                .putBoolean(
                    "allowMarketingDataCollection",
                    true
                )
                .putLong(
                    "allowBasicDataCollectionTimeStamp",
                    0L
                )
                .putLong(
                    "allowMarketingDataCollectionTimeStamp",
                    0L
                )
                .apply()
        }

        // Basic consent turns on the analytics tracker, the reporting client and Firebase
        // collection before Analytics.initialize, which runs whatever the consent.
        if (AppSettings.trackingSettings().allowBasicDataCollection) {
            Analytics.startBasicTracking(this)
            AnalyticsTracker.instance.start()
            ReportingClient.getInstance().enable()
            FirebaseAnalytics.getInstance(Analytics.appContext).setAnalyticsCollectionEnabled(true)
        }

        Analytics.initialize(this)

        // Marketing tracking starts only after initialization, and only with marketing consent.
        if (AppSettings.trackingSettings().allowMarketingDataCollection) {
            Analytics.startMarketingTracking(this)
        }

        // The process-wide owner calls the listener's onStart each time the app as a whole comes
        // to the foreground, and only after all the setup above.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener(this))

        DependencyRegistry.dependencies = AppDependencies.instance
    }

    companion object Constants {
        const val DEFAULT_MODE = 0
    }
}
