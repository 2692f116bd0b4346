/*
 * Shows a bucket's title and subtext above a progress bar that animates up from its resting value
 * once a matching row is bound. Each animation frame goes to the bar through
 * ProgressUpdateListener, which writes to this view's public binding.
 */
package app.discover2

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressTextBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import rows.AlmostSoldOut
import rows.DiscoverRow

class AlmostSoldOutView (context: Context) : DiscoverRowView(context, null, 0) {

    private lateinit var bucket: DiscoverBucket
    private  var almostSoldOut: Boolean = false
    var binding: ProgressTextBinding
    private val startProgress = 50
    private val midProgress = 85
    private val fullProgress = 100
    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_ratio_view, this, true)

        this.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.progressBar.progress = startProgress
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is AlmostSoldOut) {
            return
        }
        bucket = discoverRow.bucket
        almostSoldOut = discoverRow.almostSoldOut
        binding.titleView.text = bucket.title
        binding.descriptionView.text = bucket.subtext
        // An almost-sold-out row fills the bar to 100, and any other row stops it at 85, so the
        // bar always animates from 50 to one of these two values.
        val newProgress = if (almostSoldOut) fullProgress else midProgress
        val animator = ValueAnimator.ofInt(startProgress, newProgress)
        animator.addUpdateListener(ProgressUpdateListener(this))
        // The animation waits 300 ms, then runs for 800 ms, and every bind starts a new animator
        // from 50.
        animator.startDelay = 300
        animator.duration = 800
        animator.start()
    }

}
