/*
 * Holds the order-list screen's state: LiveData for monthly order groups, the loading flag and
 * errors, plus paging fields that callers read and write directly.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import analytics.Analytics as AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import errors.ErrorType as ApiError
import com.app.tgtg.model.remote.MonthlyOrders
import data.ApiRepository
import events.Event

class OrderListViewModelNew(val repository: ApiRepository) : ViewModel() {

	val analytics = AnalyticsManager
	val orders = MutableLiveData<Event<List<MonthlyOrders>>>()
	val loading = MutableLiveData<Boolean>()
	/**
	 * isLoading is the same object as loading, so values posted to loading reach observers of
	 * isLoading.
	 */
	val isLoading: MutableLiveData<Boolean> = loading
	val error = MutableLiveData<Event<ApiError>>()
	var isFetching: Boolean = false
	var nextPage: Int? = null
	var currentPage: Int? = null
	/**
	 * Starts as true, but resetList sets it to false before the first load.
	 */
	var isLastPage: Boolean = true
}
