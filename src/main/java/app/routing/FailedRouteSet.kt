/*
 * Holds routes in insertion order, ignoring duplicates.
 */
package app.routing

import okhttp3.Route as d0_2

class FailedRouteSet {
    val routes = LinkedHashSet<d0_2>()
}
