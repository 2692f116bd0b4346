package extensions

import android.os.SystemClock
import android.view.View
import androidx.core.util.Consumer

/**
 * Runs [action] with the clicked view, but ignores taps that come within [INTERVAL_MS] of the last
 * tap it let through, so a double tap can't start an action twice. The first tap always passes.
 */
class DebouncedClickListener(private val action: (View) -> Unit) : View.OnClickListener {

    constructor(consumer: Consumer<in View>) : this({ consumer.accept(it) })

    private var lastClick = NEVER

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != NEVER && now - lastClick < INTERVAL_MS) return
        lastClick = now
        action(v)
    }

    companion object {
        const val INTERVAL_MS = 500L
        private const val NEVER = Long.MIN_VALUE
    }
}
