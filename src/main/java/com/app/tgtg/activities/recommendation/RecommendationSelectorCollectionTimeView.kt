package com.app.tgtg.activities.recommendation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One collection-time choice of the recommendation screen (e.g. morning); tapping it toggles
 * [isSelected], which redraws it filled or outlined.
 */
class RecommendationSelectorCollectionTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private val shape = GradientDrawable().apply { cornerRadius = 24 * resources.displayMetrics.density }

    init {
        gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        background = shape
        isClickable = true
        redraw()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        redraw()
    }

    private fun redraw() {
        // Called from the super constructor too, before the fields are set.
        @Suppress("SENSELESS_COMPARISON")
        if (shape == null) return
        val accent = Color.rgb(0, 97, 95)
        shape.setStroke((2 * resources.displayMetrics.density).toInt(), accent)
        shape.setColor(if (isSelected) accent else Color.TRANSPARENT)
        setTextColor(if (isSelected) Color.WHITE else accent)
    }
}
