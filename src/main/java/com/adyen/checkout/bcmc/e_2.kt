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
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import extensions.ViewExtensions
import insets.InsetsHelper
import ng.a0_2
import td.g
import app.ui.SnackbarBuilder
import update.AppUpdateFragment
import utils.AppUtils
import xb.q_2

/**
 * Shared callback that forwards each event to one of several targets.
 * [a] selects the target's behaviour and [b] holds the target itself.
 */
class e_2(@JvmField val b: Any, @JvmField val a: Int) :
  AdyenTextInputEditText.Listener,
  kj.b_2,
  qf.c_2,
  ActivityResultCallback<ActivityResult>,
  q_2.c_2,
  lg.a_2,
  td.a_2 {
  override fun accept(p: Any) {
    // Each case casts b to its own target type, so a and b must match.
    when (a) {
      2 -> {
        val activity = b as FilterActivity
        val margins = p as InsetsHelper.Margins
        val layout = activity.findCachedViewById(R.id.toolbar) as LinearLayout
        ViewExtensions.updateMargins(layout, margins.topMargin, 0, 13)
        val button = activity.findCachedViewById(R.id.btnPositive) as Button
        AppUtils.setBottomMargin(button, margins.bottomMargin)
      }
      3 -> {
        val activity = b as OptInActivity
        val margins = p as InsetsHelper.Margins
        AppUtils.setTopMargin(activity.binding!!.btnClose, margins.topMargin)
        AppUtils.setTopMargin(activity.binding!!.graphics, margins.topMargin)
        AppUtils.setBottomMargin(activity.binding!!.btnNegative, margins.bottomMargin)
      }
      5 -> {
        val activity = b as PhoneExplanationActivity
        val margins = p as InsetsHelper.Margins
        AppUtils.setBottomMargin(activity.binding.btnNegative, margins.bottomMargin)
      }
      // This case ignores p and always passes false.
      6 -> (b as q0.a_2).accept(false)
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
        // The inset is stored before updateLayout so the relayout uses it.
        snackbar.bottomInset = margins.bottom
        snackbar.updateLayout()
      }
    }
  }

  override fun onActivityResult(result: ActivityResult) {
    val activity = b as PrivacyActivity
    // Only result code 1338 shows the success snackbar.
    if (result.resultCode == 1338) {
      val snackbar = SnackbarBuilder(activity)
      snackbar.setMessage(R.string.privacy_request_data_snackbar_success)
      snackbar.owner = activity
      snackbar.show()
    }
  }

  override fun g(p: g): Any {
    val enqueued: Boolean
    // The report file is deleted only after a successful enqueue. A failed delete is logged, and
    // the result stays true.
    if (p.p()) {
      val report = p.l() as a0_2
      val logger = b0.d_2.f
      logger.b(
        android.support.v4.media.b_2.f("Crashlytics report successfully enqueued to DataTransport: ")
          .append(report.c()).toString()
      )
      val file = report.b()
      if (file.delete()) {
        logger.b(android.support.v4.media.b_2.f("Deleted report file: ").append(file.path).toString())
      } else {
        logger.q(
          android.support.v4.media.b_2.f("Crashlytics could not delete report file: ").append(file.path)
            .toString(), null
        )
      }
      enqueued = true
    } else {
      Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", p.k())
      enqueued = false
    }
    return enqueued
  }

  override fun onSuccess(p: Any) {
    val fragment = b as AppUpdateFragment
    val info = p as ff.a_2
    // The update flow starts only when info.a is 2 and the check on info returns non-null. Send
    // failures are printed and not rethrown.
    if (info.a == 2 && info.a(ff.c_2.c(0)) != null) {
      try {
        fragment.appUpdateManager.a(fragment)
        val manager = fragment.appUpdateManager
        manager.b(info, 0, fragment.context as Activity, 1269)
      } catch (e: IntentSender.SendIntentException) {
        e.printStackTrace()
      }
    }
  }

  override fun b(): Any? {
    val database = b as SQLiteDatabase
    // The transaction stays open after return and must be ended elsewhere with endTransaction.
    database.beginTransaction()
    return null
  }

  override fun c(p: Bundle) {
    (b as jg.a_2).a.c(p)
  }

  override fun onTextChanged(p: Editable) {
    // Case 0 targets BcmcView; any other value targets AddressFormInput.
    when (a) {
      0 -> BcmcView.d(b as BcmcView, p)
      else -> AddressFormInput.a(b as AddressFormInput, p)
    }
  }
}
