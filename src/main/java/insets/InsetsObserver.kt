package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Set as a view's window-insets listener, publishes the system bars' insets each time they are
 * applied to that view, and leaves the view's own handling of them as it was.
 */
class InsetsObserver : OnApplyWindowInsetsListener {
    /** The system-bar insets in pixels: [top] under the status bar, [bottom] over the navigation bar. */
    data class Margins(@JvmField val top: Int, @JvmField val bottom: Int)

    private val subject = BehaviorSubject.create<Margins>()

    /** The latest margins at once, when the view has had insets, then each change. */
    val margins: Observable<Margins> get() = subject.hide()

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val margins = Margins(bars.top, bars.bottom)
        if (margins != subject.value) subject.onNext(margins)
        return ViewCompat.onApplyWindowInsets(v, insets)
    }
}
