/*
 * Keeps the EditText background's color filter from being changed by TextInputLayout's state
 * updates and error changes: each override saves the filter before calling super and puts it back
 * afterwards.
 */
package com.app.tgtg.customview

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

class NoChangingBackgroundTextInputLayout(context: Context, attrs: AttributeSet?) :
    TextInputLayout(context, attrs) {

    private fun getBackgroundDefaultColorFilter(): ColorFilter? {
        val edittext = editText
        // Null also when the background has no filter, so restoring it then clears any filter
        // super added.
        return if (edittext == null || edittext.background == null) {
            null
        } else edittext.background.colorFilter
    }

    public override fun drawableStateChanged() {
        val backgroundDefaultColorFilter: ColorFilter? = getBackgroundDefaultColorFilter()
        super.drawableStateChanged()
        val editTextBackground = editText?.background
        editTextBackground?.colorFilter = backgroundDefaultColorFilter

    }

    override fun setError(errorText: CharSequence?) {
        val backgroundDefaultColorFilter: ColorFilter? = getBackgroundDefaultColorFilter()
        super.setError(errorText)
        editText?.background?.colorFilter = backgroundDefaultColorFilter
    }

}
