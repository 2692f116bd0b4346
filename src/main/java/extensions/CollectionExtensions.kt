package extensions

/** True when the collection exists and has at least one element. */
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

/** True when the text exists and is not empty. */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
