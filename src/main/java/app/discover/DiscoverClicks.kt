package app.discover

import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation.NavigationRequest
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.MainTab
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import settings.AppSettings

/** A Discover item card was tapped: its details open. */
class ItemClickListener(private val fragment: Fragment) : (Item) -> Unit {
    override fun invoke(item: Item) {
        val itemId = item.information.itemId ?: return
        AppSettings.openItemDetails(fragment.requireActivity(), itemId, null, "DISCOVER")
    }
}

/** A bucket's "see all" was tapped: the Browse tab (every item, as a list) opens. */
class BucketClickListener(private val fragment: Fragment) : (DiscoverBucket) -> Unit {
    override fun invoke(bucket: DiscoverBucket) {
        (fragment.activity as? MainActivity)?.selectTab(MainTab.BROWSE)
    }
}

/** Opens the screen a Discover navigation event asks for, sliding it up when it is animated. */
class NavigationObserver(private val fragment: Fragment) : (NavigationRequest) -> Unit {
    override fun invoke(request: NavigationRequest) {
        val activity = fragment.activity ?: return
        val intent = Intent(activity, request.destination)
        request.extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
        if (request.isAnimated) activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }
}
