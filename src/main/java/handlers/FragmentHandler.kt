package handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** A link in a list row was tapped, by [kind]: 1 = the Discover tab, which opens the link in the browser. */
class FragmentHandler(private val target: Any, private val kind: Int) : (String) -> Unit {
    override fun invoke(url: String) {
        when (kind) {
            1 -> {
                val fragment = target as Fragment
                try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (_: ActivityNotFoundException) {
                }
            }
            else -> throw IllegalStateException("FragmentHandler: no case $kind")
        }
    }
}
