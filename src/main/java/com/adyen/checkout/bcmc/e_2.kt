package com.adyen.checkout.bcmc

import android.app.Activity
import android.content.IntentSender
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import extensions.ViewExtensions
import insets.InsetsObserver as InsetsHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import app.ui.SnackbarBuilder
import update.AppUpdateFragment
import utils.AppUtils

/**
 * Shared callback that forwards each event to one of several targets.
 * [a] selects the target's behaviour and [b] holds the target itself.
 */
class e_2(@JvmField val b: Any, @JvmField val a: Int) :
  AdyenTextInputEditText.Listener,
  io.reactivex.rxjava3.functions.Consumer<Any>,
  OnSuccessListener<Any>,
  ActivityResultCallback<ActivityResult>,
  Continuation<Any, Any> {
  override fun accept(p: Any) {
    // Each case casts b to its own target type, so a and b must match.
    when (a) {
      2 -> {
        val activity = b as FilterActivity
        val margins = p as InsetsHelper.Margins
        val layout = activity.findCachedViewById(R.id.toolbar) as LinearLayout
        ViewExtensions.updateMargins(layout, top = margins.top)
        val button = activity.findCachedViewById(R.id.btnPositive) as Button
        AppUtils.applyBottomInset(button, margins.bottom)
      }
      // The opt-in screen (close button, graphics, negative button) is not in this app, and
      // nothing builds kind 3.
      3 -> throw UnsupportedOperationException("No OptInActivity in this app")
      5 -> {
        val activity = b as PhoneExplanationActivity
        val margins = p as InsetsHelper.Margins
        AppUtils.applyBottomInset(activity.binding.negativeButton, margins.bottom)
      }
      // This case ignores p and always passes false.
      6 -> @Suppress("UNCHECKED_CAST") (b as androidx.core.util.Consumer<Boolean>).accept(false)
      8 -> {
        val recyclerView = b as RecyclerView
        val margins = p as InsetsHelper.Margins
        val paddingLeft = recyclerView.paddingLeft
        val paddingTop = recyclerView.paddingTop
        val paddingRight = recyclerView.paddingRight
        val bottom = margins.bottom
        // Bottom padding is 32dp plus the bottom inset; the other sides keep their padding.
        recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, AppUtils.dpToPx(32) + bottom)
      }
      else -> {
        val snackbar = b as SnackbarBuilder
        val margins = p as InsetsHelper.Margins
        // The inset is stored before show, which applies it as the snackbar's bottom margin.
        snackbar.bottomMargin = margins.bottom
      }
    }
  }

  override fun onActivityResult(result: ActivityResult) {
    val activity = b as PrivacyActivity
    // Only result code 1338 shows the success snackbar.
    if (result.resultCode == 1338) {
      val snackbar = SnackbarBuilder(activity)
      snackbar.setMessageRes(R.string.privacy_request_data_snackbar_success)
      snackbar.session = activity
      snackbar.show()
    }
  }

  // Firebase Crashlytics' own continuation (report enqueued to DataTransport, then its file
  // deleted): Crashlytics is not in this app, and the app never hands this callback to a Task.
  override fun then(p: Task<Any>): Any =
    throw UnsupportedOperationException("Crashlytics keeps its own report continuation")

  override fun onSuccess(p: Any) {
    val fragment = b as AppUpdateFragment
    val info = p as AppUpdateInfo
    // The update flow starts only when an update is available (2) and its type is allowed. Send
    // failures are printed and not rethrown.
    if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
      try {
        fragment.appUpdateManager.registerListener(fragment)
        val manager = fragment.appUpdateManager
        manager.startUpdateFlowForResult(info, 0, fragment.context as Activity, 1269)
      } catch (e: IntentSender.SendIntentException) {
        e.printStackTrace()
      }
    }
  }

  // DataTransport's SQLiteEventStore producer: its interface is private to the library, so b is a
  // plain method, and the app never hands this object to the store.
  fun b(): Any? {
    val database = b as SQLiteDatabase
    // The transaction stays open after return and must be ended elsewhere with endTransaction.
    database.beginTransaction()
    return null
  }

  // A Firebase connector's bundle callback: a private library lambda whose interface is not
  // public, and the app never hands it this object.
  fun c(p: Bundle): Unit = throw UnsupportedOperationException("Firebase keeps its own bundle callback")

  override fun onTextChanged(p: Editable) {
    // Case 0 targets BcmcView; any other value targets AddressFormInput.
    when (a) {
      // Both are the Adyen views' own text lambdas, private in the served SDK; the views register
      // them themselves, and the app never hands this callback to a text field.
      0 -> throw UnsupportedOperationException("BcmcView keeps its own text listener")
      else -> throw UnsupportedOperationException("AddressFormInput keeps its own text listeners")
    }
  }
}
