/*
 * Shows the how-it-works card in the discover list and records, per user, when it was first shown.
 * setDiscoverRow takes a HowDoesItWorkDiscoverRow, saves the first-shown timestamp once, fills the
 * title and shows or hides the close icon. It also sets margins and wires a tap on the row to
 * OpenHowDoesItWorkAction and a tap on the icon to DismissHowDoesItWorkAction. The logo animation
 * starts after a 100 ms delay when the shared deferLogoAnimation flag is set, or else once the
 * Lottie asset has loaded.
 */
package app.discover2

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmptyAnimationBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import extensions.onClick
import rows.DiscoverRow
import rows.HowDoesItWorkDiscoverRow
import session.UserSession
import settings.AppSettings2
import utils.AppUtils

class DiscoverHowDoesItWorkView(context: Context) : DiscoverRowView(context, null, 0) {
    /**
     * Null by default. DismissHowDoesItWorkAction runs it only if it is set, so a dismiss without
     * it only saves the flag and logs the event.
     */
    var selfRemovalRunnable: Runnable? = null

    companion object {
        /**
         * Shared by every instance. The next bind that sees it true clears it, so only one card
         * defers its animation each time it is set.
         */
        var deferLogoAnimation = false
    }

    var binding: EmptyAnimationBinding

    private lateinit var bucket: DiscoverBucket
    private var compactMargins = false
    private var showCloseButton = true
    private lateinit var discoverRow: DiscoverRow

    init {
        binding = EmptyAnimationBinding.inflate(LayoutInflater.from(context), this, true)
        setLayoutParams(
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is HowDoesItWorkDiscoverRow) return

        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        compactMargins = discoverRow.compactMargins
        showCloseButton = discoverRow.showCloseButton

        // Record the time the card was first shown
        val session = UserSession.instance
        // The key is the user id followed by a fixed suffix, so each account keeps its own
        // timestamp. A missing key reads as 0, and any value at or below 0 counts as not yet
        // shown, so only the first bind writes it.
        if (AppSettings2.usersettings.getLong(
                "${session.currentUser.userId}howDoesItWorkCardTimeStamp", 0
            ) <= 0
        ) {
            val currentTimeMillis: Long = System.currentTimeMillis()
            AppSettings2.usersettings.edit()
                .putLong("${session.currentUser.userId}howDoesItWorkCardTimeStamp", currentTimeMillis)
                .apply()
        }

        binding.text.text = bucket.title
        if (showCloseButton) binding.image.visibility = VISIBLE
        else binding.image.visibility = GONE
        val layoutParams = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (!compactMargins) layoutParams.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0)
        binding.rootLayout.layoutParams = layoutParams
        onClick(OpenHowDoesItWorkAction(this))
        binding.image.onClick(DismissHowDoesItWorkAction(this))
        // On the deferred path, the animation view is hidden with alpha 0, and runLogoAnimation
        // fades it back in after 100 ms while loading the asset itself.
        if (deferLogoAnimation) {
            deferLogoAnimation = false
            binding.animation.alpha = 0f
            Handler().postDelayed({ runLogoAnimation() }, 100L)
        } else {
            LottieCompositionFactory.fromAsset(context, "logo_animation_how_does_it_work.json")
                .addListener {
                    runLogoAnimation()
                }
        }
    }

    /**
     * Returns the row given to setDiscoverRow. Calling it before a matching bind throws, because
     * discoverRow is lateinit.
     */
    fun getBucket(): DiscoverRow = discoverRow

    /**
     * Fades the animation view to full opacity over 300 ms while the composition loads, then sets
     * and plays it when the load listener fires.
     */
    fun runLogoAnimation() {
        binding.animation.animate().alpha(1f).setDuration(300)
        LottieCompositionFactory.fromAsset(context, "logo_animation_how_does_it_work.json")
            .addListener { animation ->
                binding.animation.setComposition(animation)
                binding.animation.playAnimation()
            }
    }
}
