package app.contactus

import app.api.TgtgApi
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import session.UserSession

/** The voucher calls of the API (voucher/v3). */
class VoucherRepository(private val api: TgtgApi, private val session: UserSession) {

    /** The signed-in user's vouchers. */
    suspend fun getVouchers(): Array<Voucher> =
        api.listVouchers(VoucherListRequest()).vouchers.toTypedArray()

    /** Adds the voucher with this code to the user's account; throws on a non-2xx answer. */
    suspend fun registerVoucher(code: String): AddVoucherResponse =
        api.addVoucher(AddVoucherRequest(code))

    /** One of the user's vouchers in full; throws on a non-2xx answer. */
    suspend fun getVoucherDetails(voucherId: String): VoucherDetails =
        api.getVoucherDetails(voucherId, VoucherDetailRequest())

    /** The stores where the voucher can be used; throws on a non-2xx answer. */
    suspend fun getFilteredStores(voucherId: String): Array<FilteredStore> =
        api.getVoucherStoreFilters(voucherId, VoucherFilterRequest()).stores.toTypedArray()
}
