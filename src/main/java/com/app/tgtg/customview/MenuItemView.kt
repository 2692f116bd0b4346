/*
 * Builds a menu row in code. The init block lays out an icon, a title that takes the remaining
 * width and an 8dp dot, and fills the icon and title from the LargeMenuItemView attributes. The
 * icon is hidden when no drawable resolves. The dot starts hidden, and only
 * setExpiredPaymentBreadcrumb shows it.
 */
package com.app.tgtg.customview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/**
 * One row of a menu screen: an optional icon, the title and a red dot ("breadcrumb") that flags
 * something needing attention. Reads item_icon and item_title like LargeMenuItemView.
 */
class MenuItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val iconView = ImageView(context)
    val titleView = TextView(context)
    val breadcrumbView = View(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        val pad = dp(16)
        setPadding(pad, pad, pad, pad)

        // Reading the LargeMenuItemView styleable lets the same item_icon and item_title
        // attributes work here. The array is recycled in finally even if reading throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LargeMenuItemView, 0, 0)
        try {
            // -1 marks a missing item_icon. The icon view is then gone, and its 16dp end margin
            // takes no space.
            val iconRes = a.getResourceId(R.styleable.LargeMenuItemView_item_icon, -1)
            val icon = if (iconRes != -1) AppCompatResources.getDrawable(context, iconRes) else null
            if (icon != null) iconView.setImageDrawable(icon) else iconView.visibility = GONE
            titleView.text = a.getString(R.styleable.LargeMenuItemView_item_title)
        } finally {
            a.recycle()
        }
        titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        breadcrumbView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.warning_red))
        }
        breadcrumbView.visibility = GONE

        addView(iconView, LayoutParams(dp(24), dp(24)).apply { marginEnd = dp(16) })
        // Width 0 with weight 1 gives the title all the space left by the icon and dot, which
        // pushes the dot to the end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(breadcrumbView, LayoutParams(dp(8), dp(8)))
    }

    /** Shows the red dot while the user has an expired payment method. */
    fun setExpiredPaymentBreadcrumb(expired: Boolean) {
        breadcrumbView.visibility = if (expired) VISIBLE else GONE
    }

    /**
     * Converts dp to pixels and truncates; e.g. 16 dp at density 2.0 gives 32 px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
