package observers

import android.view.View
import androidx.lifecycle.Observer
import app.discover.DiscoverFragment
import errors.ErrorType

/**
 * Shows a screen's error state, by [kind]: 7 = the Discover tab, whose error view shows the [ErrorType] in place of
 * the list (null hides it and shows the list again).
 */
class MessageObserver(private val target: Any, private val kind: Int) : Observer<ErrorType?> {
    override fun onChanged(value: ErrorType?) {
        when (kind) {
            7 -> {
                val binding = (target as DiscoverFragment).binding ?: return
                if (value == null) {
                    binding.errorView.visibility = View.GONE
                    binding.bucketListRecyclerView.visibility = View.VISIBLE
                } else {
                    binding.errorView.showError(value)
                    binding.errorView.visibility = View.VISIBLE
                    binding.bucketListRecyclerView.visibility = View.GONE
                }
            }
            else -> throw IllegalStateException("MessageObserver: no case $kind")
        }
    }
}
