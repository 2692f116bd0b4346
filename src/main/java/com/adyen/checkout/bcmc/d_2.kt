package com.adyen.checkout.bcmc

import android.database.Cursor
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.customview.RecommendationEmptyCard
import com.app.tgtg.model.remote.order.OrderState
import com.google.firebase.abt.AbtException
import app.contactus2.RemoveContactRowAction
import extensions.ViewExtensions
import favorites.MapOverlayFragment
import insets.InsetsObserver as InsetsHelper
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import td.b0_2
import td.g
import td.j_2
import utils.AppUtils
import xb.q_2

/**
 * Shared callback that forwards each event to one of several targets.
 * [a] selects the target's behaviour and [b] holds the target itself.
 */
class d_2(@JvmField val b: Any, @JvmField val a: Int) :
  AdyenTextInputEditText.Listener,
  kj.b_2,
  SwipeRefreshLayout.OnRefreshListener,
  ActivityResultCallback<ActivityResult>,
  q_2.a_2,
  td.a_2 {
  override fun accept(p: Any) {
    // Case 2 expects an EmailAccessActivity in b; any other value expects a BucketBrowserActivity,
    // and a mismatched target fails the cast.
    when (a) {
      2 -> {
        val activity = b as EmailAccessActivity
        val margins = p as InsetsHelper.Margins
        AppUtils.setTopMargin(activity.binding!!.header, margins.topMargin)
        AppUtils.setBottomMargin(activity.binding!!.content, margins.bottomMargin)
      }
      else -> {
        val activity = b as BucketBrowserActivity
        val margins = p as InsetsHelper.Margins
        val view: View = activity.findCachedViewById(R.id.recommendationEmptyCard) as RecommendationEmptyCard
        val paddingLeft = (activity.findCachedViewById(R.id.recommendationEmptyCard) as RecommendationEmptyCard)
          .paddingLeft
        val top = margins.top
        // Top padding is 48dp plus the top inset, so 10px of inset at density 1 gives 58px. Left
        // and right padding are kept and bottom becomes the bottom inset.
        view.setPadding(
          paddingLeft,
          AppUtils.dpToPx(48) + top,
          (activity.findCachedViewById(R.id.recommendationEmptyCard) as RecommendationEmptyCard).paddingRight,
          margins.bottom
        )
      }
    }
  }

  override fun apply(p: Any): Any? {
    val store = b as q_2
    val cursor = p as Cursor
    // Rows are read from the cursor's current position with an int in column 0 and a string in
    // column 1. The cursor is not closed here.
    while (cursor.moveToNext()) {
      val id = cursor.getInt(0)
      val name = cursor.getString(1)
      store.c(id, ub.c_2.a_2.MESSAGE_TOO_OLD, name)
    }
    return null
  }

  override fun onActivityResult(result: ActivityResult) {
    when (a) {
      5 -> {
        val activity = b as ContactUsActivity
        // -1 is Activity.RESULT_OK; other result codes are ignored.
        if (result.resultCode == -1) {
          val data = result.data
          // Fall back to the captured photo when the result carries no image
          val uri = if (data == null || data.data == null) activity.photoUri else data.data!!
          if (uri == null) {
            activity.showErrorMessage(R.string.generic_err_undefined_error)
          } else {
            activity.viewModel.attachments.add(uri)
            val view = View.inflate(activity, R.layout.contact_us_attachment_view, null)
            (view.findViewById<View>(R.id.ivImage) as ImageView).setImageURI(uri)
            // Inserting before the last child keeps that child at the end. On an empty container
            // the index is -1, which appends.
            val index = activity.binding.attachmentsContainer.childCount - 1
            activity.binding.attachmentsContainer.addView(view, index)
            ViewExtensions.setSafeClickListener(view, RemoveContactRowAction(activity, view))
            // Adding is disabled once two attachments are held.
            activity.setAddAttachmentEnabled(activity.viewModel.attachments.size < 2)
          }
        }
      }
      else -> {
        val activity = b as OrderListActivity
        val resultCode = result.resultCode
        // Codes 123, 130 and 131 update the order state, 128 updates the rating, and all others
        // return without change.
        if (resultCode != 123) {
          if (resultCode == 128) {
            val data = result.data
            if (data == null || !data.hasExtra("orderId")) {
              return
            }
            val orderId = data.getStringExtra("orderId")
            // A missing rating is passed as 0.
            val rating = data.getIntExtra("overallRating", 0)
            activity.adapter.updateOrder(orderId!!, rating)
            return
          }
          if (resultCode != 130 && resultCode != 131) {
            return
          }
        }
        val data = result.data
        if (data != null && data.hasExtra("orderId")) {
          val orderId = data.getStringExtra("orderId")
          val state = data.getSerializableExtra("orderState") as OrderState
          activity.adapter.updateOrder(orderId!!, state = state)
        }
      }
    }
  }

  override fun g(p: g): Any? {
    return when (a) {
      // The latch is released whatever the task's outcome.
      8 -> {
        val latch = b as CountDownLatch
        latch.countDown()
        null
      }
      else -> {
        val remoteConfig = b as ph.a_2
        // Returns true only when the task succeeded. Each store is cleared under its own lock.
        if (p.p()) {
          val cache = remoteConfig.d
          synchronized(cache) {
            cache.c = j_2.e(null) as b0_2
          }
          val storage = cache.b
          synchronized(storage) {
            storage.a.deleteFile(storage.b)
          }
          if (p.l() != null) {
            val experiments = (p.l() as qh.c_2).d
            // Experiments are forwarded only when b is set. Parse and ABT failures are logged and
            // not rethrown.
            if (remoteConfig.b != null) {
              try {
                val list = ph.a_2.c(experiments)
                remoteConfig.b.c(list)
              } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
              } catch (e: AbtException) {
                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
              }
            }
          } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
          }
          true
        } else {
          false
        }
      }
    }
  }

  override fun onRefresh() {
    val fragment = b as MapOverlayFragment
    val binding = fragment.binding!!
    // The empty state is hidden first so it does not show while items reload.
    binding.emptyStateBinding.root.visibility = View.GONE
    // Items are reset only when the adapter holds any.
    if (fragment.adapter.itemCount != 0) {
      fragment.resetItems()
    }
    fragment.loadItems(fragment.viewModel.nextPage())
  }

  override fun onTextChanged(p: Editable) {
    // Case 0 targets BcmcView; any other value targets AddressFormInput.
    when (a) {
      0 -> BcmcView.e(b as BcmcView, p)
      else -> AddressFormInput.g(b as AddressFormInput, p)
    }
  }
}
