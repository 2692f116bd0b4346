/*
 * Shows the user's saved payment methods, expired methods and active vouchers in three lists.
 * onCreate builds the views and adapters in initView, then subscribes four observers to the view
 * model's LiveData and event streams, and those observers receive whatever the loads and deletions
 * publish. On each resume with network available, it fetches payment methods through the view
 * model's data source and reloads vouchers into voucherLiveData; offline, it hides the loader and
 * shows a toast. Card deletion runs in viewModelScope and reports back through paymentEvents.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import extensions.DebouncedClickListener as ClickListenerWrapper
import clicks.ItemClickWrapper
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.util.NoScrollLayoutManager
import app.databinding.PaymentDetailBinding
import androidx.core.content.ContextCompat
import listadapter.ItemListAdapter
import app.ui.ConfirmPopupBuilder
import app.onboarding.ClickDispatcher
import app.callbacks2.ScreenObserver
import app.callbacks2.SwitchingObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ActivityClickListener
import app.observers.ActivityStateObserver
import app.observers.ObserverDispatcher
import payment.AdapterItemListener
import payment.PaymentBaseActivity
import payment.PaymentItem
import payment.PaymentItemCallback
import requests.createPaymentMethodsRequest
import utils.AppUtils.hideKeyboard
import utils.AppUtils.isNetworkAvailable
import utils.AppUtils.setStatusBarColor
import vouchers.VoucherItem
import java.util.LinkedList

class PaymentDetailActivity : PaymentBaseActivity() {
    // region Properties
    val viewModel: PaymentDetailViewModel by ViewModelLazy(
        PaymentDetailViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory })

    /**
     * Assigned first thing in initView; methods such as setAddCardLabelVisible throw
     * UninitializedPropertyAccessException if called before that.
     */
    lateinit var binding: PaymentDetailBinding
    /**
     * These are nullable vars, so Kotlin cannot smart-cast them, which is why initView uses !! and
     * let after assigning them.
     */
    var paymentMethodsAdapter: ItemListAdapter<PaymentItem>? = null
    var expiredMethodsAdapter: ItemListAdapter<PaymentItem>? = null
    val activeVouchersAdapter = ItemListAdapter<VoucherItem>()
    private val voucherObserver = SwitchingObserver(this, 5)
    private val paymentMethodsObserver = ActivityStateObserver(this, 13)
    private val secondaryEventObserver = ObserverDispatcher(this, 12)
    private val eventObserver = ScreenObserver(this, 12)
    // endregion

    // region Activity lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initView()

        setStatusBarColor(window, this, android.R.color.white)
        setupBaseActivity()
        // Observers are attached after initView, so binding and the adapters already exist when
        // the first value arrives.
        initObservers()
    }

    override fun onResume() {
        super.onResume()

        // Offline, no request is made; the loader is hidden and a toast reports that there is no
        // connection.
        if (isNetworkAvailable(this)) {
            val model = viewModel
            val request = createPaymentMethodsRequest()
            // viewModelScope is cancelled only when the view model is cleared, so the fetch is not
            // tied to this activity instance; its result lands in paymentMethodsLiveData.
            model.viewModelScope.launch {
                model.paymentDataSource.getPaymentMethods(request)
            }

            // Runs on Dispatchers.Main because LiveData.value may only be set on the main thread;
            // vouchers are also loaded once in initView.
            launch(Dispatchers.Main) {
                viewModel.voucherLiveData.value = viewModel.voucherRepository.getVouchers()
            }
        } else {
            binding.loadingAnimation.visibility = View.GONE
            showToast(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        hideKeyboard(this)
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }
    // endregion

    // region Helpers
    private fun initView() {
        binding = PaymentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (binding.toolbar.titleText as TextView).setText(R.string.payment_methods_toolbar_title)

        // The active-method and expired-method adapters share this one listener instance.
        val callback = AdapterItemListener(this)

        paymentMethodsAdapter = ItemListAdapter()
        binding.rvPaymentMethods.adapter = paymentMethodsAdapter
        binding.rvPaymentMethods.layoutManager = NoScrollLayoutManager(this)
        // Non-null here because the property was assigned two lines above.
        val paymentAdapter = paymentMethodsAdapter!!
        // The event hook list is only created on first use
        if (paymentAdapter.eventHooks == null) {
            paymentAdapter.eventHooks = LinkedList()
        }
        paymentAdapter.eventHooks!!.add(callback)

        expiredMethodsAdapter = ItemListAdapter()
        binding.rvExpiredPaymentMethods.adapter = expiredMethodsAdapter
        binding.rvExpiredPaymentMethods.layoutManager = NoScrollLayoutManager(this)
        expiredMethodsAdapter?.let { expiredAdapter ->
            if (expiredAdapter.eventHooks == null) {
                expiredAdapter.eventHooks = LinkedList()
            }
            expiredAdapter.eventHooks!!.add(callback)
        }

        binding.rvActiveVouchers.adapter = activeVouchersAdapter
        binding.rvActiveVouchers.layoutManager = NoScrollLayoutManager(this)

        launch(Dispatchers.Main) {
            viewModel.voucherLiveData.value = viewModel.voucherRepository.getVouchers()
        }

        // Both start hidden; the label is shown again through setAddCardLabelVisible or
        // showEmptyState.
        binding.tvAddCardLabel.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
        (binding.toolbar.backButton as ImageButton).setOnClickListener(ClickDispatcher(this, 5))
        // Places the add icon at the label's start and leaves the other three drawable slots
        // empty.
        binding.tvAddVoucherLabel.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, R.drawable.ic_add_circle_24dp), null, null, null)

        val itemTouchCallback = PaymentItemCallback(this)
        // Clicks on voucher rows go to PaymentItemCallback, wrapped by ItemClickWrapper.
        activeVouchersAdapter.onClickListener = ItemClickWrapper(itemTouchCallback)

        binding.clAddVoucher.setOnClickListener(ClickListenerWrapper(ActivityClickListener(this, 3)))
    }

    private fun initObservers() {
        viewModel.voucherLiveData.observe(this, voucherObserver)
        viewModel.paymentMethodsLiveData.observe(this, paymentMethodsObserver)
        viewModel.voucherEvents.observe(this, eventObserver)
        viewModel.paymentEvents.observe(this, secondaryEventObserver)
    }

    /**
     * Gives the builder the message, an OK positive button and the caller's dismissListener, then
     * calls build().
     */
    fun showConfirmDialog(@StringRes messageRes: Int, dismissListener: () -> Unit) {
        ConfirmPopupBuilder(this).apply {
            setMessageRes(messageRes)
            setPositiveTextRes(android.R.string.ok)
            this.dismissListener = dismissListener
            build()
        }
    }

    fun setAddCardLabelVisible(isVisible: Boolean) {
        binding.tvAddCardLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun populateActiveVouchers(vouchers: Array<Voucher>) {
        // Only ACTIVE vouchers are kept: given three vouchers with two of them ACTIVE, the list
        // gets two items and rows 0 to 1 are notified.
        val activeVouchers = vouchers.filter { it.state == VoucherState.ACTIVE }.map { VoucherItem(it) }
        // Clearing first means each load replaces what the previous load showed instead of
        // appending to it.
        activeVouchersAdapter.clearItems()
        activeVouchersAdapter.addItems(activeVouchers)
        activeVouchersAdapter.notifyItemRangeChanged(0, activeVouchers.size)
    }

    /** Deletes the card; paymentEvents then gets (success, position), which removes the row. */
    override fun deleteCard(method: PaymentMethods, position: Int) {
        val model = viewModel
        model.viewModelScope.launch {
            val deleted = model.paymentDataSource.deleteCard(method)
            // The position is sent only on success: deleting row 2 gives (true, 2), while a failed
            // delete gives (false, null).
            model.paymentEvents.value = Pair(deleted, if (deleted) position else null)
        }
    }

    /** With no saved card left, the add-card label takes the list's place. */
    fun showEmptyState(isEmpty: Boolean) = setAddCardLabelVisible(isEmpty)

    fun showToast(@StringRes message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    // endregion
}
