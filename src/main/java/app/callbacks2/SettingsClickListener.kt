/*
 * A second multi-purpose OnClickListener built the same way: onViewClickCallback selects a branch,
 * and viewClickCallback must be of the type that branch casts to. Branches step checkout quantity
 * up, dismiss a dialog, go back from several account screens, open the terms web view or the
 * recommendations screen, forward an option selection and record a necessary-only tracking choice.
 * Values 9 and above, and negatives, all take the tracking-consent branch.
 */
package app.callbacks2

import callbacks.BaseActivity
import app.callbacks2.EmbeddedCheckoutFragment as CheckoutFragment
import analytics.Analytics
import analytics.AnalyticsScreen as AnalyticsEvent
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import settings.AppSettings as AppHelper
import app.discover2.DiscoverNoRecommendationView as RecommendationCardView // the Discover card that opens the recommendations
import location.LocationScreen
import options.OptionViewHolder
import terms.TermsFragment
import utils.AppUtils.isNetworkAvailable

/**
 * Click listener shared by several screens; [onViewClickCallback] selects the action run on [viewClickCallback].
 */
class SettingsClickListener(
    val viewClickCallback: Any,
    val onViewClickCallback: Int,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (onViewClickCallback) {

            0 -> {
                val fragment = viewClickCallback as CheckoutFragment
                // This is the counterpart of ActionClickListener type 0 and adds one to the
                // current quantity.
                fragment.selectQuantity(fragment.getSelectedQuantity() + 1)
            }

            1 -> {
                val alertDialog = viewClickCallback as androidx.appcompat.app.AlertDialog
                alertDialog.dismiss()
            }

            2 -> {
                val screen = viewClickCallback as LocationScreen
                // Back is pressed on the screen's hosting activity, not on the screen itself.
                screen.hostActivity.onBackPressed()
            }

            3 -> {
                val fragment = viewClickCallback as TermsFragment
                val context = fragment.requireContext()
                // Connectivity is checked first, so an offline user gets an error message instead
                // of the web view opening.
                if (isNetworkAvailable(context)) {
                    // The URL is read from the configuration at click time, so a newer
                    // configuration is picked up.
                    val url = AppHelper.instance.getConfiguration().termsUrl
                    val title = R.string.webview_terms_and_condition_title
                    val activity = fragment.requireActivity()
                    AppHelper.openWebView(activity, "termsAndConditions", url, title)
                } else {
                    fragment.showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
            }

            4 -> {
                val view = viewClickCallback as RecommendationCardView
                // findActivity unwraps the view's context to its Activity. The explicit throw
                // covers a null result, and the cast below requires that activity to be a
                // BaseActivity.
                val context = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(view.context)
                    ?: throw NullPointerException("null cannot be cast to non-null type com.app.tgtg.activities.BaseActivity")
                val baseActivity = context as BaseActivity
                Intent(baseActivity, RecommendationActivity::class.java).apply {
                    putExtra("IS_FROM_DISCOVER", true)
                }.also {
                    // The result returns to baseActivity.onActivityResult under request code 656,
                    // so any handler there must match that number.
                    baseActivity.startActivityForResult(it, 656)
                }
                // overridePendingTransition must follow the start call for its slide animations to
                // apply to that transition.
                baseActivity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            5 -> {
                val activity = viewClickCallback as PaymentDetailActivity
                activity.onBackPressed()
            }

            6 -> {
                val fragment = viewClickCallback as ProfileActivity
                fragment.onBackPressed()
            }

            7 -> {
                val handler = viewClickCallback as OptionViewHolder
                // The holder pushes its own option to its onSelected consumer, so the holder must
                // be bound before it is clicked.
                handler.onSelected.accept(handler.option)
            }

            8 -> {
                val activity = viewClickCallback as PrivacyActivity
                activity.onBackPressed()
            }

            else -> {
                // accept only the necessary tracking
                val activity = viewClickCallback as TrackingConsentActivity
                // This uses the same consent sequence as ActionClickListener type 2, but it ends
                // with proceed and navigateNext on the activity instead of dismissing a dialog.
                activity.viewModel.consent = false
                activity.viewModel.save()
                activity.viewModel.apply()
                if (activity.viewModel.isChanged()) {
                    activity.viewModel.commit()
                }
                activity.proceed()
                Analytics.instance.track(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                activity.navigateNext()
            }
        }
    }
}
