/*
 * Payment-option list item that shows one icon, taken either from a drawable resource or from an
 * image link that AppUtils loads with the given fragment. Both constructors inflate the same item
 * layout into this LinearLayout before touching the icon view.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import utils.AppUtils
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
class PaymentOptionIconView : LinearLayout {

    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById.
     */
    val viewCache = mutableMapOf<Int, View>()
    
    constructor(context: Context, iconRes: Int) : super(context) {
        View.inflate(context, R.layout.payment_option_icon_list_item, this)
        setIcon(iconRes)

    }

    constructor(activity: Context, fragment: Fragment, link: String?) : super(activity) {
        View.inflate(activity, R.layout.payment_option_icon_list_item, this)
        // With a null link nothing is loaded, and the icon keeps whatever the layout gives it.
        link?.let {
            // The !! throws if the inflated layout has no view with the icon id.
            AppUtils.loadImage(fragment, it, getIconView<ImageView>()!!)
        }
    }

    private fun setIcon(@DrawableRes iconRes: Int) {
        getIconView<ImageView>()!!.setImageResource(iconRes)
    }

    // Looks the icon view up once and caches it; a missing view is not cached.
    fun <T : View?> getIconView(): T? {
        val id = R.id.icon
        @Suppress("UNCHECKED_CAST")
        return (viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }) as T?
    }

}
