package utils

/** Checks of typed codes (hidden-store codes): letters and digits only. */
object TextValidator {
    /** True when [text] holds any character other than a letter or digit; an empty text is valid. */
    fun isInvalid(text: String): Boolean = text.any { !it.isLetterOrDigit() }
}
