package stage

import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SingleBucketType

/** Which discover bucket is on show, and which page of it: what a single-bucket reload asks for. */
data class Stage(
    val bucketType: SingleBucketType,
    val paging: SingleBucketPaging = SingleBucketPaging(0, DEFAULT_PAGE_SIZE),
) {
    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
