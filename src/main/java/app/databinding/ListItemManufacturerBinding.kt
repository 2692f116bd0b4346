/*
 * Inflates one manufacturer row and exposes its views as properties. All fifteen lookups run once,
 * in declaration order, while the private constructor initialises the properties; inflate is the
 * only way to build an instance, and Java callers get static overloads that default parent to null
 * and attach to false.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of one manufacturer row (layout list_item_manufacturer). */
class ListItemManufacturerBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Several property names differ from their ids (storeCard is cvStore, gradientView is
     * gradient, stockImageView is tvStockImage); the properties have non-null Kotlin types, so a
     * lookup that finds nothing fails construction with a NullPointerException instead of yielding
     * null.
     */
    val storeCard: CardView = rootView.findViewById(R.id.cvStore)
    val ivStoreCoverImage: ImageView = rootView.findViewById(R.id.ivStoreCoverImage)
    val gradientView: LinearLayout = rootView.findViewById(R.id.gradient)
    val ivStoreLogo: ImageView = rootView.findViewById(R.id.ivStoreLogo)
    val stockLayout: LinearLayout = rootView.findViewById(R.id.stockLayout)
    val stockImageView: ImageView = rootView.findViewById(R.id.tvStockImage)
    val stockTextView: TextView = rootView.findViewById(R.id.tvStockText)
    val itemIsNewView: TextView = rootView.findViewById(R.id.tvNew)
    val itemNameView: TextView = rootView.findViewById(R.id.itemName)
    val deliveryTextView: TextView = rootView.findViewById(R.id.deliveryInTv)
    val oldPriceTextView: TextView = rootView.findViewById(R.id.tvOldPrice)
    val priceTextView: TextView = rootView.findViewById(R.id.tvPrice)
    val moreItemsText: TextView = rootView.findViewById(R.id.moreItemsTv)
    val aboutLayout: LinearLayout = rootView.findViewById(R.id.aboutLayout)
    val aboutButton: Button = rootView.findViewById(R.id.btnAbout)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            ListItemManufacturerBinding(inflater.inflate(R.layout.list_item_manufacturer, parent, attach))
    }
}
