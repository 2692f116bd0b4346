package app.exceptions

/** The user's location could not be found; [retryable] when trying again may succeed (GPS off, no fix yet). */
class LocationException(val retryable: Boolean, message: String? = null) : Exception(message)
