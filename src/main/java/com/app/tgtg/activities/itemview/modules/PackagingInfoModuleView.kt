/*
 * Displays an item's packaging rules as the title text of an item-view module. The init block
 * inflates the packaging layout into this view and checks its required children, throwing if any
 * is absent. bind stores the item and then chooses the text. A manufacturer store always gets one
 * fixed details text. Other stores get a text chosen by the item's packaging option, and the
 * UNKNOWN option hides the title layout instead. bind reads binding, so it works only after init
 * has completed.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.databinding.RelativeTitleBinding

import androidx.viewbinding.ViewBindings as ViewFinder

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions

import moduleview.BaseModuleView

class PackagingInfoModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
  lateinit var binding: RelativeTitleBinding

  init {
    val rootView = LayoutInflater.from(context)
        .inflate(R.layout.item_view_package_info, this, false)
    addView(rootView)
    // Every child view of the layout is required; report the first one that is missing
    binding = run {
      // Children are checked in the order dot, packagingText, title, view, and missingId ends up
      // as the first one not found; for example, with dot and packagingText present but title
      // absent, it becomes title.
      var missingId = R.id.dot
      if (ViewFinder.findChildViewById(rootView, R.id.dot) as TextView? != null) {
        val rootLayout = rootView as RelativeLayout
        val packagingText = ViewFinder.findChildViewById(rootView, R.id.packagingText) as TextView?
        if (packagingText != null) {
          if (ViewFinder.findChildViewById(rootView, R.id.title) as TextView? != null) {
            if (ViewFinder.findChildViewById(rootView, R.id.view) as View? != null) {
              // Only when all four children are found is the binding built, and only the root
              // layout and packagingText are passed to it.
              return@run RelativeTitleBinding(rootLayout, packagingText)
            }
            missingId = R.id.view
          } else {
            missingId = R.id.title
          }
        } else {
          missingId = R.id.packagingText
        }
      }
      // Reached only when a child is missing; getResourceName turns the numeric ID into its full
      // resource name for the exception message.
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }

  fun bind(item: Item) {
    setItem(item)
    // The manufacturer check takes priority, so a manufacturer's packaging option is never read.
    if (item.store.isManufacturer) {
      binding.titleTxtView.text = context.getString(R.string.mnu_details_packaging_text)
    } else {
      when (item.information.packagingOption) {
        PackagingOptions.CANT_BRING_ANYTHING -> {
          binding.titleTxtView.text = context.getString(R.string.item_view_directions_packaging_cant_bring_anything)
        }
        PackagingOptions.BAG_ALLOWED -> {
          binding.titleTxtView.text = context.getString(R.string.item_view_directions_packaging_bag_allowed)
        }
        PackagingOptions.MUST_BRING_BAG -> {
          binding.titleTxtView.text = context.getString(R.string.item_view_directions_packaging_must_bring_bag)
        }
        PackagingOptions.MUST_BRING_PACKAGING -> {
          binding.titleTxtView.text = context.getString(R.string.item_view_directions_packaging_must_bring_packaging)
        }
        PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
          // getText returns a CharSequence that keeps any styling in the string resource, unlike
          // the getString calls above.
          binding.titleTxtView.text = context.getText(R.string.item_view_packaging_additional_charge_description)
        }
        PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
          binding.titleTxtView.text = context.getText(R.string.item_view_packaging_additional_mandated_charge_description)
        }
        // UNKNOWN hides the whole title layout, and any unmatched value leaves the title exactly
        // as a previous bind set it.
        PackagingOptions.UNKNOWN -> binding.titleLayout.visibility = View.GONE
        else -> {
        }
      }
    }
  }
}
