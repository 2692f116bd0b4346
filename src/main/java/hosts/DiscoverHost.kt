package hosts

/** The activity that hosts the Discover tab: Discover asks it to open the location picker when no location is chosen yet. */
interface DiscoverHost {
    fun openLocationPicker()
}
