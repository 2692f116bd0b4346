/*
 * Fills the shared opt-in template with the phone number texts, image and a Lottie animation,
 * tracks the screen, and wires both buttons through debounced listeners. An event stream
 * subscription is registered with addDisposable. The receipt id and destinations read from the
 * intent in onCreate are passed on by proceed. The phone explanation flag is set to true on back,
 * and set to false by proceed only when adjustPrompts is true.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import android.os.Bundle
import androidx.core.content.ContextCompat
import actions.NegativeButtonAction
import analytics.Analytics
import analytics.AnalyticsScreen
import callbacks.BaseActivity
import extensions.DebouncedClickListener as DefensiveOnClickListener
import com.app.tgtg.R
import composition.CompositionListener
import app.databinding.OptInTemplateBinding
import app.listeners.ScreenActionConsumer
import app.postpurchase.PostPurchaseNavigator
import settings.AppSettings as AppSettings2

class PhoneExplanationActivity: BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OptInTemplateBinding
    var destinations: ArrayList<String>? = null
    var receiptId: String? = null

    override fun onBackPressed() {
        super.onBackPressed()
        // Back always sets the phone explanation flag to true, the opposite of what proceed(true)
        // writes.
        AppSettings2.setPhoneExplanationFlag(true)
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiptId = intent.getStringExtra("RECEIPT_ID")
        destinations = intent.getStringArrayListExtra("DESTINATIONS")
        binding = OptInTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerText.text = getString(R.string.phone_explanation_title)
        binding.descriptionText.text = getString(R.string.phone_explanation_description)
        binding.positiveButton.text = getString(R.string.phone_explanation_positive_button)
        binding.negativeButton.text = getString(R.string.phone_explanation_negative_button)
        binding.screenImage.setImageDrawable(ContextCompat.getDrawable(this,
            R.drawable.phone_opt_in
        ))
        // fromAsset loads the composition asynchronously and delivers it to CompositionListener,
        // while playAnimation is requested right away without waiting for it.
        com.airbnb.lottie.LottieCompositionFactory.fromAsset(this, "message.json").addListener(CompositionListener(this))
        binding.animation.playAnimation()
        Analytics.instance.track(AnalyticsScreen.SCREEN_PHONE_NUMBER)
        binding.positiveButton.setOnClickListener(
            DefensiveOnClickListener(ScreenActionConsumer(this, 3))
        )
        binding.negativeButton.setOnClickListener(
            DefensiveOnClickListener(NegativeButtonAction(this, 4))
        )
        // The subscription is handed to BaseActivity through addDisposable rather than kept in
        // this class.
        addDisposable(eventObservable().subscribe(com.adyen.checkout.bcmc.e_2(this, 5)))
    }

    /**
     * Proceed to the next view
     * @param [adjustPrompts] Whether or not to adjust prompt settings. This is only valid in
     * [PhoneExplanationActivity]
     */
    fun proceed(adjustPrompts: Boolean) {
        // Flag outcomes: back gives true, proceed(true) gives false, and proceed(false) leaves the
        // flag as it was. For example, after a back press followed by proceed(false), the flag
        // stays true.
        if (adjustPrompts) {
            AppSettings2.setPhoneExplanationFlag(false)
        }
        // Destinations are copied into a new list, or null is passed when none were given.
        PostPurchaseNavigator.relaunchWithReceipt(this, this.receiptId, this.destinations?.let { ArrayList(it) })
    }

    companion object {
        @JvmField
        val defaultValue: Int = 0
    }
}
