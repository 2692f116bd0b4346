package actions

import androidx.fragment.app.Fragment
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import hosts.DiscoverHost

/** A bucket row's own action, by [kind]: 1 = the Discover tab's location row, which opens the host's location picker. */
class FragmentCallback(private val target: Any, private val kind: Int) : (DiscoverBucket) -> Unit {
    override fun invoke(bucket: DiscoverBucket) {
        when (kind) {
            1 -> ((target as Fragment).activity as? DiscoverHost)?.openLocationPicker()
            else -> throw IllegalStateException("FragmentCallback: no case $kind")
        }
    }
}
