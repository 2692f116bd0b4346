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
import app.ui.SnackbarBuilder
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
        val layout = activity.findViewById<LinearLayout>(R.id.toolbar)
        ViewExtensions.updateMargins(layout, top = margins.top)
        val button = activity.findViewById<Button>(R.id.btnPositive)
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

  // The flexible in-app update fragment (AppUpdateInfo check, then startUpdateFlowForResult
  // with request 1269) is not in this app: LaunchActivity runs the update check itself, and
  // nothing hands this listener an update task.
  override fun onSuccess(p: Any) {
    throw UnsupportedOperationException("No AppUpdateFragment in this app")
  }

  // DataTransport's SQLiteEventStore producer (begin a transaction) and a Firebase connector's
  // bundle callback: both are private library lambdas whose interfaces are not public, and the
  // app never hands them this object.
  fun b(): Any? = throw UnsupportedOperationException("SQLiteEventStore keeps its own producer")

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
