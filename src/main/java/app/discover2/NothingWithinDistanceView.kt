/*
 * Binds a NothingWithinDistance row's bucket into a card with a title and two buttons, and ignores
 * rows of other types. The secondary button shows only when the bucket has spacer text.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NothingWithinDistanceBinding
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import rows.DiscoverRow
import rows.NothingWithinDistance

class NothingWithinDistanceView(context: Context) : DiscoverRowView(context, null, 0) {

    private lateinit var bucket: DiscoverBucket
    var binding: NothingWithinDistanceBinding

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)

        binding = NothingWithinDistanceBinding.inflate(inflater, this, true)

        this.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is NothingWithinDistance) {
            return
        }
        bucket = discoverRow.bucket

        binding.titleText.text = bucket.title
        // The bucket's subtext becomes the primary button's label, not body text.
        binding.primaryButton.text = bucket.subtext

        // INVISIBLE rather than GONE keeps the space the button takes in the layout when there is
        // no spacer text.
        if (bucket.spacer.isNullOrEmpty()) {
            binding.secondaryButton.visibility = View.INVISIBLE
        } else {
            binding.secondaryButton.text = bucket.spacer
            binding.secondaryButton.visibility = View.VISIBLE
        }
    }
}
