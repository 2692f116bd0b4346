/*
 * Shows a titled, horizontally scrolling list of nearby stores' items. The constructor inflates
 * the layout, checks its views and sets a horizontal layout manager. setData then drops the item
 * currently shown, installs a fresh adapter and sets the title.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.RecyclerTitleBinding
import com.app.tgtg.model.remote.item.response.Item as FavoriteItem
import moduleview.BaseModuleView as ModuleView
import modules.NearbyStoresAdapter
import modules.StoreClickHandler

class NearByStoresModuleView(context: Context, attrs: AttributeSet?) : ModuleView(context, attrs) {

    lateinit var binding: RecyclerTitleBinding

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_view_nearby, this, false)
        addView(rootView)

        // Every view of the layout is required; the first missing one fails the inflation
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        rootView as RelativeLayout
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvStoreList)
            ?: missingView(R.id.rvStoreList)
        val titleView = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
            ?: missingView(R.id.title)
        ViewBindings.findChildViewById<View>(rootView, R.id.view)
            ?: missingView(R.id.view)

        binding = RecyclerTitleBinding(recyclerView, titleView)
        // Set once here; setData only swaps adapters, so the horizontal orientation holds across
        // calls.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }


    var onFavoriteClick: ((FavoriteItem) -> Unit)? = null

    fun getData(): List<Item>? = null

    fun setData(data: List<Item>) {

        // Every entry sharing the shown item's id is dropped; when no item is bound the comparison
        // is against null, so only entries without an id are dropped.
        val validItems = data.filter { it.information.itemId != item?.information?.itemId }
        // A new adapter replaces the old one on every call, with a click handler tied to this
        // view.
        val adapter = NearbyStoresAdapter(validItems, StoreClickHandler(this))
        binding.recyclerView.adapter = adapter
        binding.titleView.text = context.getText(R.string.item_view_nearby_title)
    }
}
