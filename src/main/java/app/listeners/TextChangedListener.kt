package app.listeners

import android.text.Editable
import android.view.View
import app.drarefen.DrareFenView

/** Text-change reactions by [kind]: 2, the phone prompt's number field, hides its error. */
class TextChangedListener(private val target: Any, private val kind: Int) : (Editable?) -> Unit {
    override fun invoke(text: Editable?) {
        when (kind) {
            2 -> (target as DrareFenView).binding.errorView.visibility = View.GONE
            else -> throw IllegalStateException("TextChangedListener: no kind $kind")
        }
    }
}
