package app.contactus

import app.api.TgtgApi
import session.UserSession

/**
 * The voucher calls of the API (voucher/v3). getVouchers and registerVoucher wait for
 * VoucherListRequest/VoucherList and AddVoucherRequest to carry their fields.
 */
class VoucherRepository(private val api: TgtgApi, private val session: UserSession)
