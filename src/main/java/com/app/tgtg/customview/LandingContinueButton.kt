/*
 * Builds a rounded button holding one TextView. The text, text color, leading icon and background
 * all come from a LandingContinueStyle chosen by an XML attribute. The style is resolved only
 * once, in init. startAnimation also makes the button visible, so it can stay hidden until it
 * animates in.
 */
package com.app.tgtg.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.tgtg.R
import landing.LandingContinueStyle
import utils.AppUtils.dpToPx as dp

class LandingContinueButton(ctx: Context, attr: AttributeSet?) :
    LinearLayout(ctx, attr, 0, R.style.rounded_button) {

    init {
        // the first style is the default
        val style = if (attr == null) {
            LandingContinueStyle.values()[0]
        } else {
            val a = context.obtainStyledAttributes(attr, R.styleable.LandingContinueButton, 0, 0)
            val style = if (a.hasValue(0)) {
                // The attribute at index 0 is read as an ordinal into
                // LandingContinueStyle.values(), so the stored value must lie within the enum's
                // range or this throws. With no attribute set, the first style is used.
                val styleIdx = a.getInt(0, 0)
                LandingContinueStyle.values()[styleIdx]
            } else {
                LandingContinueStyle.values()[0]
            }
            a.recycle()
            style
        }
        val resId = style.getImageRes()
        val icon: Drawable? = ContextCompat.getDrawable(context, resId)
        val iconSize = 18.dp()
        // setCompoundDrawables draws with the drawable's own bounds, so this sets them to 18 dp
        // square. A null drawable simply leaves no icon.
        icon?.setBounds(0, 0, iconSize, iconSize)
        val buttonView = TextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
                .apply { gravity = Gravity.CENTER }
            background = null
            // The inner text ignores clicks and focus so that touches reach the enclosing
            // LinearLayout.
            isClickable = false
            isFocusable = false
            minWidth = 0
            minHeight = 0
            isAllCaps = true
            typeface = ResourcesCompat.getFont(context, R.font.gilroy_black)
            setTextColor(ContextCompat.getColor(context, style.getTextColor()))
            setText(style.getText())
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F)

            setCompoundDrawables(icon, null, null, null)
            // This padding is in raw pixels, unlike the dp-based icon size.
            compoundDrawablePadding = 40
        }
        addView(buttonView)

        val background = style.getBackground()
        // A background resource of 0 or less means the style supplies none, and the rounded_button
        // default style's background is kept.
        if (background > 0) {
            setBackground(ctx.getDrawable(background))
        }
    }

    override fun startAnimation(animation: Animation?) {
        // Showing the view first lets a hidden button appear as its animation starts.
        visibility = View.VISIBLE
        super.startAnimation(animation)
    }
}
