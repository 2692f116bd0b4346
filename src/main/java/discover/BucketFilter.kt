package discover

/** The filter a single-bucket request applies on the server. */
enum class BucketFilter {
    FAVORITES,
}
