package app.listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/** A tap on the search field's clear icon (its end drawable) empties the field. */
class ClearSearchTouchListener(private val fragment: LocationPickerFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val field = view as EditText
        val clear = field.compoundDrawables[2] ?: return false
        if (event.action == MotionEvent.ACTION_UP && event.x >= field.width - field.paddingRight - clear.bounds.width()) {
            field.text.clear()
            return true
        }
        return false
    }
}
