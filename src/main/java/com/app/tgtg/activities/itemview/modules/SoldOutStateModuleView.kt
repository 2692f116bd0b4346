/*
 * Shows an item's sold-out state: when its next sales window opens, plus a prompt to favourite the
 * item. The init block inflates the sold-out layout into this view and checks its required
 * children in a fixed order, throwing on the first one missing. bind stores the item and then
 * reads it back. It attaches a favourite click listener to the icon and fills the next-sale text
 * from the item's purchase start. It shows the favourite prompt only for items that are not yet
 * favourites. bind depends on the binding that init creates.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.databinding.FavoriteCardBinding

import androidx.viewbinding.ViewBindings as ViewFinder

import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.Item

import moduleview.BaseModuleView
import moduleview.FavoriteClickListener

import utils.PickupUtils

class SoldOutStateModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

  var onFavoriteClick: ((Item) -> Unit)? = null
  lateinit var binding: FavoriteCardBinding

  init {
    val rootView = LayoutInflater.from(context)
        .inflate(R.layout.item_view_sold_out_state, this, false)
    addView(rootView)
    // Every child view of the layout is required; report the first one that is missing
    binding = run {
      // missingId is set before each of the first three lookups and in the else branches for the
      // rest, so it always names the first absent view in the order clSoldOutFavView,
      // ibSoldOutFavorite, nextSaleStartTime, soldOutFavMessage, view, view1.
      var missingId = R.id.clSoldOutFavView
      val clSoldOutFavView = ViewFinder.findChildViewById(rootView, R.id.clSoldOutFavView) as ConstraintLayout?
      if (clSoldOutFavView != null) {
        missingId = R.id.ibSoldOutFavorite
        val favoriteIcon = ViewFinder.findChildViewById(rootView, R.id.ibSoldOutFavorite) as FavoriteIconView?
        if (favoriteIcon != null) {
          missingId = R.id.nextSaleStartTime
          val nextSaleStartTime = ViewFinder.findChildViewById(rootView, R.id.nextSaleStartTime) as TextView?
          if (nextSaleStartTime != null) {
            val rootLayout = rootView as RelativeLayout
            if (ViewFinder.findChildViewById(rootView, R.id.soldOutFavMessage) as TextView? != null) {
              if (ViewFinder.findChildViewById(rootView, R.id.view) as View? != null) {
                if (ViewFinder.findChildViewById(rootView, R.id.view1) as View? != null) {
                  // The binding receives the favourite container, the icon, the next-sale text
                  // view and the root; soldOutFavMessage, view and view1 are only checked for
                  // presence.
                  return@run FavoriteCardBinding(clSoldOutFavView, favoriteIcon, nextSaleStartTime, rootLayout)
                }
                missingId = R.id.view1
              } else {
                missingId = R.id.view
              }
            } else {
              missingId = R.id.soldOutFavMessage
            }
          }
        }
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }

  fun bind(item: Item) {
    setItem(item)
    // getItem reads back the item that setItem just stored; if it returns null, nothing is bound.
    getItem()?.let { currentItem ->
      binding.favoriteIcon.setOnClickListener(FavoriteClickListener(this, currentItem, 0))
      // A null or empty purchase start cannot be formatted, so the unknown-time text is used
      // instead.
      if (currentItem.nextSalesWindowPurchaseStart.isNullOrEmpty()) {
        binding.priceView.text = context.getString(R.string.item_view_sold_out_state_next_sale_unknown)
      } else if (PickupUtils.isToday(currentItem.nextSalesWindowPurchaseStart)) {
        binding.priceView.text = context.getString(R.string.item_view_sold_out_state_next_sale_time_today,
            PickupUtils.formatTime(context, currentItem.nextSalesWindowPurchaseStart))
      } else {
        // Any non-empty start that isPickupUtils.isToday rejects gets the tomorrow text, with its
        // time formatted the same way as the today case.
        binding.priceView.text = context.getString(R.string.item_view_sold_out_state_next_sale_time_tomorrow,
            PickupUtils.formatTime(context, currentItem.nextSalesWindowPurchaseStart))
      }

      // The favourite prompt appears only while the item is not a favourite, and it is hidden
      // again on a later bind once the item has become one.
      binding.clSoldOutFavView.visibility = if (currentItem.favorite) View.GONE else View.VISIBLE
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
