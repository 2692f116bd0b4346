/*
 * Fills the shared opt-in template with the email texts and image, tracks the screen, and wires
 * both buttons through debounced listeners. A subscription to the activity's event stream is
 * registered with addDisposable. The receipt id and destinations read from the intent in onCreate
 * are what proceed hands to PostPurchaseNavigator, so proceed depends on onCreate having run.
 * Going back sets the email explanation flag to true.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation

import android.os.Bundle
import androidx.core.content.ContextCompat
import analytics.Analytics
import analytics.AnalyticsScreen
import app.itemview.animations.FadeAnimationHandler
import callbacks.BaseActivity
import extensions.DebouncedClickListener as DefensiveOnClickListener
import com.app.tgtg.R
import app.databinding.OptInTemplateBinding
import app.callbacks.MultiCallback
import app.listeners.DispatchConsumer
import app.postpurchase.PostPurchaseNavigator
import settings.AppSettings as AppSettings2

class EmailExplanationActivity : BaseActivity() {

    /**
     * Both are read from intent extras in onCreate, and either is null when its extra is absent.
     */
    var destinations: ArrayList<String>? = null
    var receiptId: String? = null

    override fun onBackPressed() {
        super.onBackPressed()
        // Every back press sets the email explanation flag to true before the slide animation
        // plays.
        AppSettings2.setEmailExplanationFlag(true)
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : OptInTemplateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiptId = intent.getStringExtra("RECEIPT_ID")
        destinations = intent.getStringArrayListExtra("DESTINATIONS")
        binding = OptInTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerText.text = getString(R.string.email_order_opt_in_title)
        binding.descriptionText.text = getString(R.string.email_order_opt_in_description)
        binding.positiveButton.text = getString(R.string.email_order_opt_in_btn_yes)
        binding.negativeButton.text = getString(R.string.email_order_opt_in_btn_no)
        binding.screenImage.setImageDrawable(ContextCompat.getDrawable(this,
            R.drawable.mail_opt_in
        ))
        Analytics.instance.track(AnalyticsScreen.SCREEN_POST_PURCHASE_EMAIL)
        binding.positiveButton.setOnClickListener(
            DefensiveOnClickListener(FadeAnimationHandler(this, 6))
        )
        binding.negativeButton.setOnClickListener(
            DefensiveOnClickListener(DispatchConsumer(this, 3))
        )

        // The subscription is handed to BaseActivity through addDisposable rather than kept in
        // this class.
        addDisposable(eventObservable().subscribe(MultiCallback(this, 6)))
    }

    /**
     * Proceed to the next view
     * @param [adjustSettings] Not used by this screen
     */
    fun proceed(adjustSettings: Boolean) {
        // Destinations are copied into a new list before being passed, or null is passed when none
        // were given. The receipt id may likewise be null.
        PostPurchaseNavigator.relaunchWithReceipt(this, this.receiptId, this.destinations?.let { ArrayList(it) })
    }

    companion object {
        @JvmField
        val defaultValue: Int = 0
    }
}
