package app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of the manufacturer checkout's overview step (res/layout/checkout_order_overview.xml). */
class CheckoutOrderOverviewBinding private constructor(@JvmField val root: View) {
    @JvmField val ibBack: ImageView = root.findViewById(R.id.ibBack)
    @JvmField val parcelTitle: TextView = root.findViewById(R.id.parcelTitle)
    @JvmField val descriptionInfo: TextView = root.findViewById(R.id.descriptionInfo)
    @JvmField val quantityInfo: TextView = root.findViewById(R.id.quantityInfo)
    @JvmField val priceLabel: TextView = root.findViewById(R.id.priceLabel)
    @JvmField val timeField: TextView = root.findViewById(R.id.timeField)
    @JvmField val infoEditBtn: View = root.findViewById(R.id.infoEditBtn)
    @JvmField val streetName: TextView = root.findViewById(R.id.streetName)
    @JvmField val streetNameTwo: TextView = root.findViewById(R.id.streetNameTwo)
    @JvmField val city: TextView = root.findViewById(R.id.city)
    @JvmField val emailInfo: TextView = root.findViewById(R.id.emailInfo)
    @JvmField val phoneIcon: ImageView = root.findViewById(R.id.phoneIcon)
    @JvmField val phoneInfo: TextView = root.findViewById(R.id.phoneInfo)
    @JvmField val adressEditBtn: View = root.findViewById(R.id.adressEditBtn)
    @JvmField val llPaymentMethods: LinearLayout = root.findViewById(R.id.llPaymentMethods)
    @JvmField val btnBuy: Button = root.findViewById(R.id.btnBuy)
    @JvmField val btnPaymentOther: Button = root.findViewById(R.id.btnPaymentOther)

    companion object {
        @JvmStatic
        fun bind(view: View) = CheckoutOrderOverviewBinding(view)
    }
}
