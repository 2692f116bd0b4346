/*
 * Shows the user's orders in a paged RecyclerView backed by OrderListViewModelNew, which holds
 * both the LiveData and the paging fields. The activity observes the view model's orders,
 * isLoading and error streams and hands order updates to OrderListUpdateAction and errors to
 * OrderErrorHandler. On create and on pull-to-refresh it calls resetList and then loadData, in
 * that order, so each fetch starts from an empty list with no current page. Tapping an order opens
 * OrderActivity, and the back button returns to MainActivity when this screen is the task root.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsScreen
import errors.ErrorType as ApiError
import com.adyen.checkout.bcmc.d_2
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import databinding.ActivityOrderListBinding
import extensions.observeEvent
import kotlinx.coroutines.launch
import observers.ActivityObserver
import app.base.BaseActivity
import app.orderlist.MonthlyOrdersAdapter
import app.orderlist.OrderCallback
import app.orderlist.OrderErrorHandler
import app.orderlist.OrderListFetchCoroutine
import app.orderlist.OrderListScrollListener
import app.orderlist.OrderListUpdateAction
import kotlinx.coroutines.Dispatchers
import settings.AppSettings
import app.ui.LoadingPopupWindow
import app.navigation.MainDestination
import utils.AppUtils as WindowUtils

class OrderListActivity : BaseActivity(), OrderCallback {

	companion object {
		/**
		 * Adapter position 0 is the top of the list, where resetList scrolls back to.
		 */
		const val DEFAULT_INDEX = 0

		/**
		 * Stops both loading indicators: the pull-to-refresh spinner and the adapter's bottom
		 * loading row. loadData calls it when starting a fetch throws.
		 */
		fun OrderListActivity.stopRefreshing() {
			binding.swipeRefreshLayout.isRefreshing = false
			adapter.hideLoadingRow()
		}

		/**
		 * Dismisses the popup loader first so it does not cover the error, then swaps the list for
		 * the error view.
		 */
		fun OrderListActivity.showError(e: ApiError) {
			loadingPopupWindow.dismissLoading()
			binding.rvOrders.visibility = View.GONE
			binding.errorView.visibility = View.VISIBLE
			binding.errorView.showError(e)
		}
	}

	lateinit var binding: ActivityOrderListBinding
	lateinit var adapter: MonthlyOrdersAdapter
	lateinit var layoutManager: OrderListLayoutManager

	val viewModel by viewModels<OrderListViewModelNew>()
	val loadingPopupWindow by lazy {
		LoadingPopupWindow(this)
	}

	private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), d_2(this, 6))

	fun loadData() {
		// isFetching is set before anything else. A null currentPage means the first page, which
		// uses the full-screen loader. Any later page shows the adapter's bottom loading row
		// instead.
		viewModel.isFetching = true
		if (viewModel.currentPage != null) adapter.showLoadingRow()
		launch(Dispatchers.IO) {
			try {
				val orderListViewModel = viewModel
				// The full-screen loader is only shown for the first page
				if (orderListViewModel.currentPage == null) {
					// postValue is required because this block runs on Dispatchers.IO, and
					// setValue would throw off the main thread.
					orderListViewModel.loading.postValue(true)
				}
				// The fetch runs in viewModelScope, so it is cancelled only when the view model is
				// cleared, not when this coroutine ends.
				orderListViewModel.viewModelScope.launch { OrderListFetchCoroutine(orderListViewModel)() }
			} catch (e: Throwable) {
				stopRefreshing()
			}
		}
	}

	/**
	 * Restores the "nothing loaded" state, so the next loadData treats its request as the first
	 * page. isLastPage becomes false here even though the view model starts it as true.
	 */
	private fun resetList() {
		binding.rvOrders.scrollToPosition(DEFAULT_INDEX)
		adapter.clearItems()
		viewModel.nextPage = null
		viewModel.currentPage = null
		viewModel.isLastPage = false
		viewModel.isFetching = false
	}

	override fun onOrderLoaded(order: Order) {
		viewModel.analytics.track(AnalyticsScreen.ACTION_SEE_ORDER, "Source", "Order_List")
		val intent = Intent(this, OrderActivity::class.java)
		intent.putExtra("ORDERID", order.orderId)
		// The request code 333 applies only on the fallback path, when no launcher is present.
		resultLauncher?.launch(intent) ?: startActivityForResult(intent, 333)
		overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
	}

	@Suppress("DEPRECATION")
	override fun onBackPressed() {
		// When another activity sits below this one in the task, back behaves normally and then
		// plays the reverse slide.
		if (!isTaskRoot)
			super.onBackPressed()
		else {
			// Nothing is below this screen, so go back to the main screen instead of leaving the app
			startActivity(
				Intent(this, MainActivity::class.java)
					.putExtra("DESTINATION", MainDestination.Destination.DISCOVER)
					.putExtra("ACTION", MainDestination.Action.NONE)
					.putExtra("FILTER", null as Parcelable?)
					.putExtra("TOKEN", null as String?)
			)
			overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
			// finishAffinity closes the activities in this task that share its affinity. The
			// return then skips the left-to-right transition and finish below.
			finishAffinity()
			return
		}
		// Runs after super.onBackPressed().
		overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		binding = ActivityOrderListBinding.inflate(layoutInflater)
		setContentView(binding.root)
		WindowUtils.setStatusBarColor(window, this, R.color.background_beige)

		with(viewModel) {
			// orders and error are observed as one-shot Events, while isLoading is observed as a
			// plain value.
			orders.observeEvent(this@OrderListActivity, OrderListUpdateAction(this@OrderListActivity))
			isLoading.observe(this@OrderListActivity, ActivityObserver(this@OrderListActivity, 9))
			error.observeEvent(this@OrderListActivity, OrderErrorHandler(this@OrderListActivity, this))
		}

		binding.toolbar.btnBack.setOnClickListener {
			onBackPressed()
		}
		binding.swipeRefreshLayout.setOnRefreshListener {
			resetList()
			loadData()
		}

		layoutManager = OrderListLayoutManager(this)
		binding.rvOrders.layoutManager = layoutManager
		binding.rvOrders.addOnScrollListener(OrderListScrollListener(this))

		binding.toolbar.title.text = getString(R.string.order_list_toolbar_title_new)
		binding.bottomNav.title.text = getString(R.string.order_list_total)
		binding.bottomNav.icon.setImageResource(R.drawable.ic_impact_bags_saved)
		// The impact count is read once at creation, and a refresh does not update it.
		binding.bottomNav.value.text = AppSettings.getImpact().magicBagCount.toString()
		// The adapter must be assigned before resetList, which calls adapter.clearItems on this
		// lateinit field.
		adapter = MonthlyOrdersAdapter(this, ArrayList())
		binding.rvOrders.setHasFixedSize(true)
		binding.rvOrders.adapter = adapter
		resetList()
		loadData()

		viewModel.analytics.track(AnalyticsScreen.SCREEN_ORDER_LIST)
		applyWindowInsets()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Because loadingPopupWindow is lazy, reading visible here creates the popup even if no
		// load ever used it.
		if (loadingPopupWindow.visible)
			loadingPopupWindow.dismissLoading()
	}
}
