/*
 * Builds, at construction, the list of proxies to try for an address, and tracks how far through
 * them the caller has got. A proxy set on the address wins; otherwise the address's ProxySelector
 * is asked, falling back to a direct connection when the URI has no host or the selector returns
 * null or an empty list. hasNext stays true while proxies remain or postponed routes exist, and
 * RouteIterator hands out a fixed route list one route at a time.
 */
package app.routing

import okhttp3.Address as a_2
import okhttp3.Call as d_2
import okhttp3.EventListener as o_2
import okhttp3.Route as d0_2
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
    val address: a_2,
    val routeDatabase: FailedRouteSet,
    val call: d_2,
    val eventListener: o_2
) {
    var proxies: List<Proxy> = emptyList()
    var nextProxyIndex = 0
    var inetSocketAddresses: List<InetSocketAddress> = emptyList()
    val postponedRoutes = mutableListOf<d0_2>()

    init {
        val url = address.url
        val proxy = address.proxy
        proxies = when {
            proxy != null -> listOf(proxy)
            else -> {
                val uri = url.toUri()
                if (uri.host == null) immutableListOf(Proxy.NO_PROXY)
                else {
                    address.proxySelector.select(uri)
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { it.toImmutableList() }
                        ?: immutableListOf(Proxy.NO_PROXY)
                }
            }
        }
        nextProxyIndex = 0
    }

    fun hasNext(): Boolean =
        hasNextProxy() || postponedRoutes.isNotEmpty()

    fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

    class RouteIterator(val routes: List<d0_2>) {
        var nextRouteIndex = 0

        fun hasNext(): Boolean = nextRouteIndex < routes.size

        fun next(): d0_2 {
            if (!hasNext()) throw NoSuchElementException()
            return routes[nextRouteIndex++]
        }
    }
}
