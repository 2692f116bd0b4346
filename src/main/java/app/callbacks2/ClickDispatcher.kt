/*
 * Routes clicks from many unrelated screens through a single View.OnClickListener. The constructor
 * pairs a target object with an integer id, and on each click the target is cast to the class that
 * id's branch expects, so a mismatched pair throws ClassCastException only when clicked. The
 * branches cover checkout step navigation, declining tracking consent in a dialog or an activity,
 * skipping onboarding, leaving manufacturer screens, opening a More Stuff sub-screen, privacy
 * deletion and data requests, returning to the main discover screen, a hidden tap-counted server
 * picker and closing a dialog fragment. Every unmatched id is treated as an in-app message click.
 */
package app.callbacks2

import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.Analytics
import analytics.AnalyticsScreen
import app.callbacks.ResultCallback
import extensions.DebouncedClickListener
import app.dialog.DialogHost
import app.inappmessage.InAppMessageClickListener
import app.listeners.DispatchConsumer
import app.listeners.IndexedAction
import app.listeners.SwitchConsumer
import app.onboarding.OnboardingFragment
import app.privacy.action.DeleteAccountLauncher
import app.privacy.action.EmailConfirmClick
import app.privacy.action.EmailDismissListener
import app.privacy.action.SendDataLauncher
import app.ui.ConfirmPopupBuilder
import app.ui.DialogFragmentHost
import app.ui.loadServerList
import app.ui.ServerPickerPopup
import app.ui.morestuff.MoreStuffFragment
import utils.AppUtils
import app.navigation.MainDestination
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import com.braze.models.inappmessage.IInAppMessageImmersive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared click listener; clickId selects which screen's action runs on the target.
class ClickDispatcher(
    val target: Any,
    val clickId: Int
) : View.OnClickListener {
    /**
     * The clicked view v is never read; everything comes from target and clickId, which are fixed
     * at construction.
     */
    override fun onClick(v: View?) {
        when (clickId) {
            // Moves the embedded checkout to step 1.
            0 -> {
                val fragment = target as EmbeddedCheckoutFragment
                fragment.goToStep(1)
            }
            1 -> {
                // Declining tracking consent from the dialog clears consent, then calls save,
                // apply and refresh in that order, and commits only if isChanged reports a change.
                // Afterwards the host is notified, the opt-in dismissal is tracked, and the
                // optional onDismiss callback runs before the dialog closes.
                val handler = target as DialogHost
                handler.viewModel.consent = false
                handler.viewModel.save()
                handler.viewModel.apply()
                handler.viewModel.refresh()
                if (handler.viewModel.isChanged()) {
                    handler.viewModel.commit()
                }
                handler.notifyDismissed()
                Analytics.instance.track(
                    AnalyticsScreen.ACTION_TRACKING_OPTIN,
                    "Opt_In",
                    "Dismissed"
                )
                handler.onDismiss?.invoke()
                handler.dismiss()
            }
            2 -> {
                // The skip is tracked with the current step name as Source before the view model
                // records it. The hosting activity is then finished rather than moving to another
                // step.
                val fragment = target as OnboardingFragment
                fragment.eventTrackingManager.track(
                    AnalyticsScreen.ACTION_SKIP_ONBOARDING,
                    "Source",
                    fragment.currentStepName()
                )
                fragment.viewModel.skipOnboarding()
                fragment.requireActivity().finish()
            }
            3 -> {
                // Resets the view model's loading flag to false before going back.
                val activity = target as ManufacturerItemDetailsActivity
                activity.viewModel.loading.setValue(false)
                activity.onBackPressed()
            }
            4 -> {
                // Logs the same ACTION_SKIP_ONBOARDING event that the onboarding skip uses, with
                // this screen's name as Source, then finishes the about screen.
                val activity = target as ManufacturerAboutActivity
                activity.eventTrackingManager.track(
                    AnalyticsScreen.ACTION_SKIP_ONBOARDING,
                    "Source",
                    activity.getCurrentScreenName()
                )
                activity.finish()
            }
            5 -> {
                val fragment = target as MoreStuffFragment
                val activity = fragment.requireActivity()
                val intent = Intent(activity, DranoNiaActivity::class.java)
                // overridePendingTransition is called right after startActivity so that the
                // right-to-left slide applies to this launch.
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            6 -> {
                val activity = target as PrivacyActionActivity
                // A delete-account request only shows a confirmation with a danger-styled positive
                // button, and that button launches the deletion. Any other privacy action is a
                // data request, which first needs a usable email.
                if (activity.viewModel.isDeleteAccount()) {
                    val builder = ConfirmPopupBuilder(activity)
                    builder.setTitleRes(R.string.privacy_delete_account_popup_title)
                    builder.setMessageRes(R.string.privacy_delete_account_popup_description)
                    builder.setPositiveTextRes(R.string.privacy_delete_account_popup_positive_button)
                    builder.setNegativeTextRes(R.string.privacy_delete_account_popup_negative_button)
                    builder.setPositiveDanger()
                    builder.positiveAction = DeleteAccountLauncher(activity)
                    builder.build()
                } else {
                    val checkoutUser = activity.viewModel.accountSettings.currentUser
                    val email = checkoutUser.email
                    // Without a valid email, the user is asked to type one in a popup anchored on
                    // the screen's tertiary view. With a valid email, a confirmation popup shows
                    // that address instead.
                    if (!AppUtils.isValidEmail(email)) {
                        val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
                        val root = inflater.inflate(R.layout.email_confirm_popup, null)
                        val popupWindow = PopupWindow(root, -1, -2)
                        val positiveButton = root.findViewById<Button>(R.id.btnPositive)
                        val negativeButton = root.findViewById<Button>(R.id.btnNegative)
                        val emailInput = root.findViewById<EditText>(R.id.etEmail)
                        val errorLabel = root.findViewById<TextView>(R.id.tvError)
                        
                        // The exterior area, the negative button and the positive button each get
                        // a debounced listener. Only EmailConfirmClick receives the input and
                        // error views, so it is the one that checks the typed address.
                        root.findViewById<View>(R.id.clPopupExterior).setOnClickListener(DebouncedClickListener(ResultCallback(popupWindow, 3)))
                        positiveButton.setOnClickListener(DebouncedClickListener(EmailConfirmClick(activity, emailInput, errorLabel, popupWindow)))
                        negativeButton.setOnClickListener(DebouncedClickListener(ResultCallback(popupWindow, 8)))
                        // Focusability is set before showAtLocation because it takes effect when
                        // the window is shown, and the EditText needs it to receive keyboard
                        // input; the soft keyboard is then toggled on.
                        popupWindow.isFocusable = true
                        popupWindow.softInputMode = 16
                        popupWindow.showAtLocation(activity.binding.tertiaryView as ConstraintLayout, 17, 0, 0)
                        val inputManager = activity.getSystemService("input_method") as InputMethodManager
                        inputManager.toggleSoftInput(1, 0)
                        popupWindow.setOnDismissListener(EmailDismissListener(activity))
                        AppUtils.lockWindow(popupWindow)
                    } else {
                        val builder = ConfirmPopupBuilder(activity)
                        builder.setTitleRes(R.string.privacy_request_data_popup_description)
                        // This branch runs only after isValidEmail accepted the address, which
                        // becomes the popup's message text.
                        builder.message = email!!
                        builder.setPositiveTextRes(R.string.privacy_request_data_popup_positive_button)
                        builder.setNegativeTextRes(R.string.privacy_request_data_popup_negative_button)
                        val dispatch = SendDataLauncher(activity)
                        builder.positiveAction = dispatch
                        builder.build()
                    }
                }
            }
            7 -> {
                // This is the same decline sequence as branch 1, but on the consent activity. Here
                // proceed() runs before the dismissal is tracked, and navigateNext moves on
                // instead of dismissing a dialog.
                val activity = target as TrackingConsentActivity
                activity.viewModel.consent = false
                activity.viewModel.save()
                activity.viewModel.apply()
                activity.viewModel.refresh()
                if (activity.viewModel.isChanged()) {
                    activity.viewModel.commit()
                }
                activity.proceed()
                Analytics.instance.track(
                    AnalyticsScreen.ACTION_TRACKING_OPTIN,
                    "Opt_In",
                    "Dismissed"
                )
                activity.navigateNext()
            }
            8 -> {
                val activity1 = target as TelvaRexActivity
                val first = activity1.viewModel
                // First_Bag is true only for exactly one adapter item whose magicBagCount is 0.
                // For example, one item with a count of 0 gives true, and two items give false
                // whatever their counts.
                val isFirstMagicBag = activity1.adapter.items.size == 1 && activity1.adapter.items[0].magicBagCount == 0

                val props = HashMap<String, Any>()
                props["Source"] = "Impact_Tracking"
                props["First_Bag"] = isFirstMagicBag
                first.defaultConfig.track(AnalyticsScreen.ACTION_SAVE_BAG, props)

                val action = MainDestination.Action.NONE
                val dest = MainDestination.Destination.DISCOVER
                // Opens MainActivity on the discover destination with no action, filter or token.
                // finishAffinity then closes this activity and the activities below it in the same
                // task.
                val intentNext = Intent(activity1, MainActivity::class.java).apply {
                    putExtra("DESTINATION", dest)
                    putExtra("ACTION", action)
                    putExtra("FILTER", null as Parcelable?)
                    putExtra("TOKEN", null as String?)
                }
                activity1.startActivity(intentNext)
                activity1.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
                activity1.finishAffinity()
            }
            9 -> {
                // Counts taps for the hidden server picker. lastUpdated is set only on the first
                // tap of a window, so the 3000 ms is measured from that tap. For example, taps at
                // 0, 1000 and 3500 ms count 1, 2 and then reset to 1. The picker opens only when
                // the count equals 7, so further taps in the same window open nothing.
                val popup = target as ServerPickerPopup
                val now = System.currentTimeMillis()
                if (popup.lastUpdated != 0L && now - popup.lastUpdated <= 3000L) {
                    popup.selectedIndex++
                } else {
                    popup.lastUpdated = now
                    popup.selectedIndex = 1
                }
                // Seven taps within three seconds of each other open the server picker
                if (popup.selectedIndex == 7) {
                    val layoutInflater = popup.activity.getSystemService("layout_inflater") as LayoutInflater
                    val layout = layoutInflater.inflate(R.layout.debug_build_pop_up, null)
                    // The layout is stored on the popup and read back into a local, so the null
                    // check can smart-cast the mutable property.
                    popup.popupAnchor = layout
                    val popupAnchor = popup.popupAnchor
                    if (popupAnchor != null) {
                        popup.popupWindow = PopupWindow(popupAnchor, -2, -1)
                        popup.confirmButton = popupAnchor.findViewById(R.id.btnConfirm)
                        popup.cancelButton = popupAnchor.findViewById(R.id.btnCancel)
                        popup.serverRadioGroup = popupAnchor.findViewById(R.id.rgServerSelector)
                        val host = popup.activity
                        // The server list is loaded in a coroutine only when the hosting activity
                        // is itself a CoroutineScope; otherwise loadServerList is never called.
                        if (host is CoroutineScope) {
                            host.launch { popup.loadServerList() }
                        }
                        popup.confirmButton?.setOnClickListener(DebouncedClickListener(IndexedAction(popup, 6)))
                        popup.cancelButton?.setOnClickListener(DebouncedClickListener(SwitchConsumer(popup, 7)))
                        // The window is made focusable before it is shown centred over
                        // triggerView, and it is passed to AppUtils.lockWindow only after showing.
                        popup.popupWindow!!.isFocusable = true
                        popup.popupWindow!!.showAtLocation(
                            popup.triggerView,
                            17,
                            0,
                            0
                        )
                        AppUtils.lockWindow(popup.popupWindow!!)
                    }
                }
            }
            10 -> {
                val dialogFragment = target as DialogFragmentHost
                // A missing dialog makes this click do nothing.
                if (dialogFragment.dialog != null) {
                    dialogFragment.dialog!!.dismiss()
                }
            }
            else -> {
                val listener = target as InAppMessageClickListener
                // An immersive message forwards the tap to the click handler only when it has no
                // buttons, so a tap on an immersive message with buttons is ignored here. Every
                // non-immersive message always forwards the tap.
                val inAppMessage = listener.inAppMessage
                if (inAppMessage is IInAppMessageImmersive) {
                    if (inAppMessage.messageButtons.isEmpty()) {
                        listener.clickHandler.onClicked(
                            listener.context,
                            listener.buttonId,
                            inAppMessage
                        )
                    }
                } else {
                    listener.clickHandler.onClicked(
                        listener.context,
                        listener.buttonId,
                        inAppMessage
                    )
                }
            }
        }
    }
}

/** Skipping onboarding from the dispatcher records the skip (as the onboarding Skip button does). */
private fun viewmodel.TermsViewModel.skipOnboarding() = AppUtils.setSkippedFromOnboarding()
