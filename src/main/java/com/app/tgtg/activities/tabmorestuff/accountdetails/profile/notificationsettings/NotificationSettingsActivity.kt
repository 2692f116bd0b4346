/*
 * Shows a newsletter switch and a push-notification switch; the push switch and its subtitle are
 * visible only when the stored "_googlePlayAvailable" flag is true. onCreate saves the starting
 * newsletter and push states in the view model as baselines. Each onResume compares the system
 * notification permission with the push baseline, tracks a change, re-syncs both switches and
 * stores the push preference on the session. Turning the newsletter switch hands off to a
 * coroutine in the view model.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsScreen
import databinding.NotificationSettingsBinding as MultiLayoutBinding
import app.onboarding.ClickDispatcher
import app.settings.PushSwitchListener
import app.settings.SettingsBaseActivity
import settings.AppSettings as AppSettings2
import utils.AppUtils
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationSettingsActivity : SettingsBaseActivity() {
    private val viewModelDelegate = viewModels<NotificationSettingsViewModel>()
    private lateinit var binding: MultiLayoutBinding
    var initialized = true

    val viewModel: NotificationSettingsViewModel
        get() = viewModelDelegate.value

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MultiLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.setStatusBarColor(window, this, android.R.color.white)

        // Both switch labels use the same font.
        val typeface = ResourcesCompat.getFont(this, R.font.gilroy_black)
        binding.primaryView.typeface = typeface
        binding.secondaryView.typeface = typeface

        // A missing key reads as false, which hides the push option.
        if (!AppSettings2.appsettings.getBoolean("_googlePlayAvailable", false)) {
            binding.subtitleText.visibility = View.GONE
            binding.secondaryView.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.secondaryView.visibility = View.VISIBLE
        }

        (binding.primaryControl.backButton as ImageButton).setOnClickListener(ClickDispatcher(this, 6))
        binding.primaryView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != viewModel.isNewsletterOptedIn()) {
                // lifecycleScope cancels the suspend update if the activity is destroyed.
                lifecycleScope.launch {
                    viewModel.updateNewsSwitchChanged(isChecked)
                }
            }
        }
        // This switch is only shown on devices with google play
        binding.secondaryView.setOnCheckedChangeListener(PushSwitchListener(this))

        // Setting the baseline before the first onResume means that first resume sees no
        // difference and tracks nothing. Example: permission on here, off after the user changes
        // it in system settings and returns, so the next resume tracks "Opt_Out" once and moves
        // the baseline to false.
        viewModel.pushOptIn = viewModel.areSystemNotificationsEnabled(this)
        viewModel.newsletterOptIn = viewModel.isNewsletterOptedIn()
        finishSetup()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    override fun onResume() {
        super.onResume()
        (binding.primaryControl.titleView as TextView).setText(R.string.notification_settings_toolbar_title)

        if (viewModel.pushOptIn != viewModel.areSystemNotificationsEnabled(this)) {
            viewModel.pushOptIn = viewModel.areSystemNotificationsEnabled(this)
            viewModel.analytics.track(
                AnalyticsScreen.ACTION_CHANGE_PUSH_OPTIN,
                "Answer",
                if (viewModel.areSystemNotificationsEnabled(this)) "Opt-In" else "Opt_Out")
        }

        // Both switches are re-synced on every resume because notification permission can change
        // outside the app while it is in the background.
        binding.secondaryView.isChecked = viewModel.areSystemNotificationsEnabled(this)
        binding.primaryView.isChecked = viewModel.isNewsletterOptedIn()

        // Keep the stored push preference in sync with the system setting
        val model = viewModel
        val pushEnabled = model.areSystemNotificationsEnabled(baseContext)
        // setPushEnabled is called only when the stored preference differs, but the preference is
        // written every time so it always ends up equal to the system state.
        if (pushEnabled != model.session.userData().wantsPushNotifications()) {
            model.analytics.setPushEnabled(pushEnabled)
        }
        model.session.userData().setWantsPushNotifications(pushEnabled)
    }
}
