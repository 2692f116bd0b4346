package browse

/** The quick tip row of the browse list (how to favourite): its [text] and the drawable [icon] before it. */
class FavoriteTipItem(val text: String, val icon: Int)
