/*
 * Holds the voucher detail screen's views, built by bind from an inflated root. The toolbar is
 * bound through ToolbarViewBinding from its own child view.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout voucher_detail_view: toolbar, voucher image, title, state banner, facts, links and use button. */
class ActivityVoucherDetailBinding(
    val root: View,
    val toolbar: ToolbarViewBinding,
    val ivImage: ImageView,
    val tvVoucherTitle: TextView,
    val tvStatusBanner: TextView,
    val tvDescription: TextView,
    val tvMealCount: TextView,
    val tvMaxPrice: TextView,
    val tvValidDate: TextView,
    val tvViewAdditionalDetails: TextView,
    val tvTermsLink: TextView,
    val btnUseVoucher: Button,
) {
    companion object {
        /**
         * The arguments are positional and must follow the constructor's parameter order. The
         * caller supplies an inflated root.
         */
        fun bind(v: View) = ActivityVoucherDetailBinding(
            v, ToolbarViewBinding.bind(v.findViewById(R.id.toolbar)), v.findViewById(R.id.ivImage),
            v.findViewById(R.id.tvVoucherTitle), v.findViewById(R.id.tvStatusBanner), v.findViewById(R.id.tvDescription),
            v.findViewById(R.id.tvMealCount), v.findViewById(R.id.tvMaxPrice), v.findViewById(R.id.tvValidDate),
            v.findViewById(R.id.tvViewAdditionalDetails), v.findViewById(R.id.tvTermsLink), v.findViewById(R.id.btnUseVoucher),
        )
    }
}
