/*
 * Inflates a menu row with a title, an optional icon and a value text. The title and icon are read
 * from XML attributes at creation, and setValue and setTitleContentDescription update the row
 * afterwards.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import databinding.LargeMenuItemBinding

class LargeMenuItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var binding: LargeMenuItemBinding

    init {
        // Inflating without attaching and then adding the view gives the same tree as attaching
        // directly. The binding is then made from the inflated root.
        val view = LayoutInflater.from(context).inflate(R.layout.large_menu_item, this, false)
        addView(view)
        binding = LargeMenuItemBinding.bind(view)

        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.LargeMenuItemView, 0, 0)
        try {
            // If the title attribute is missing, this yields null and the title stays empty.
            binding.tvMenuTitle.text = attributeArray.getString(3)
            // -1 marks a missing icon attribute. The icon view is hidden both when the attribute
            // is missing and when the drawable resolves to null.
            val resourceIcon = attributeArray.getResourceId(0, -1)
            if (resourceIcon != -1) {
                val resourceDrawable = AppCompatResources.getDrawable(context, resourceIcon)
                if (resourceDrawable == null) {
                    binding.favIcon.visibility = View.GONE
                } else {
                    binding.favIcon.setImageDrawable(resourceDrawable)
                }
            } else {
                binding.favIcon.visibility = View.GONE
            }
        } finally {
            // The finally block recycles the TypedArray even if loading the drawable throws.
            attributeArray.recycle()
        }
    }

    fun setTitleContentDescription(text: String?) {
        binding.tvMenuTitle.contentDescription = text
    }

    /**
     * Passing null clears the value text.
     */
    fun setValue(text: String?) {
        binding.tvValue.text = text
    }
}
