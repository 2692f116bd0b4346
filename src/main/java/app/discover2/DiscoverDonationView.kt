/*
 * Shows a donation card as one row of the discover list. The constructor inflates the footer
 * layout into this view and sizes it for a RecyclerView. setDiscoverRow then fills it from a
 * DonationDiscoverRow's bucket. The card view is found once through findCachedViewById and kept in
 * viewCache, so later binds reuse it, and a tap on the whole row runs OpenDonationAction.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractFooterBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import extensions.onClick
import rows.DiscoverRow
import rows.DonationDiscoverRow
import utils.AppUtils

class DiscoverDonationView(context: Context) : DiscoverRowView(context, null, 0) {

    /**
     * Maps an id to the view found for it. findCachedViewById fills it on the first lookup and
     * stores only non-null results, so a missing card is searched for again on the next call.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    var binding: AbstractFooterBinding

    lateinit var bucket: DiscoverBucket
    private var compactMargins = false

    init {
        binding = AbstractFooterBinding.inflate(LayoutInflater.from(context), this, true)
        setLayoutParams(
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Rows of any other type are ignored and the previous content stays in place. bucket stays
     * unset until a DonationDiscoverRow arrives.
     */
    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is DonationDiscoverRow) return

        bucket = discoverRow.donationBucket
        compactMargins = discoverRow.compactMargins

        binding.messageText.text = bucket.title
        binding.actionButton.text = bucket.button
        val layoutParams =
            (findCachedViewById(R.id.donationCardView) as ConstraintLayout).layoutParams as ViewGroup.MarginLayoutParams
        // When compactMargins is false, the card gets 8 dp side margins converted to pixels. When
        // it is true, the margins already on the params are left as they are.
        if (!compactMargins)
            layoutParams.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0)
        (findCachedViewById(R.id.donationCardView) as ConstraintLayout).layoutParams = layoutParams
        onClick(OpenDonationAction(this))
    }

    // Always resolves the donation card, whatever id is passed
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[R.id.donationCardView]
        if (view == null) {
            view = findViewById(R.id.donationCardView)
            if (view != null) {
                viewCache[R.id.donationCardView] = view
            }
        }
        return view
    }
}
