/*
 * Shows the purchase success screen: it binds the layout by hand, crops the background, loads and
 * plays a Lottie animation, and builds a row of share buttons for installed social apps plus a
 * generic one. The ViewModel supplies intent extras through its SavedStateHandle and pushes share
 * intents, button enablement and the manufacture title as observed events. The activity hands the
 * ViewModel a ShareManager and a result forwarder in onCreate and takes them back in onDestroy.
 * Both bottom buttons go through finishOrShare, which either closes the screen or relaunches
 * post-purchase navigation. On first creation the purchased quantity is added to the stored impact
 * count.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieCompositionFactory as LottieCompositionLoader
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import databinding.PurchaseSuccessViewBinding
import app.postpurchase.PostPurchaseNavigator
import settings.AppSettings
import share.ShareManager
import com.app.tgtg.services.sharing.SharingButtonTag as SharePlatform
import sharing.BaseShareActivity
import socialimpl.ActivityResultForwarderImpl
import app.ui.LoadingPopupWindow
import utils.AppUtils
import extensions.onClick as setOnClick

class PurchaseSuccessActivity : BaseShareActivity(), DialogInterface.OnCancelListener {

    //region VARIABLES
    lateinit var binding: PurchaseSuccessViewBinding
    val viewModel: PurchaseSuccessViewModel by viewModels()
    /**
     * The loading popup is created lazily on first use, and onResume and onBackPressed dismiss it.
     */
    val navigator: LoadingPopupWindow by lazy { LoadingPopupWindow(this) }
    lateinit var callbackManager: ActivityResultForwarderImpl
    /**
     * Holds every share button added in onCreate, so onCancel and the click handlers can toggle
     * all of them.
     */
    val shareButtons = ArrayList<Button>()
    //endregion

    //region LIFECYCLE
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Status bar styling
        AppUtils.setStatusBarColor(window, this, R.color.background_beige)

        // Bind the layout, failing on the first missing view
        val view = layoutInflater.inflate(R.layout.purchase_success_view, null, false)
        // Looks the id up in the inflated tree and throws with the resource name when it is
        // absent, so a layout missing any of these views fails in onCreate.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val animationView = requireView<LottieAnimationView>(R.id.animationView)
        // The bottom half and image views are only checked for presence, because the binding does
        // not take them.
        requireView<Space>(R.id.bottomhalf)
        val btnNegative = requireView<Button>(R.id.btnNegative)
        val btnPositive = requireView<Button>(R.id.btnPositive)
        val description = requireView<TextView>(R.id.description)
        val fullImage = requireView<ImageView>(R.id.fullImage)
        val hashTag = requireView<TextView>(R.id.hashTag)
        requireView<ConstraintLayout>(R.id.image)
        val root = view as ConstraintLayout
        val sharingLayout = requireView<LinearLayout>(R.id.sharingLayout)
        val splitImage = requireView<LinearLayout>(R.id.splitImage)
        val title = requireView<TextView>(R.id.title)
        val tophalfImage = requireView<ImageView>(R.id.tophalfImage)
        binding = PurchaseSuccessViewBinding(
            animationView,
            btnNegative,
            btnPositive,
            description,
            fullImage,
            hashTag,
            root,
            sharingLayout,
            splitImage,
            title,
            tophalfImage
        )
        // The content is the inflated root built here rather than a layout id, so binding refers
        // to the views actually on screen.
        setContentView(root)

        // Initialize callback manager
        callbackManager = ActivityResultForwarderImpl()
        // onActivityResult forwards every result to this object.
        viewModel.callbackManager = callbackManager

        // Top half of the background image
        binding.tophalfImage.also { imageView ->
            imageView.setImageBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.success_bg_2_main
                ).run {
                    // Keeps the full width but only the top 210 dp of the decoded image, converted
                    // to pixels. Bitmap.createBitmap throws if the image is shorter than that.
                    Bitmap.createBitmap(this, 0, 0, this.width, AppUtils.dpToPx(210))
                }
            )
        }

        // Set Lottie animation
        LottieCompositionLoader.fromAsset(
            this,
            "purchase_success_animation.json"
        ).also { task ->
            task.addListener {
                // The composition arrives asynchronously, and playback is started separately in
                // onAttachedToWindow.
                binding.animationView.setComposition(it)
            }
        }

        // Initialize share manager
        val shareManager = ShareManager(this)
        viewModel.shareManager = shareManager
        // This local list shadows the field and collects the buttons in display order before they
        // go into the layout.
        val shareButtons = ArrayList<Button>()
        if (shareManager.isAppInstalled("com.facebook.katana")) {
            shareManager.createShareButton(
                SharePlatform.FACEBOOK,
                R.drawable.share_button_facebook_purchase
            ).let { button ->
                shareButtons.add(button)
            }
        }
        if (shareManager.isAppInstalled("com.instagram.android")) {
            shareManager.createShareButton(
                SharePlatform.INSTAGRAM,
                R.drawable.share_button_instagram_purchase
            ).let { button ->
                shareButtons.add(button)
            }
        }
        if (shareManager.isAppInstalled("com.snapchat.android")) {
            shareManager.createShareButton(
                SharePlatform.SNAPCHAT,
                R.drawable.share_button_snapchat_purchase
            ).let { button ->
                shareButtons.add(button)
            }
        }
        // Twitter is offered only when at most two buttons exist so far. If Facebook, Instagram
        // and Snapchat are all installed, the count is three and Twitter is skipped, so together
        // with the generic button there are at most four.
        if (shareManager.isAppInstalled("com.twitter.android") && shareButtons.size <= 2) {
            shareManager.createShareButton(
                SharePlatform.TWITTER,
                R.drawable.share_button_twitter_purchase
            ).let { button ->
                shareButtons.add(button)
            }
        }
        // The generic button is added whatever apps are installed, so the row is never empty.
        shareManager.createShareButton(
            SharePlatform.GENERIC,
            R.drawable.share_button_generic_purchase
        ).let { button ->
            shareButtons.add(button)
        }
        shareButtons.forEach { button ->
            binding.sharingLayout.addView(button)
            this.shareButtons.add(button)
            // A tap first disables every share button, then passes the tapped view to
            // ActionClickListener. The buttons are re-enabled by onCancel or a true sharingEnabled
            // event.
            button.setOnClickListener {
                this.shareButtons.forEach { shareButton ->
                    shareButton.isClickable = false
                }
                // The share itself, for the platform in the button's tag.
                app.itemview.animations.ActionClickListener(this, 5).onClick(it)
            }
        }

        applyWindowInsets()

        // Observe LiveData events
        viewModel.also { vm ->
            vm.shareIntent.observe(this) { intent ->
                startActivity(intent)
            }
            // This observer toggles the local list, which holds the same buttons as the field.
            vm.sharingEnabled.observe(this) { enabled ->
                shareButtons.forEach { button ->
                    button.isClickable = enabled
                }
            }
            vm.manufactureFlag.observe(this) { isManufacture ->
                if (isManufacture) {
                    // Only a true value changes the title, and false leaves it as it is.
                    binding.title.text = getString(R.string.purchase_success_title_manufacture)
                }
            }
        }

        // Set UI listeners
        binding.also { b ->
            b.btnNegative.also { button ->
                button.setOnClick {
                    // Both buttons do the same thing, which finishOrShare decides.
                    finishOrShare(this)
                }
            }

            b.btnPositive.also { button ->
                button.setOnClick {
                    finishOrShare(this)
                }
            }
        }

        // Manufacturer purchases get their own title
        if (viewModel.savedStateHandle.get<Boolean>("IS_MANUFACTURE") ?: false) {
            // A missing IS_MANUFACTURE key counts as false.
            binding.title.text = getString(R.string.purchase_success_title_manufacture)
        }

        // Add the purchased quantity to the stored impact
        if (savedInstanceState == null) AppSettings.run {
            // This runs only when there is no saved state, so recreating the activity, such as
            // after a rotation, does not add the same quantity twice. A missing QUANTITY adds 0.
            getImpact().let { impact ->
                impact.magicBagCount += (viewModel.savedStateHandle.get<Int>("QUANTITY") ?: 0)
                setImpact(impact)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Playback begins 500 ms after the window attaches and is posted to the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.animationView.playAnimation()
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading popup still showing when the user comes back to this screen, for
        // example from an external share app.
        navigator.dismissLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes each activity result on to the forwarder, so whatever registered with it gets the
        // result.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ViewModel outlives the activity across recreation, and the ShareManager was built
        // with this activity, so both references are dropped here.
        viewModel.also { vm ->
            vm.shareManager = null
            vm.callbackManager = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigator.dismissLoading()
        // Plays the same slide transition as the finish path in finishOrShare.
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
    }

    override fun onCancel(dialog: DialogInterface?) {
        // Called when a dialog this activity listens to is cancelled. It re-enables the buttons
        // that a share tap disabled.
        shareButtons.forEach { button ->
            button.isClickable = true
        }
    }
    //endregion

    companion object {
        const val DEFAULT_VALUE = 0

        fun finishOrShare(activity: PurchaseSuccessActivity) {
            // destinations is empty only when the DESTINATIONS extra is present and empty. When
            // the extra is absent, the ViewModel returns a one-item list, so the relaunch branch
            // is taken.
            when (activity.viewModel.destinations.isEmpty()) {
                true -> {
                    activity.finish()
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_left_to_right,
                        R.anim.slide_out_from_left_to_right
                    )
                }
                else -> {
                    // Relaunches with the stored receipt id, which may be null, and the
                    // destination list.
                    PostPurchaseNavigator.relaunchWithReceipt(
                        activity,
                        activity.viewModel.savedStateHandle.get<String>("RECEIPT_ID"),
                        activity.viewModel.destinations
                    )
                }
            }
        }
    }
}
