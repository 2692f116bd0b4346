/*
 * Inflates an icon-and-title layout and fills it from two XML attributes. Index 0 supplies the
 * icon drawable and index 1 the title string, and each falls back to a store default when missing.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import app.databinding.IconTitleBinding

class LargeIconButton(ctx: Context, attr: AttributeSet?) : LinearLayout(ctx, attr, 0, 0) {

    var binding: IconTitleBinding

    init {
        binding = IconTitleBinding.inflate(LayoutInflater.from(context), this, true)

        // When the view is built without attributes, the inflated layout's own icon and text stay,
        // because the defaults are applied only inside this block.
        attr?.let {
            val attributeArray =
                ctx.obtainStyledAttributes(it, R.styleable.LargeIconButton, 0, 0)
            binding.titleTxtView.text =
                resources.getText(
                    attributeArray.getResourceId(1,
                        R.string.join_tgtg_as_store))
            val resourceIcon = attributeArray.getResourceId(0,
                R.drawable.ic_store_solid)
            binding.ivIcon.setImageResource(resourceIcon)
            // Recycled only after both reads, since a recycled TypedArray must not be used again.
            attributeArray.recycle()
        }
    }

}
