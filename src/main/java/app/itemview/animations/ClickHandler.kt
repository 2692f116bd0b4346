/*
 * Maps a click to one action chosen by the integer type, casting the untyped target to the class
 * that action needs. A mismatched type and target fail with a ClassCastException only when
 * clicked. Values other than 0 to 5 fall to the last branch, which sets a SAD rating on a
 * FeedbackBottomSheet. Types 1 and 5 open the MARKETING consent category, where
 * ActionClickListener opens the basic data one.
 */
package app.itemview.animations

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.recommendation.RecommendationSelectorCollectionTimeView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.app.tgtg.model.remote.item.response.Item
import app.ui.FeedbackBottomSheet
import app.ui.morestuff.MoreStuffFragment
import app.itemdetails.ManufacturerActions
import app.itembinding.ItemBindingState
import app.dialog.DialogHost
import analytics.AnalyticsScreen
import navigation.openWebView
import utils.AppUtils.isNetworkAvailable
import util.CollectionUtils
import consent.ConsentCategory

/**
 * Click listeners shared by several screens; [type] selects the action.
 */
class ClickHandler(private val target: Any, private val type: Int) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when(type)
        {
            0 ->
            {
                (target as ItemViewActivity).onMainButtonClick()
            }

            1 ->
            {
                val privacyPolicyClass = target as DialogHost

                // The MARKETING category preselects the two marketing choices. Type 5 opens the
                // same category through a TrackingConsentActivity.
                privacyPolicyClass.openConsentDetails(
                    ConsentCategory(
                        "MARKETING",
                        R.string.privacy_tracking_consent_marketing_header,
                        R.string.privacy_tracking_consent_marketing_detail_description,
                        CollectionUtils.listOfChoices(
                            CollectionUtils.firstMarketingChoice(),
                            CollectionUtils.secondMarketingChoice()
                        )
                    )
                )
            }
            2 -> // manufacturerClick
            {
                // Both holder.actions and holder.item are cast. This type works only for a binding
                // state whose actions are ManufacturerActions and whose item is an Item.
                val holder = target as ItemBindingState
                (holder.actions as ManufacturerActions).onItemClick(holder.item as Item)
            }
            3 ->  // openBlog
            {
                val fragment = target as MoreStuffFragment
                val context = fragment.requireContext()
                // The network check comes first. When offline, no event is tracked and no web view
                // opens; the fragment shows the connection error string instead.
                if (context.isNetworkAvailable())
                {
                    val vm = fragment.viewModel
                    vm.trackEvent(AnalyticsScreen.SCREEN_BLOG)
                    val activity = fragment.requireActivity()
                    // The blog URL is read from the current user settings at click time, so a
                    // changed setting applies on the next click.
                    activity.openWebView(
                        "blog",
                        session.UserSession.instance.userSettings().blogUrl,
                        R.string.webview_blog_title
                    )
                }
                else fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
            4 ->
            {
                val activity = target as RecommendationActivity
                // The clicked view itself is passed on, so a type 4 listener must be set on a
                // RecommendationSelectorCollectionTimeView or the cast fails.
                activity.selectCollectionTime(view as RecommendationSelectorCollectionTimeView)
            }

            5 ->
            {
                val privacyPolicyClass = target as TrackingConsentActivity

                privacyPolicyClass.openConsentDetails(
                    ConsentCategory(
                        "MARKETING",
                        R.string.privacy_tracking_consent_marketing_header,
                        R.string.privacy_tracking_consent_marketing_detail_description,
                        CollectionUtils.listOfChoices(
                            CollectionUtils.firstMarketingChoice(),
                            CollectionUtils.secondMarketingChoice()
                        )
                    )
                )
            }

            else ->
            {
                val dialog = target as FeedbackBottomSheet
                dialog.updateRating(FeedbackRating.SAD)
            }
        }
    }

}
