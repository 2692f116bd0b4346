/*
 * Inflates the item rating section, checks every expected view by id and keeps six of them in its
 * binding: badge row, explainer text, overall badge border and layout, rating row and value.
 * Rating badges handed in from outside are collected in a list in call order. Nothing in the class
 * fills the views itself.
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
import databinding.ItemRatingBinding
import moduleview.BaseModuleView as ModuleView
import app.ui.BadgeView
import java.util.ArrayList

class ItemRatingModuleView(context: Context, attrs: AttributeSet?) : ModuleView(context, attrs) {
    lateinit var binding: ItemRatingBinding

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_view_item_rating, this, false)
        addView(rootView)

        // Every view of the layout is required; the first missing one fails the inflation
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        // Lookups whose result is dropped, such as the module title, rating icon and highlights
        // text, only verify that the view exists; the first missing id aborts construction with
        // its resource name.
        val badgeLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.badgeLayout)
            ?: missingView(R.id.badgeLayout)
        val explainer = ViewBindings.findChildViewById<TextView>(rootView, R.id.explainer)
            ?: missingView(R.id.explainer)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llRatingExplainer)
            ?: missingView(R.id.llRatingExplainer)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.moduleTitle)
            ?: missingView(R.id.moduleTitle)
        val overallRatingBadgeBorder =
            ViewBindings.findChildViewById<View>(rootView, R.id.overallRatingBadgeBorder)
                ?: missingView(R.id.overallRatingBadgeBorder)
        val overallRatingBadgeLayout =
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.overallRatingBadgeLayout)
                ?: missingView(R.id.overallRatingBadgeLayout)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.ratingIcon)
            ?: missingView(R.id.ratingIcon)
        val ratingLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ratingLayout)
            ?: missingView(R.id.ratingLayout)
        val ratingValue = ViewBindings.findChildViewById<TextView>(rootView, R.id.ratingValue)
            ?: missingView(R.id.ratingValue)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTop3Highlights)
            ?: missingView(R.id.tvTop3Highlights)
        ViewBindings.findChildViewById<View>(rootView, R.id.view)
            ?: missingView(R.id.view)
        // The cast checks that the layout root is a RelativeLayout; otherwise construction fails
        // with ClassCastException.
        rootView as RelativeLayout

        binding = ItemRatingBinding(
            badgeLayout,
            explainer,
            overallRatingBadgeBorder,
            overallRatingBadgeLayout,
            ratingLayout,
            ratingValue
        )
    }

    /**
     * Starts empty for each view; badges are only ever appended.
     */
    private var ratingItems: ArrayList<BadgeView> = ArrayList()

    /**
     * Does not check for duplicates, so adding the same badge twice keeps two entries.
     */
    fun addRating(v: BadgeView) {
        ratingItems.add(v)
    }
}
