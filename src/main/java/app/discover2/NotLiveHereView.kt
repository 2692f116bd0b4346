/*
 * Fills a NotLiveHere row's action card with the bucket's texts. It wires the primary button to
 * pick a location and the secondary button to follow on Instagram. The card's size is set once, at
 * construction, to almost a full screen height.
 */
package app.discover2

import utils.findActivity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionCardBinding
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import extensions.onClick as setOnClick
import rows.DiscoverRow
import rows.NotLiveHere
import session.UserSession
import utils.AppUtils

class NotLiveHereView(context: Context) : DiscoverRowView(context, null, 0) {

    private var binding: ActionCardBinding
    private lateinit var bucket: DiscoverBucket

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = ActionCardBinding.inflate(inflater, this, true)
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // The context must resolve to a MainActivity, whose main view gives the bottom navigation
        // height.
        val activity = context.findActivity() as MainActivity
        // Fill the screen above the bottom navigation, minus a fixed margin
        val wouldBeHeight = screenHeight -
                activity.mainView.bottomNavViewHeight - AppUtils.dpToPx(200)
        // For example, a 2000 px screen with a 150 px bottom nav, where dpToPx(200) returns 600,
        // gives 2000 − 150 − 600 = 1250 px.
        this.layoutParams = RecyclerView.LayoutParams(screenWidth, wouldBeHeight)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is NotLiveHere) {
            return
        }
        bucket = discoverRow.bucket
        binding.footerLink.text = bucket.title
        binding.titleText.text = bucket.subtext
        binding.primaryButton.text = bucket.button

        binding.footerText.text = bucket.socialTitle
        binding.subtitleText.text = bucket.socialDescription
        binding.secondaryButton.text = bucket.socialButton

        binding.primaryButton.setOnClick(OpenLocationPickerAction(this))

        // When the user has no Instagram URL, the social section is hidden, but the secondary
        // button still gets its click action.
        if (UserSession.instance.userData().instagramUrl.isNullOrEmpty()) {
            binding.divider.visibility = View.GONE
            binding.iconView.visibility = View.GONE
            binding.footerText.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            binding.secondaryButton.visibility = View.GONE
        }
        binding.secondaryButton.setOnClick(FollowInstagramAction(this))
    }
}
