/*
 * Shows the success screen after a donation, filling the title from the store name and playing a
 * Lottie animation shortly after the window attaches. onCreate copies the intent extras into the
 * ViewModel, then builds a Navigator that relaunches post-purchase navigation with the receipt and
 * destinations. The continue button reaches that Navigator only through the ViewModel, which drops
 * it in onDestroy. Views are looked up through getCachedView, so later lookups of the same id come
 * from the map.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import com.airbnb.lottie.LottieCompositionFactory as LottieCompositionLoader
import callbacks.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import app.postpurchase.PostPurchaseNavigator
import strings.formatWith
import viewmodels.DonationSuccessViewModel
import extensions.onClick as setOnClick

class DonationSuccessActivity : BaseActivity() {
    val viewById: MutableMap<Int, View> = LinkedHashMap()

    val viewModel: DonationSuccessViewModel by viewModels()

    lateinit var navigator: Navigator

    interface Navigator {
        fun navigate(receiptId: String?, destinations: ArrayList<String>)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Playback starts 400 ms after attachment, separately from when the composition loaded
        // below arrives.
        Handler().postDelayed({
            (getCachedView(R.id.offerValidView) as LottieAnimationView).playAnimation()
        }, 400)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.post_donation_success_view)
        viewModel.also { vm ->
            vm.storeName = intent.getStringExtra("STORE_NAME")
            vm.receiptId = intent.getStringExtra("RECEIPT_ID")
            // The intent must carry DESTINATIONS, because the non-null assertion throws otherwise.
            // The list is copied into a new ArrayList.
            vm.destinations = ArrayList(intent.getStringArrayListExtra("DESTINATIONS")!!)
        }
        // Without STORE_NAME the title keeps the text the layout gives it.
        if (viewModel.storeName != null) {
            val title = getCachedView(R.id.tvTitle) as TextView
            title.text = resources
                .getString(R.string.donations_success_title)
                .formatWith(viewModel.storeName!!)
        }
        navigator = object : Navigator {
            override fun navigate(receiptId: String?, destinations: ArrayList<String>) {
                PostPurchaseNavigator.relaunchWithReceipt(this@DonationSuccessActivity, receiptId, destinations)
            }
        }
        // The ViewModel holds this object, which captures the activity, so onDestroy sets it back
        // to null.
        viewModel.navigator = navigator
        val btnContinue = getCachedView(R.id.btnContinue) as Button
        btnContinue.setOnClick {
            val vm = viewModel
            // The safe call makes a tap do nothing once the navigator has been cleared.
            vm.navigator?.navigate(vm.receiptId, vm.destinations)
        }
        // Set Lottie animation
        LottieCompositionLoader.fromAsset(
            this,
            "donation_success.json"
        ).also { compositionTask ->
            compositionTask.addListener {
                val lottieAnimationView = getCachedView(R.id.offerValidView) as LottieAnimationView
                lottieAnimationView.setComposition(it)
            }
        }
        applyWindowInsets()
    }

    override fun onDestroy() {
        viewModel.navigator = null
        super.onDestroy()
    }

    // Views are cached once found; missing views are not cached
    fun getCachedView(v: Int): View? =
        viewById[v] ?: findViewById<View>(v)?.also { viewById[v] = it }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
