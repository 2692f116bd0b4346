/*
 * Counts down to the item's purchase end and rewrites the fomo timer text once a second. When time
 * runs out it slides the shadow and the fomo layout down, then hands off to a FadeAnimationHandler
 * built with the activity and 3. FomoAnimatorListener starts it and cancels it when the fomo
 * layout detaches.
 */
package app.itemdetails

import android.os.CountDownTimer
import app.itemview.animations.FadeAnimationHandler
import utils.AnimatorEndListenerAdapter
import utils.AppUtils.dpToPx as dp
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

class FomoCountdownTimer(milliseconds:Long, private val activity: ManufacturerItemDetailsActivity) : CountDownTimer(milliseconds, 1000) {

    override fun onTick(duration: Long) {
        // Shows minutes and seconds within the hour, led by the hours when there are any. For
        // example, 3,725,000 ms (1 h 2 min 5 s) shows "1:02:05"; 125,000 ms shows "02:05".
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        // Both patterns take two arguments, minutes then seconds; the hours are placed into the
        // pattern text itself.
        val text = (if (hours > 0) "$hours:%02d:%02d" else "%02d:%02d").format(
                Locale.getDefault(),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        )
        // The string resource is itself a format pattern that receives the time text.
        activity.binding.fomoTimerMnu.text = activity.getString(R.string.item_view_fomo_timer_text).format(text)
    }

    override fun onFinish() {
        // Animation
        activity.binding.apply {
            // The shadow moves down by the fomo layout's measured height, while the layout itself
            // drops 26 dp.
            bottomNavShadowMnu.animate().translationYBy(fomoLayoutMnu.measuredHeight.toFloat()).setDuration(500L).start()
            fomoLayoutMnu.animate().translationYBy(DEFAULT_PADDING.dp().toFloat()).apply {
                setListener(
                        AnimatorEndListenerAdapter().apply {
                            onEnd = FadeAnimationHandler(activity, 3)::accept
                        }
                )
            }.setDuration(500L).start()
        }
    }

    companion object {
        private const val DEFAULT_PADDING = 26
    }
}
