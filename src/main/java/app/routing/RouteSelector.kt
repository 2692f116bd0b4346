package app.routing

import ll.a_2
import ll.d0_2
import ll.d_2
import ll.o_2
import ml.c_2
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
        val url = address.a
        val proxy = address.j
        // An explicit proxy on the address wins; otherwise the address's proxy selector decides.
        proxies = when {
            proxy != null -> listOf(proxy)
            else -> {
                val uri = url.i()
                // Without a URI host the selector is never consulted and NO_PROXY is used.
                if (uri.host == null) c_2.l(Proxy.NO_PROXY)
                else {
                    // A null or empty selector result also falls back to NO_PROXY.
                    address.k.select(uri)
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { c_2.x(it) }
                        ?: c_2.l(Proxy.NO_PROXY)
                }
            }
        }
        nextProxyIndex = 0
    }

    /**
     * True while untried proxies remain or postponed routes are still queued.
     */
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
