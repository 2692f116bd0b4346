package items

/** The placeholder row the Discover list shows while its buckets load. */
class LoadingItem
