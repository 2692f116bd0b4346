package app.observers

import android.view.View
import app.drarefen.DrareFenView

/** Click reactions by [kind]: 6, the phone prompt's dismiss button, closes the prompt. */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> (target as DrareFenView).visibility = View.GONE
            else -> throw IllegalStateException("ViewClickListener: no kind $kind")
        }
    }
}
