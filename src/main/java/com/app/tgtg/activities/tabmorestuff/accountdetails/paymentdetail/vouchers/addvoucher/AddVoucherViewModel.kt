/*
 * Holds the saved-state arguments and the voucher repository, which AddVoucherActivity calls
 * directly; it has no logic of its own.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.contactus.VoucherRepository

class AddVoucherViewModel(
        var savedStateHandle: SavedStateHandle,
        val voucherRepository: VoucherRepository
): ViewModel()
