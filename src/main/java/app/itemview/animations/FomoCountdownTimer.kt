/*
 * Counts down in one-second ticks and writes the remaining time into the activity's timer text on
 * each tick. When the count ends, it slides the bottom shadow and the countdown panel down. The
 * panel's end listener hands off to FomoEndAction. The timer reads and writes only the activity's
 * binding and keeps no state beyond the CountDownTimer base.
 */
package app.itemview.animations

import android.os.CountDownTimer
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import utils.AnimatorEndListenerAdapter
import utils.AppUtils.dpToPx as dp
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The interval is fixed at 1000 ms, so onTick fires about once a second until millisInFuture runs
 * out.
 */
class FomoCountdownTimer(millisInFuture: Long, private val activity: ItemViewActivity) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.binding.apply {
            // The shadow moves down by the panel's full measured height, while the panel itself
            // moves by 26 dp; both slides take 500 ms.
            bottomNavShadow.animate()
                .translationYBy(fomoLayout.measuredHeight.toFloat())
                .setDuration(500)
                .start()
            fomoLayout.animate()
                .translationYBy(
                    26.dp().toFloat()
                )
                .setListener(
                    AnimatorEndListenerAdapter().apply {
                        // FomoEndAction runs once the panel's slide ends and gets the activity and
                        // 0.
                        onEnd = FomoEndAction(activity, 0)
                    }
                ).setDuration(500).start()
        }
    }

    /**
     * Shows minutes within the hour and seconds within the minute, led by the hours when there are
     * any. For example, 3,725,000 ms (1 h 2 min 5 s) shows as "1:02:05"; 125,000 ms as "02:05".
     */
    override fun onTick(p0: Long) {
        // The hour count is written into the pattern itself, so only minutes and seconds go
        // through %02d.
        val hours = TimeUnit.MILLISECONDS.toHours(p0)
        val formatted = String.format(
            Locale.getDefault(),
            if (hours > 0) "$hours:%02d:%02d" else "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(p0) -
                TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        p0

                    )
                ),
            TimeUnit.MILLISECONDS.toSeconds(
                p0
            ) -
                TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(p0)
                )
        )
        // The built time string is the format argument of the item_view_fomo_timer_text string.
        activity.binding.fomoTimer.text = String.format(
            activity.getString(R.string.item_view_fomo_timer_text),
            formatted
        )
    }
}
