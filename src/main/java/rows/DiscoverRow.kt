package rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** A row of the Discover list that a row view (app.discover2) shows, made from the bucket the server sent. */
sealed class DiscoverRow {
    abstract val bucket: DiscoverBucket
}

/** The stock bar: full when [almostSoldOut], otherwise most of the way. */
class AlmostSoldOut(override val bucket: DiscoverBucket, val almostSoldOut: Boolean) : DiscoverRow()

class DonationDiscoverRow(val donationBucket: DiscoverBucket, val compactMargins: Boolean = false) : DiscoverRow() {
    override val bucket: DiscoverBucket get() = donationBucket
}

class HowDoesItWorkDiscoverRow(
    override val bucket: DiscoverBucket,
    val compactMargins: Boolean = false,
    val showCloseButton: Boolean = true,
) : DiscoverRow()

class LocationDiscoverRow(override val bucket: DiscoverBucket) : DiscoverRow()

class NoRecommendationDiscoverRow(override val bucket: DiscoverBucket) : DiscoverRow()

class NotLiveHere(override val bucket: DiscoverBucket) : DiscoverRow()

class NothingWithinDistance(override val bucket: DiscoverBucket) : DiscoverRow()
