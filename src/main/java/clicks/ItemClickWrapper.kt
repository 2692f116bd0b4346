package clicks

import android.view.View
import listadapter.ItemListAdapter
import payment.PaymentItemCallback
import vouchers.VoucherItem

/** Row clicks of the voucher list, handed to [callback]. */
class ItemClickWrapper(private val callback: PaymentItemCallback) : ItemListAdapter.OnItemClickListener<VoucherItem> {
    override fun onClick(view: View, adapter: ItemListAdapter<*>, item: VoucherItem, position: Int): Boolean {
        callback.onVoucherClicked(item)
        return true
    }
}
