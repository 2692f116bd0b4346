package app.contactus

import app.api.TgtgApi
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import session.UserSession

/** The voucher calls of the API (voucher/v3). */
class VoucherRepository(private val api: TgtgApi, private val session: UserSession) {

    /** The signed-in user's vouchers. */
    suspend fun getVouchers(): Array<Voucher> =
        api.listVouchers(VoucherListRequest()).vouchers.toTypedArray()

    /** Adds the voucher with this code to the user's account; throws on a non-2xx answer. */
    suspend fun registerVoucher(code: String): AddVoucherResponse =
        api.addVoucher(AddVoucherRequest(code))
}
