/*
 * Shows the tracking-consent choice and handles "accept all" itself. That path turns both
 * data-collection switches on in the view model, stores and sends them, and reports the consent
 * only when it differs from what was stored. It then starts the trackers the settings allow, logs
 * the opt-in and closes with RESULT_OK. The other two buttons hand their clicks to listener
 * objects built with this activity and a number. The view model is created lazily through the Hilt
 * activity factory, which relies on the component that generatedComponent builds on first use.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import analytics.AnalyticsScreen
import app.callbacks2.ActionClickListener
import app.callbacks2.ClickDispatcher
import callbacks.BaseActivity
import com.app.tgtg.R
import consent.ConsentCategory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import settings.AppSettings

/**
 * The tracking-consent screen (declared in the manifest): "accept all", "necessary only"
 * (ClickDispatcher kind 7) and close (ActionClickListener kind 10). Its view model comes from the
 * Hilt view-model factory, like the other Hilt screens.
 */
class TrackingConsentActivity : BaseActivity(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()

    val viewModel: TrackingConsentViewModel by viewModels()

    override fun generatedComponent(): Any {
        // The unlocked read skips the lock after the first call. The second read inside the lock
        // keeps two threads that both saw null from each building a manager.
        val manager = componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    /**
     * Wraps the default factory so Hilt can build view models such as viewModel; viewModels() asks
     * for this factory on first access.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tracking_consent_activity)
        findViewById<Button>(R.id.firstButton).setOnClickListener {
            // Setting consent fills both switches before save writes them. isChanged must be
            // checked before commit, because commit replaces the stored choice it compares
            // against.
            viewModel.consent = true
            viewModel.save()
            viewModel.apply()
            // E.g. a stored (false, false) becoming (true, true) is committed; a second "accept
            // all" with both already true sends no consent event.
            if (viewModel.isChanged()) viewModel.commit()
            proceed()
            Analytics.instance.track(AnalyticsScreen.ACTION_TRACKING_OPTIN, "Opt_In", "Accepted")
            navigateNext()
        }
        findViewById<Button>(R.id.secondButton).setOnClickListener(ClickDispatcher(this, 7))
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener(ActionClickListener(this, 10))
    }

    /** Starts the trackers the saved consent allows. */
    fun proceed() {
        val settings = AppSettings.trackingSettings()
        // Each tracker is started on its own; with basic allowed and marketing not, only basic
        // tracking starts.
        if (settings.allowBasicDataCollection) Analytics.startBasicTracking(this)
        if (settings.allowMarketingDataCollection) Analytics.startMarketingTracking(this)
    }

    /** Leaves the screen once the user has answered. */
    fun navigateNext() {
        setResult(RESULT_OK)
        finish()
        // The screen below keeps R.anim.stay while this one leaves with
        // slide_out_from_top_to_bottom.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }

    /** Shows what one consent category covers. */
    fun openConsentDetails(category: ConsentCategory) {
        // The OK button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(category.title)
            .setMessage(category.description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
