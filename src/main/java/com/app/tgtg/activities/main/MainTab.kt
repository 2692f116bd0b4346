package com.app.tgtg.activities.main

import androidx.fragment.app.Fragment
import app.navigation.MainDestination.Destination
import com.app.tgtg.R

/**
 * The main screen's bottom tabs, in the order of activity_main's tab bar. Each names the class of the fragment it shows; a
 * tab whose fragment is not in the app yet shows [EmptyTabFragment] with its title instead.
 */
enum class MainTab(val destination: Destination, val title: Int, val fragmentClass: String) {
    DISCOVER(Destination.DISCOVER, R.string.bottom_navigation_discover, "app.discover.DiscoverFragment"),
    BROWSE(Destination.BROWSE, R.string.bottom_navigation_browse, "browse2.BrowseFragment"),
    FAVORITES(Destination.FAVORITES, R.string.bottom_navigation_favorites, "favorites.MapOverlayFragment"),
    MANUFACTURERS(Destination.MANUFACTURERS, R.string.bottom_navigation_manufacturers, "app.itemdetails.ManufacturerListFragment"),
    MORE(Destination.MORE, R.string.bottom_navigation_more, "app.ui.morestuff.MoreStuffFragment");

    /** The tab's fragment class, or null while it is not part of the app. */
    fun fragmentClassOrNull(): Class<out Fragment>? = try {
        Class.forName(fragmentClass).takeIf { Fragment::class.java.isAssignableFrom(it) }?.asSubclass(Fragment::class.java)
    } catch (e: ClassNotFoundException) {
        null
    }

    companion object {
        fun of(destination: Destination): MainTab? = values().firstOrNull { it.destination == destination }
    }
}
