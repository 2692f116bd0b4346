package items

/** An entry of a Discover row's list; [item] is what it shows (an Item for item cards). */
abstract class DiscoverListItem(open val item: Any?)
