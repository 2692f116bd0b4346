/*
 * Shows a horizontal, snapping list of entries below a header that holds the stored savings total,
 * and wires that list to TelvaRexViewModel. onCreate builds the view binding by hand and registers
 * observers for the list result, the loading flag and errors. It then sets the loading flag and
 * starts the first fetch, and the retry button starts the same fetch again. Item click and
 * long-click step the list forward or back by one entry and update the message for that entry.
 * Back either returns normally or, when this is the task root, reopens the main screen.
 */
package com.app.tgtg.activities.tabmorestuff.telvarex

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.launch

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.GenericErrorView

import analytics.AnalyticsScreen
import app.callbacks2.ViewStateObserver
import app.databinding.EmptyStateBinding
import app.databinding.ErrorListBinding
import app.databinding.ToolbarBinding
import extensions.observeEvent
import formatting.PriceFormatter
import app.base.BaseActivity
import app.telvarex.ItemClickCallback
import app.telvarex.TelvaRexAdapter
import app.telvarex.TelvaRexErrorHandler
import app.telvarex.TelvaRexScrollListener
import app.telvarex.TelvaRexSuccessHandler
import settings.AppSettings
import app.ui.LoadingPopupWindow
import app.navigation.MainDestination
import utils.AppUtils.setStatusBarColor as setWindowBackground

class TelvaRexActivity : BaseActivity(), ItemClickCallback {
  val controller: LoadingPopupWindow by lazy { LoadingPopupWindow(this) }

  val viewModel: TelvaRexViewModel by viewModels()

  /**
   * Assigned in onCreate; the click callbacks and updateEmptyMessage read binding and adapter, so
   * they must not run before onCreate.
   */
  lateinit var binding: ErrorListBinding
  lateinit var layoutManager: LinearLayoutManager
  lateinit var adapter: TelvaRexAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestWindowFeature(Window.FEATURE_NO_TITLE)

    // Inflated without a parent; the view is only attached to the window later, by setContentView.
    val view = layoutInflater.inflate(R.layout.activity_money_saved, null, false)

