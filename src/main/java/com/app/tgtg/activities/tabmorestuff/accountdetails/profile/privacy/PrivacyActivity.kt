/*
 * Shows the privacy settings menu, hiding rows that depend on the user session or tracking state,
 * and hands each row's click to a handler built with this activity. Action rows open
 * PrivacyActionActivity through launchActionScreen, which puts the chosen action in the "ACTION"
 * extra and starts it with actionLauncher so the result returns here. When that screen ends with
 * RESULT_FIRST_USER this menu finishes too.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.callbacks2.SettingsClickListener
import app.hilt.base.InjectableActivity
import app.hilt.base.OnDeleteAccountClick
import app.hilt.base.OnExportDataClick
import app.hilt.base.OnPrivacyLinkClick
import app.hilt.base.OnThirdPartyClick
import app.hilt.base.OnTrackingClick
import app.databinding.PrivacyBinding
import com.adyen.checkout.bcmc.e_2
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import extensions.onClick as setOnClick
import extensions.setVisible
import session.UserSession
import utils.AppUtils

class PrivacyActivity : InjectableActivity() {

    // Closes this screen when the action screen reports that it completed
    private val actionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // RESULT_FIRST_USER is the first app-defined result code; a plain back press on the action
        // screen sets no result, so it returns RESULT_CANCELED and this menu stays open.
        if (it.resultCode == Activity.RESULT_FIRST_USER) {
            finish()
        }
        // A sent data request (1338) shows the success snackbar.
        e_2(this, 0).onActivityResult(it)
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PrivacyBinding

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the left-to-right slide, the reverse of the right-to-left slide used when the
        // action screen opens.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = PrivacyBinding.bind(layoutInflater.inflate(R.layout.privacy_view, null))
        setContentView(binding.root)

        AppUtils.setStatusBarColor(window, this, android.R.color.white)
        binding.toolbar.toolbar.setText(R.string.more_stuff_menu_item_privacy)
        // Business accounts never see the delete-account row.
        binding.miDeleteAccount.setVisible(!UserSession.instance.currentUser.isBusiness)
        binding.miTracking.isVisible = AppUtils.isTrackingEnabled(this)

        binding.miExportData.setOnClick(OnExportDataClick(this))
        binding.miDeleteAccount.setOnClick(OnDeleteAccountClick(this))
        binding.miPrivacyLink.setOnClick(OnPrivacyLinkClick(this))
        binding.miThirdParty.setOnClick(OnThirdPartyClick(this))
        binding.miTracking.setOnClick(OnTrackingClick(this))

        binding.toolbar.backButton.setOnClickListener(SettingsClickListener(this, 8))
        applyWindowInsets()
    }

    companion object {
        @JvmStatic
        fun launchActionScreen(activity: PrivacyActivity, action: String){
            val intent = Intent(activity, PrivacyActionActivity::class.java)
            intent.putExtra("ACTION", action)
            // The launcher was registered in a property initializer, before the activity started,
            // which registerForActivityResult requires.
            activity.actionLauncher.launch(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
