/*
 * Holds the payment screen's state: the voucher array, the payment method list, and two one-shot
 * event streams carrying (success, position), which the activity fills and observes.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.voucher.Voucher
import payment.PaymentMethodsSource as CartDao
import app.data.UserDao
import livedata.SingleLiveEvent as EventFlow
import app.contactus.VoucherRepository
import java.util.ArrayList

class PaymentDetailViewModel(val voucherRepository: VoucherRepository) : ViewModel() {

    val voucherLiveData by lazy { MutableLiveData<Array<Voucher>>() }
    /**
     * Declared before paymentDataSource because property initializers run in declaration order and
     * the data source is built with this LiveData.
     */
    val paymentMethodsLiveData = MutableLiveData<ArrayList<PaymentMethods>>()
    /** Loads the payment methods into paymentMethodsLiveData and deletes saved cards. */
    val paymentDataSource = CartDao(paymentMethodsLiveData)
    /** The local user store, set by the component after construction. */
    @JvmField
    var userDao: UserDao? = null
    /**
     * Created on first access; each pair is (success, row position or null).
     */
    val voucherEvents: EventFlow<Pair<Boolean, Int?>> by lazy { EventFlow<Pair<Boolean, Int?>>() }
    val paymentEvents: EventFlow<Pair<Boolean, Int?>> by lazy { EventFlow<Pair<Boolean, Int?>>() }
}
