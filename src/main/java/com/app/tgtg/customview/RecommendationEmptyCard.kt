/*
 * An empty-state card whose only action is an edit button that reports taps through
 * onEditRecommendation. Its layout is inflated without attaching, added as the single child, and
 * then bound by findBinding, which throws if any of five required views is absent. The binding is
 * assigned in init before the click listener is set, so it is initialised once construction ends.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.RecommendationEmptyCardBinding
import com.app.tgtg.R

class RecommendationEmptyCard(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    lateinit var binding: RecommendationEmptyCardBinding
    /**
     * Invoked on each tap of the binding's button; while null a tap does nothing.
     */
    var onEditRecommendation: (() -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.recommendation_empty_card, this, false)
        addView(root)
        binding = findBinding(root)
        binding.button.setOnClickListener { onEditRecommendation?.invoke() }

    }

    /**
     * On failure the message names the first missing id in the same order as the lookups, falling
     * back to tvNoResultsDescription when the first four are found.
     */
    private fun findBinding(view: View): RecommendationEmptyCardBinding {
        return view.run {
            // Each lookup runs only if the previous one found its view, so one missing view makes
            // the whole chain null; icDonut must be present even though it is not passed into the
            // binding.
            ViewBindings.findChildViewById<Button>(this, R.id.btnEdit)?.let { btnEdit ->
                ViewBindings.findChildViewById<ImageView>(this, R.id.icDonut)?.let { icDonut ->
                    ViewBindings.findChildViewById<TextView>(this, R.id.title)?.let { title ->
                        ViewBindings.findChildViewById<TextView>(this, R.id.tvNoResults)?.let { tvNoResults ->
                            ViewBindings.findChildViewById<TextView>(this, R.id.tvNoResultsDescription)?.let { tvNoResultsDescription ->
                                RecommendationEmptyCardBinding(
                                    btnEdit,
                                    title,
                                    tvNoResults,
                                    tvNoResultsDescription
                                )
                            }
                        }
                    }
                }
            }
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    R.id.btnEdit.takeIf { ViewBindings.findChildViewById<View>(view, R.id.btnEdit) == null }
                        ?: R.id.icDonut.takeIf { ViewBindings.findChildViewById<View>(view, R.id.icDonut) == null }
                        ?: R.id.title.takeIf { ViewBindings.findChildViewById<View>(view, R.id.title) == null }
                        ?: R.id.tvNoResults.takeIf { ViewBindings.findChildViewById<View>(view, R.id.tvNoResults) == null }
                        ?: R.id.tvNoResultsDescription
                )
            )
        )
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
