package strings

/** This string as a format (String.format placeholders such as %s) filled with [args]. */
fun String.formatWith(vararg args: Any?): String = String.format(this, *args)
