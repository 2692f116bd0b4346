/*
 * One OnClickListener class serves many screens: onViewClickCallback picks a branch, and
 * viewClickCallback is cast to the type that branch needs, so the two must be chosen together.
 * Branches range from stepping checkout quantity down and sharing an item, to a necessary-only
 * tracking choice, map recentering, a timed tooltip and tab toggling. Any value outside 0 to 12,
 * negatives included, falls to the InfoFragment branch. A wrong target type fails with
 * ClassCastException only when the view is clicked.
 */
package app.callbacks2

import app.itemdetails.ManufacturerAdapter.ItemViewHolder
import analytics.Analytics
import analytics.AnalyticsScreen as AnalyticsEvent
import android.app.Dialog
import android.content.Intent
import android.view.View
import map.MapFragment as BrowseMapFragment // the Browse tab's map page
import app.callbacks2.MultiRunnable
import app.callbacks2.EmbeddedCheckoutFragment as CheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.app.tgtg.model.remote.item.response.Item
import app.dialog.DialogHost as TrackingConsentDialog
import info.InfoFragment
import app.itemdetails.ManufacturerActions as ManufacturerListListener
import map.Coordinates
import com.app.tgtg.activities.recommendation.RecommendationSelectorCollectionTimeView
import sheet.ActionSheet
import terms.TermsFragment
import app.ui.FeedbackBottomSheet as FeedbackView
import ui.TooltipPopup
import util.randomString
import app.drarefen.DrareFenView as ActionCardView // the phone prompt whose submit button this is
import java.util.concurrent.TimeUnit

/**
 * Click listener shared by several screens; [onViewClickCallback] selects the action run on [viewClickCallback].
 */
class ActionClickListener(
    val viewClickCallback: Any,
    val onViewClickCallback: Int,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (onViewClickCallback) {
            0 -> {
                val fragment = viewClickCallback as CheckoutFragment
                // Steps the quantity down by one; SettingsClickListener type 0 is the matching
                // increment.
                fragment.selectQuantity(fragment.getSelectedQuantity() - 1)
            }

            1 -> {
                val handler = viewClickCallback as ItemViewActivity
                // Nothing happens while the item LiveData has no value yet.
                handler.viewModel.item.value?.let { item ->
                    val model: ItemViewViewModel = handler.viewModel
                    // The share event is tracked before the chooser opens, so it counts attempts,
                    // not completed shares.
                    model.analytics.track(AnalyticsEvent.ACTION_SHARE_ITEM_INITIATED)

                    randomString(48)
                    randomString(10)
                    // The link ends with a slash after the item id; for example, id 123 gives
                    // .../item/123/.
                    val deepLink = "https://share.app.example/item/" + item.information.itemId + "/"

                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, deepLink)
                        type = "text/plain"
                    }
                    // Wrapping the intent in a chooser makes the system ask for the target app
                    // each time instead of using a default.
                    val shareIntent = Intent.createChooser(sendIntent, "")
                    handler.startActivity(shareIntent)
                }
            }

            2 -> {
                // accept only the necessary tracking
                val alertDialog = viewClickCallback as TrackingConsentDialog
                // The calls run in a fixed order: consent is set to false, then save and apply,
                // then commit only if isChanged reports a difference.
                alertDialog.viewModel.consent = false
                alertDialog.viewModel.save()
                alertDialog.viewModel.apply()
                if (alertDialog.viewModel.isChanged()) {
                    alertDialog.viewModel.commit()
                }
                alertDialog.notifyDismissed()
                Analytics.instance.track(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                // onConsentGiven fires here too, so the host continues the same way after a
                // necessary-only choice.
                alertDialog.onConsentGiven?.invoke()
                alertDialog.onDismiss?.invoke()
                // dismiss comes last, after notifyDismissed, the analytics event and both
                // callbacks have run.
                alertDialog.dismiss()
            }

            3 -> {
                val handler = viewClickCallback as ActionSheet
                handler.close()
            }

            4 -> {
                // show the selected marker, or else move the camera to the known location
                val handler = viewClickCallback as BrowseMapFragment
                // Without a known user location the click does nothing, even when a marker is
                // selected.
                if (handler.userLocation != null) {
                    // The elvis branch runs when selectedMarker is null, or when showMarker itself
                    // returns null; only then does the camera move to the user's coordinates.
                    handler.selectedMarker?.let {
                        handler.mapAdapter.showMarker(
                            it,
                            null,
                            null
                        )
                    } ?: Coordinates(
                        handler.userLocation!!.latitude,
                        handler.userLocation!!.longitude
                    ).let { handler.moveCamera(it) }
                }
            }

            5 -> {
                val handler = viewClickCallback as ItemViewHolder
                (handler.callbacks as ManufacturerListListener).onAboutClicked()
            }

            6 -> {
                val fragment = viewClickCallback as TermsFragment
                // The popup is created on the first click and reused on later ones.
                if (fragment.popup == null)
                    fragment.popup = TooltipPopup(fragment.context)

                fragment.popup?.show(fragment.view)

                // Two follow-ups are queued on the main thread, MultiRunnable type 1 after 500 ms
                // and type 2 after 1000 ms, and each holds the fragment until it runs.
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(MultiRunnable(fragment, 1), TimeUnit.MILLISECONDS.toMillis(500L))
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(MultiRunnable(fragment, 2), TimeUnit.SECONDS.toMillis(1L))
            }

            7 -> {
                (viewClickCallback as ActionCardView).presenter.onSubmit()
            }

            8 -> {
                val handler = viewClickCallback as RecommendationActivity
                // The clicked view itself is passed on, so this listener must be attached to a
                // RecommendationSelectorCollectionTimeView.
                handler.onCollectionTimeSelected(p0 as RecommendationSelectorCollectionTimeView)
            }

            9 -> {
                // toggle the selected tab between 0 and 1
                val handler = viewClickCallback as HiddenStoresActivity
                val model: HiddenStoresViewModel = handler.viewModel
                // Only 0 selects tab 1; null or any other value selects tab 0. For example, 0
                // gives 1, 1 gives 0, and 2 gives 0.
                val selected = model.selectedTab().value as Int?
                if (selected == null || selected != 0) model.selectedTab().setValue(0) else model.selectedTab().setValue(1)
            }

            10 -> {
                val activity = viewClickCallback as TrackingConsentActivity
                activity.onBackPressed()
            }

            11 -> {
                val dialog = viewClickCallback as Dialog
                dialog.dismiss()
            }

            12 -> {
                val handler = viewClickCallback as FeedbackView
                handler.updateRating(FeedbackRating.NEUTRAL)
            }

            else -> {
                // Every unlisted value lands here, so a wrong id shows up as a failed cast to
                // InfoFragment.
                val handler = viewClickCallback as InfoFragment
                handler.onActionClicked()
            }
        }
    }
}