    // Fails on the first required child view that is missing from the layout
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    val bottomNav = ViewBindings.findChildViewById<View>(view, R.id.bottomNav) ?: missingView(R.id.bottomNav)
    val emptyStateBinding = EmptyStateBinding.bind(bottomNav)
    val retryButton = ViewBindings.findChildViewById<Button>(view, R.id.btnNoMagicBagsSaved)
      ?: missingView(R.id.btnNoMagicBagsSaved)
    val errorView = ViewBindings.findChildViewById<GenericErrorView>(view, R.id.errorView)
      ?: missingView(R.id.errorView)
    val ivAsparagus = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAsparagus)
      ?: missingView(R.id.ivAsparagus)
    val message = ViewBindings.findChildViewById<TextView>(view, R.id.message)
      ?: missingView(R.id.message)
    val telvaRexBottomView = ViewBindings.findChildViewById<View>(view, R.id.telvaRexBottomView)
      ?: missingView(R.id.telvaRexBottomView)
    val rvTelvaRex = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTelvaRex)
      ?: missingView(R.id.rvTelvaRex)
    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) ?: missingView(R.id.toolbar)
    val footerBinding = ToolbarBinding.bind(toolbar)
    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    binding = ErrorListBinding(
      view as ConstraintLayout, emptyStateBinding, retryButton, errorView, ivAsparagus, message,
      telvaRexBottomView, rvTelvaRex, footerBinding
    )

    setContentView(binding.rootView)

    val window: Window = window
    // setWindowBackground is the aliased AppUtils.setStatusBarColor, so this sets the status bar
    // to the background_beige colour.
    setWindowBackground(window, this, R.color.background_beige)

    // apply, also and run all act on viewModel here only to group the steps. Inside run,
    // unqualified names such as getString and layoutManager still resolve to the activity, because
    // the view model has no such members.
    viewModel.apply {
      telvaRexState.observeEvent(this@TelvaRexActivity, TelvaRexSuccessHandler(this@TelvaRexActivity))
      isLoading.observe(this@TelvaRexActivity, ViewStateObserver(this@TelvaRexActivity, 6))
      resultState.observeEvent(this@TelvaRexActivity, TelvaRexErrorHandler(this@TelvaRexActivity))
    }.also {
      binding.footerBinding.backButton.setOnClickListener { onBackPressed() }
      // Retry runs the same fetch as the first load; fetchListItems sets loading back to false
      // when it ends.
      binding.retryButton.setOnClickListener { viewModel.viewModelScope.launch { viewModel.fetchListItems() } }
      binding.itemList.addOnScrollListener(TelvaRexScrollListener(this@TelvaRexActivity))
    }.run {

      binding.footerBinding.titleText.text = getString(R.string.money_saved_toolbar_title)
      binding.emptyStateBinding.title.text = getString(R.string.money_saved_total_savings)
      binding.emptyStateBinding.icon.setImageResource(R.drawable.ic_impact_money_saved)

      val savings = AppSettings.getImpact().telvaRex
      binding.emptyStateBinding.value.text = PriceFormatter.format(savings, 1)

      adapter = TelvaRexAdapter(this@TelvaRexActivity)
      binding.itemList.setHasFixedSize(false)

      // Horizontal with reverseLayout true, so in a left-to-right layout position 0 sits at the
      // right-hand end and later entries extend leftwards.
      layoutManager = LinearLayoutManager(this@TelvaRexActivity, RecyclerView.HORIZONTAL, true)

      binding.itemList.run {
        // The qualified this is needed: inside this run block a bare layoutManager would refer to
        // the RecyclerView's own property and assign it to itself.
        layoutManager = this@TelvaRexActivity.layoutManager
      }

      PagerSnapHelper().run {
        // Each fling snaps to a single entry, so the list moves one page at a time.
        attachToRecyclerView(binding.itemList)
      }

      binding.itemList.adapter = adapter

      // Set before the fetch so the loading observer shows progress. fetchListItems resets it to
      // false in its finally block, on success or failure.
      viewModel.loading.value = true
      viewModel.viewModelScope.launch { viewModel.fetchListItems() }

      viewModel.defaultConfig.track(AnalyticsScreen.SCREEN_MONEY_SAVED)

      applyWindowInsets()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Dismissed only while it is showing, so the popup does not stay attached to a destroyed
    // activity.
    if (controller.visible)
      controller.dismissLoading()
  }

  override fun onBackPressed() {
    if (!this.isTaskRoot) {
      super.onBackPressed()
    } else {
      // Nothing to go back to: open the main screen on the discover tab instead
      val intent = Intent(this, MainActivity::class.java)
        .putExtra("DESTINATION", MainDestination.Destination.DISCOVER)
        .putExtra("ACTION", MainDestination.Action.NONE)
        .putExtra("FILTER", null as Parcelable?)
        .putExtra("TOKEN", null as String?)
      startActivity(intent)
      overridePendingTransition(
        R.anim.slide_in_from_right_to_left,
        R.anim.slide_out_from_right_to_left
      )
      // finishAffinity closes this activity and the ones below it in the task that share its
      // affinity. The return skips the left-to-right exit animation and the finish below.
      finishAffinity()
      return
    }

    // Normal back: plays a left-to-right slide, then finishes.
    overridePendingTransition(
      R.anim.slide_in_from_left_to_right,
      R.anim.slide_out_from_left_to_right
    )
    finish()
  }

  override fun onItemClick(position: Int) {
    // Advances only when a next entry exists. With 3 items, a click at position 1 scrolls to 2,
    // while a click at 2 does nothing because 3 is not below the size.
    if (adapter.items.size > position + 1) {
      binding.itemList.smoothScrollToPosition(position + 1)
      updateEmptyMessage(position + 1)
    }
  }

  override fun onItemLongClick(position: Int) {
    // Steps back one entry, and position 0 has no previous entry, so it is ignored. For position 2
    // the list scrolls to 1 and the message is updated for entry 1.
    if (position > 0) {
      if (adapter.items.size > position - 1) {
        binding.itemList.smoothScrollToPosition(position - 1)
        updateEmptyMessage(position - 1)
      }
    }
  }

  fun updateEmptyMessage(position: Int) {
    // Negative positions are ignored, and the position must lie within adapter.items or the index
    // lookup throws. An entry with magicBagCount 0 gets the no-magic-saved text; any other count
    // gets the estimate text.
    if (position >= 0) {
      val item = adapter.items[position]
      if (item.magicBagCount == 0) {
        binding.titleText.text = getString(R.string.money_saved_no_magic_saved)
      } else {
        binding.titleText.text = getString(R.string.money_saved_estimate_message)
      }
    }
  }

  companion object {
    const val NO_FLAGS = 0
  }
}
