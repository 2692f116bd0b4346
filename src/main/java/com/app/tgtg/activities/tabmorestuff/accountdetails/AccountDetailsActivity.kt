/*
 * Shows the account-details menu, wiring the profile, payment and manufacturer rows to click
 * listeners built with this activity. Leaving by the toolbar arrow or by system back always goes
 * through onBackPressed, which adds a slide transition. Each resume refreshes the payment row's
 * expired breadcrumb from the session's current user.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails

import accountmenu.PaymentMethodsClickListener
import accountmenu.ProfileClickListener
import accountmenu.RecommendationsClickListener
import android.os.Bundle
import android.view.Window
import callbacks.BaseActivity
import com.app.tgtg.R
import session.UserSession
import app.databinding.MenuBinding
import extensions.onClick as safeClick
import extensions.setupToolbarScroll
import utils.AppUtils.setStatusBarColor

class AccountDetailsActivity : BaseActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        // Called right after super.onBackPressed so the slide animation replaces the default exit
        // transition; finish() is then called explicitly.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    lateinit var binding: MenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, because the framework rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = MenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleText.setText(R.string.more_stuff_menu_item_account_details)

        binding.profileItem.safeClick(ProfileClickListener(this))
        binding.paymentItem.safeClick(PaymentMethodsClickListener(this))
        binding.manufacturerItem.safeClick(RecommendationsClickListener(this))

        binding.toolbar.backButton.setOnClickListener {
            onBackPressed()
        }

        window.setStatusBarColor(this, R.color.background_beige)

        setupToolbarScroll(binding.toolbar.toolbarLayout, binding.menuScroll)
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume rather than once in onCreate, so coming back to this screen shows
        // the current user's flag.
        binding.paymentItem.setExpiredPaymentBreadcrumb(UserSession.instance.currentUser.hasExpiredPaymentMethods)
    }
}
