// Backend stand-in (stubs/backend): stands in for the app's REST backend, which can't be had.
// A small HTTP server on localhost (the JDK's HttpServer) that answers the app's TgtgApi calls
// from the in-memory State; see Routes.kt for the endpoints and README.md for how to run it.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/** One request as a handler sees it: path parameters, JSON body, the signed-in user (if any). */
class Call(val exchange: HttpExchange, val params: List<String>, val body: JsonObject, val raw: ByteArray, private val state: State) {
    val token: String? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
    /** The user of the bearer token; 401 without a valid one. */
    val user: User by lazy { state.userOf(token) }
    /** The user when a valid token came, else null (for calls that work signed out too). */
    val userOrNull: User? get() = runCatching { user }.getOrNull()
    val param get() = params[0]
    /** Sets the answer's status (200 by default). */
    var status = 200
}

private class Route(val method: String, path: String, val handler: (Call) -> JsonElement) {
    val placeholders = Regex("\\{[^}]+}").findAll(path).count()
    val regex = Regex("/" + path.trim('/').split("/").joinToString("/") { if (it.startsWith("{")) "([^/]+)" else Regex.escape(it) })
}

class Backend(port: Int = 8080, dataFile: File = File(System.getProperty("backend.data", "stubs/backend/data.json"))) {
    val state = State(Json.parseToJsonElement(dataFile.readText()).jsonObject)
    private val routes = mutableListOf<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The base URL the app's Server setting should hold, ending in "/". */
    val url get() = "http://localhost:${server.address.port}/"
    val port get() = server.address.port

    init {
        System.getProperty("backend.tokenTtl")?.toIntOrNull()?.let { state.tokenTtlSeconds = it }
        routes(this)
        server.createContext("/") { ex -> handle(ex) }
        server.createContext("/images/") { ex -> picture(ex) }
        state.imageBase = "${url}images/"
    }

    internal fun post(path: String, handler: (Call) -> JsonElement) { routes += Route("POST", path, handler) }
    internal fun get(path: String, handler: (Call) -> JsonElement) { routes += Route("GET", path, handler) }

    fun start() = apply { server.start(); log("listening on $url") }
    fun stop() = server.stop(0)

    // --- for tests only: no HTTP route reaches these ---

    /** The billing service settles the order's payment: it becomes CAPTURED and the order ACTIVE. */
    fun markPaid(orderId: String) = synchronized(state) {
        val o = state.orders[orderId] ?: error("no order $orderId")
        o.paymentState = "CAPTURED"
        if (o.state == "NEW") o.state = "ACTIVE"
    }

    /** The pin sent in the last login email to [email] (the stand-in also prints it). */
    fun pinFor(email: String) = synchronized(state) { state.pending.last { it.email.equals(email, true) }.pin }

    /** Makes the next call to [path] (as "api/discover/v1/bucket") answer 503, as a failing server would. */
    fun failNext(path: String) = synchronized(state) { failing += "/" + path.trim('/') }
    private val failing = mutableSetOf<String>()

    /** Moves the server's clock on, so that access tokens expire. */
    fun passTime(seconds: Long) = synchronized(state) { state.clockOffset += seconds * 1000 }

    private fun handle(ex: HttpExchange) {
        val raw = ex.requestBody.readBytes()
        var status: Int
        var answer: JsonElement
        try {
            val path = ex.requestURI.path.let { if (it.length > 1) it.trimEnd('/') else it }
            if (synchronized(state) { failing.remove(path) }) fail(503, "UNAVAILABLE")
            val matches = routes.mapNotNull { r -> r.regex.matchEntire(path)?.let { r to it } }
            val (route, match) = matches.filter { it.first.method == ex.requestMethod }.minByOrNull { it.first.placeholders }
                ?: fail(if (matches.isEmpty()) 404 else 405, "NOT_FOUND")
            val json = ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/json") == true && raw.isNotEmpty()
            val body = if (json) Json.parseToJsonElement(String(raw)) as? JsonObject ?: JsonObject(emptyMap()) else JsonObject(emptyMap())
            val call = Call(ex, match.groupValues.drop(1), body, raw, state)
            answer = synchronized(state) { route.handler(call) }
            status = call.status
        } catch (e: HttpError) {
            status = e.status
            answer = buildJsonObject { putJsonArray("errors") { add(buildJsonObject { put("code", e.code) }) } }
        } catch (e: Exception) {
            status = if (e is kotlinx.serialization.SerializationException || e is IllegalArgumentException) 400 else 500
            answer = buildJsonObject { putJsonArray("errors") { add(buildJsonObject { put("code", "BAD_REQUEST"); put("message", e.toString()) }) } }
        }
        if (verbose) log("${ex.requestMethod} ${ex.requestURI.path} -> $status")
        val bytes = answer.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** GET images/{kind}/{id}.svg or .png: a plain one-shape placeholder, a green circle or square. */
    private fun picture(ex: HttpExchange) {
        val name = ex.requestURI.path
        val bytes = when {
            name.endsWith(".svg") -> """<svg xmlns="http://www.w3.org/2000/svg" width="48" height="48"><circle cx="24" cy="24" r="24" fill="#00615f"/></svg>""".toByteArray()
            name.endsWith(".png") -> java.io.ByteArrayOutputStream().also { out ->
                val image = java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
                for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, 0x00615f)
                javax.imageio.ImageIO.write(image, "png", out)
            }.toByteArray()
            else -> null
        }
        val status = if (bytes == null) 404 else 200
        if (verbose) log("GET $name -> $status")
        ex.responseHeaders.add("Content-Type", if (name.endsWith(".svg")) "image/svg+xml" else "image/png")
        ex.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        ex.responseBody.use { if (bytes != null) it.write(bytes) }
    }

    companion object {
        var verbose = System.getProperty("backend.verbose") == "true"
        fun log(message: String) = println("backend: $message")

        /** Runs the stand-in alone: port from the first argument, else 8080. */
        @JvmStatic
        fun main(args: Array<String>) {
            verbose = true
            Backend(args.firstOrNull()?.toInt() ?: 8080).start()
        }

        /**
         * Starts a stand-in on the port of [baseUrl] when it is a localhost address and nothing
         * listens there yet; used by the app's start. Returns null when it did not start one.
         */
        @JvmStatic
        fun startFor(baseUrl: String): Backend? {
            val uri = java.net.URI(baseUrl)
            if (uri.host !in setOf("localhost", "127.0.0.1")) return null
            return try {
                Backend(if (uri.port > 0) uri.port else 80).start()
            } catch (e: java.net.BindException) {
                log("port ${uri.port} is taken; using the server already there")
                null
            }
        }
    }
}
