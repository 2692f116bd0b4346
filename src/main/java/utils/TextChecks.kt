package utils

/** True when there is no text to show: null, empty, or only whitespace. */
fun CharSequence?.isNullOrEmptyText(): Boolean = this == null || this.isBlank()
