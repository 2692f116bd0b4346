package app.itemview.animations

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.databinding.Co2eInfoPopupBinding
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.services.sharing.ShareResultCallback
import com.app.tgtg.services.sharing.ShareTarget
import com.app.tgtg.services.sharing.SharingButtonTag
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.morestuff.MoreStuffFragment
import app.ui.InstagramShareBottomSheet
import app.callbacks2.EmbeddedCheckoutFragment as CheckoutFragment
import app.dialog.DialogHost
import util.CollectionUtils
import consent.ConsentCategory
import sheets.SheetController

/**
 * Click listeners shared by several screens; [type] selects the action.
 */
class ActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        // Each type expects a specific target class; a mismatched pair throws ClassCastException
        // only when the view is clicked.
        when(type)
        {
            0 -> // call the onBackpressed of the activity
            {
                val activity = (target as ItemViewActivity)
                activity.viewModel.showOverlay.value = false
                activity.onBackPressed()
            }

            1 ->
            {
                val tocClass = target as DialogHost

                // The basic data category opens with both basic data choices preselected; type 7
                // does the same for TrackingConsentActivity.
                val preSelectedList = CollectionUtils.listOfChoices(CollectionUtils.firstBasicDataChoice(), CollectionUtils.secondBasicDataChoice())

                tocClass.openConsentDetails(
                    ConsentCategory(
                        "BASIC_DATA_COLLECTION",
                        R.string.privacy_tracking_consent_technically_necessary_header,
                        R.string.privacy_tracking_consent_technically_necessary_detail_description,
                        preSelectedList
                    )
                )
            }

            2 ->
            {
                val helper:SheetController = target as SheetController
                helper.helper.close()
            }
            3 -> // navigate to checkout fragment
            {
                val activity = target as ManufacturerItemDetailsActivity
                val isCheckoutFlow = (activity as ManufacturerItemDetailsActivity).viewModel
                // The processing flag is cleared before the checkout sheet is shown.
                isCheckoutFlow.isProcessing = false
                val typeName = isCheckoutFlow.item.value
                // The item must already be loaded, or the !! throws; enter_from may be absent from
                // the saved state.
                CheckoutFragment.newBasicInstance( typeName!! as Item,isCheckoutFlow.savedStateHandle.get<String>("enter_from"),"adyencheckout://itemview.example")
                    .show(activity.supportFragmentManager, "CHECKOUT")
            }

            4 ->
            {
                val fragment = target as MoreStuffFragment

                val activity = fragment.requireActivity()
                val intent = Intent(activity, AccountDetailsActivity::class.java)
                activity.startActivity(intent)
                // Called right after startActivity, so the slide animation applies to this
                // transition.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            5 ->
            {
                val mPurchaseSuccessActivity = target as PurchaseSuccessActivity

                if (view.tag == SharingButtonTag.INSTAGRAM) // create an instagram custom popup
                {
                    // Unlike the other share buttons, a missing share manager throws here instead
                    // of doing nothing.
                    val shareManager = mPurchaseSuccessActivity.viewModel.shareManager!!
                    // This intent is only used to find Instagram activities that accept images; it
                    // is never started.
                    val intent =
                        Intent(Intent.ACTION_SEND).apply {
                            type = "image/*"
                            setPackage("com.instagram.android")
                        }

                    val pm = shareManager.context.packageManager

                    // Yields an empty list when no Instagram activity matches, and the sheet is
                    // still shown.
                    val packageLabels = shareManager.context.packageManager
                        .queryIntentActivities(intent, 0)
                        .map { shareTarget ->
                            val icon = shareTarget.loadIcon(pm)
                            val label = shareTarget.loadLabel(pm).toString()
                            // activityInfo.name is the activity's class name, not its package
                            // name.
                            val pkg = shareTarget.activityInfo.name
                            ShareTarget(icon, label, pkg)
                        }
                    InstagramShareBottomSheet(
                        mPurchaseSuccessActivity,
                        packageLabels,
                        // Story and feed each share to the Instagram activity of that name; a
                        // dismissed sheet reaches the activity through its cancel listener.
                        Runnable { packageLabels.firstOrNull { it.activityName == "com.instagram.share.handleractivity.StoryShareHandlerActivity" }?.let { mPurchaseSuccessActivity.onInstagramTargetSelected(it) } },
                        Runnable { packageLabels.firstOrNull { it.activityName == "com.instagram.share.handleractivity.ShareHandlerActivity" }?.let { mPurchaseSuccessActivity.onInstagramTargetSelected(it) } },
                        mPurchaseSuccessActivity
                    ).show()
                }
                else
                {
                    val model = mPurchaseSuccessActivity.viewModel
                    // Every non-Instagram share button must carry a SharingButtonTag, or the cast
                    // throws.
                    val tag = view.tag as SharingButtonTag
                    // Without a share manager the click does nothing, and no progress or click
                    // flag is set.
                    if (model.shareManager != null)
                    {
                        // Set before the ordinal check, so they are also set for ordinals with no
                        // branch below.
                        model.shareClicked.value = true
                        model.showProgress.value = true
                        // ordinals of SharingButtonTag: 0 Facebook, 1 Snapchat, 3 Twitter, 4 other apps
                        when (tag.ordinal)
                        {
                            // Matching on ordinal ties each branch to the declaration order of
                            // SharingButtonTag; reordering the enum changes which branch runs.
                            0 ->
                            {
                                if (model.callbackManager != null)
                                {
                                    val link = model.sharingUrl
                                    if (!link.isNullOrEmpty() && model.callbackManager != null)
                                    {
                                        val shareManager = model.shareManager
                                        if (shareManager != null)
                                        {
                                            val shareLink = model.sharingUrl!!
                                            val callbackManager = model.callbackManager!! as com.facebook.CallbackManager
                                            val content = ShareLinkContent.Builder()
                                                .setContentUrl(Uri.parse(shareLink))
                                                .setShareHashtag(ShareHashtag.Builder().setHashtag("#SaveFood").build())
                                                .build()
                                            // The share manager's context must be an Activity, or
                                            // this cast throws.
                                            val shareDialog = ShareDialog(shareManager.context as Activity)
                                            shareDialog.show(content)
                                            shareDialog.registerCallback(
                                                callbackManager,
                                                ShareResultCallback { model.onFacebookShareCompleted() }
                                            )
                                        }
                                        // Tracked whenever a link exists, even if the share
                                        // manager was null and no dialog was shown.
                                        model.trackShare("Facebook")
                                    }
                                }
                            }

                            1 ->
                            {
                                // Whether the value was null, false or true, progress ends up
                                // true.
                                if (model.showProgress.value != null)
                                {
                                    if (!model.showProgress.value!!)
                                    {
                                        model.showProgress.value = true
                                    }
                                }
                                else
                                {
                                    model.showProgress.value = true
                                }
                                // Runs on the IO dispatcher in viewModelScope, so it is cancelled
                                // when the view model is cleared; tracking below does not wait for
                                // it.
                                model.viewModelScope.launch(Dispatchers.IO) {
                                    model.shareOnSnapchat()
                                }
                                model.trackShare("Snapchat")
                            }

                            3 ->
                            {
                                val link = model.sharingUrl
                                if (!link.isNullOrEmpty())
                                {
                                    val shareLink = model.sharingUrl!!
                                    // Only the hashtag is encoded: "#SaveFood" becomes
                                    // "%23SaveFood", so the # is not read as a fragment start.
                                    val uri = Uri.parse(
                                        String.format(
                                            "https://twitter.com/intent/tweet?text=%s&url=%s",
                                            Uri.encode("#SaveFood"),
                                            shareLink
                                        )
                                    )
                                    val twitterIntent = Intent(Intent.ACTION_VIEW, uri)
                                    // Restricted to the Twitter app package; the intent is handed
                                    // over through shareIntent rather than started here.
                                    twitterIntent.setPackage("com.twitter.android")
                                    model.shareIntent.value = twitterIntent
                                    model.trackShare("Twitter")
                                }
                            }

                            4 ->
                            {
                                val link = model.sharingUrl
                                if (!link.isNullOrEmpty())
                                {
                                    val shareManager = model.shareManager!!
                                    // As with Twitter, the intent is published through shareIntent
                                    // for the screen to start.
                                    model.shareIntent.value = shareManager.getShareIntent(model.sharingUrl!!)
                                    model.trackShare("Other")
                                }
                            }
                        }
                    }
                }
            }

            6 -> // dismiss the popup
            {
                // The target is the popup itself.
                val popup = target as PopupWindow
                popup.dismiss()
            }

            7 ->
            {
                val tocActivity = target as TrackingConsentActivity

                val preSelectedList = CollectionUtils.listOfChoices(CollectionUtils.firstBasicDataChoice(), CollectionUtils.secondBasicDataChoice())
                tocActivity.openConsentDetails(
                    ConsentCategory(
                        "BASIC_DATA_COLLECTION",
                        R.string.privacy_tracking_consent_technically_necessary_header,
                        R.string.privacy_tracking_consent_technically_necessary_detail_description,
                        preSelectedList
                    )
                )
            }

            8 ->
            {
                val activity = target as DranoNiaActivity

                // A new dialog is created on every click; its button dismisses only that dialog.
                val dialog = Dialog(activity)
                val binding =
                    Co2eInfoPopupBinding.inflate(activity.layoutInflater)
                binding.btnPositive.setOnClickListener{
                    dialog.dismiss()
                }
                dialog.setContentView(binding.root)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A transparent window background means only the inflated layout's own drawing
                // shows.
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                // The dialog is shown only after its content, size and background are set.
                dialog.show()

            }

            else ->
            {
                (target as AutoRefundActivity).requestRefund(RefundType.REFUSE_REFUND)
            }
        }
    }

}
