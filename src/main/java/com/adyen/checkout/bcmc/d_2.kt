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
import app.contactus2.RemoveContactRowAction
import app.orderlist.MonthlyOrdersAdapter
import extensions.ViewExtensions
import favorites.MapOverlayFragment
import insets.InsetsObserver as InsetsHelper
import java.util.concurrent.CountDownLatch
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import utils.AppUtils

/**
 * Shared callback that forwards each event to one of several targets.
 * [a] selects the target's behaviour and [b] holds the target itself.
 */
class d_2(@JvmField val b: Any, @JvmField val a: Int) :
  AdyenTextInputEditText.Listener,
  io.reactivex.rxjava3.functions.Consumer<Any>,
  SwipeRefreshLayout.OnRefreshListener,
  ActivityResultCallback<ActivityResult>,
  Continuation<Any?, Any?> {
  override fun accept(p: Any) {
    // Case 2 expects an EmailAccessActivity in b; any other value expects a BucketBrowserActivity,
    // and a mismatched target fails the cast.
    when (a) {
      2 -> {
        val activity = b as EmailAccessActivity
        val margins = p as InsetsHelper.Margins
        AppUtils.applyTopInset(activity.binding!!.header, margins.top)
        AppUtils.applyBottomInset(activity.binding!!.content, margins.bottom)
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

  /**
   * Was transport-runtime's SQLiteEventStore cursor lambda (it read dropped-event counts and
   * recorded them with recordLogEventDropped, a 3.1+ member; its Function interface is
   * package-private). The library runs its own; the app never hands this object to it.
   */
  fun apply(p: Any): Any? {
    throw UnsupportedOperationException("SQLiteEventStore reads its own client metrics")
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
            ViewExtensions.onClick(view, RemoveContactRowAction(activity, view))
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
            MonthlyOrdersAdapter.updateOrder(activity.adapter, orderId!!, rating)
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
          MonthlyOrdersAdapter.updateOrder(activity.adapter, orderId!!, state = state)
        }
      }
    }
  }

  override fun then(p: Task<Any?>): Any? {
    return when (a) {
      // The latch is released whatever the task's outcome.
      8 -> {
        val latch = b as CountDownLatch
        latch.countDown()
        null
      }
      // Was FirebaseRemoteConfig's own activate() continuation (it clears the fetched-configs
      // cache and hands the activated experiments to A/B testing through private fields); the
      // library runs its own and the app never chains this one.
      else -> throw UnsupportedOperationException("FirebaseRemoteConfig.activate() runs its own continuation")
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
    // Was the card-number / address inputs' own listeners of Adyen's BcmcView (case 0) and
    // AddressFormInput (other values), private to those views, which install their own; the app
    // never sets this object on an Adyen input.
    throw UnsupportedOperationException("Adyen's input views listen to their own text")
  }
}
