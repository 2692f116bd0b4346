/*
 * Inflates the store address section and checks that every expected view is in the layout, keeping
 * only the address text and the store info container in its binding. Nothing here fills the views;
 * the binding is built once in the constructor.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import databinding.ItemAddressBinding
import moduleview.BaseModuleView as ModuleView

class ItemAddressModuleView(context: Context, attrs: AttributeSet?) : ModuleView(context, attrs) {

    lateinit var binding: ItemAddressBinding

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_view_address, this, false)
        addView(rootView)

        // Every view of the layout is required; the first missing one fails the inflation
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        // The border, chevron, pin and info-field views are only checked for presence; a missing
        // one throws with its resource name.
        ViewBindings.findChildViewById<View>(rootView, R.id.border)
            ?: missingView(R.id.border)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.iconChevron)
            ?: missingView(R.id.iconChevron)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.iconPin)
            ?: missingView(R.id.iconPin)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.infoFields)
            ?: missingView(R.id.infoFields)
        // The cast confirms the layout root is a RelativeLayout; any other root throws
        // ClassCastException during construction.
        rootView as RelativeLayout
        val storeAdress = ViewBindings.findChildViewById<TextView>(rootView, R.id.storeAdress)
            ?: missingView(R.id.storeAdress)
        val storeInfoLayout =
            ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.storeInfoLayout)
                ?: missingView(R.id.storeInfoLayout)

        binding = ItemAddressBinding(storeAdress, storeInfoLayout)
    }


    companion object {
        const val INITIAL_STATE = 0
    }
}
