/*
 * Shows the empty-recommendation card in the discover list and hooks its edit callback to the
 * recommendation screen. setDiscoverRow accepts only a NoRecommendationDiscoverRow and copies the
 * bucket's title, button label, subtext and description into the card's own binding. It then looks
 * the card up through viewCache, so the search by id repeats only until it first succeeds.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecommendationEmptyBinding
import com.app.tgtg.R
import com.app.tgtg.customview.RecommendationEmptyCard
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import rows.DiscoverRow
import rows.NoRecommendationDiscoverRow

class DiscoverNoRecommendationView(context: Context) : DiscoverRowView(context, null, 0) {
    private lateinit var discoverRow: DiscoverRow
    private lateinit var bucket: DiscoverBucket
    /**
     * Id-to-view cache filled in setDiscoverRow. Only non-null lookups are stored.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    var binding: RecommendationEmptyBinding

    init {
        binding = RecommendationEmptyBinding.inflate(LayoutInflater.from(context), this, true)
        setLayoutParams(
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {}

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is NoRecommendationDiscoverRow) return

        // Kept for getBucket, which throws if it is called before the first matching row is bound.
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket

        binding.emptyCard.binding.title.text = bucket.bucketTitle
        binding.emptyCard.binding.button.text = bucket.button
        binding.emptyCard.binding.subtext.text = bucket.subtext
        binding.emptyCard.binding.description.text = bucket.description
        var recommendationEmptyCard = viewCache[R.id.recommendationEmptyCard]
        if (recommendationEmptyCard == null) {
            recommendationEmptyCard = findViewById(R.id.recommendationEmptyCard)
            if (recommendationEmptyCard != null) {
                viewCache[R.id.recommendationEmptyCard] = recommendationEmptyCard
            }
        }
        (recommendationEmptyCard as RecommendationEmptyCard).onEditRecommendation = OpenRecommendationAction(this)
    }

    fun getBucket(): DiscoverRow = discoverRow
}
