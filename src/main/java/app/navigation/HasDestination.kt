package app.navigation

/**
 * A main-screen fragment that names the bottom-navigation destination it shows. Implementers
 * return their own destination enum constant.
 */
interface HasDestination {
    fun getDestination(): Any
}
