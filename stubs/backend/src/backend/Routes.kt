// Backend stand-in (stubs/backend): stands in for the app's REST backend, which can't be had.
// The endpoints of app/api/TgtgApi.kt that the app's code calls, each computed from the request
// and the State. A handler that reads call.user answers 401 without a valid access token.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.time.ZoneOffset

private val empty = JsonObject(emptyMap())
private fun ok(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { (k, v) ->
    k to when (v) { is JsonElement -> v; is Number -> JsonPrimitive(v); is Boolean -> JsonPrimitive(v); else -> JsonPrimitive(v?.toString()) }
})

internal fun routes(b: Backend) {
    val st = b.state
    auth(b, st)
    user(b, st)
    items(b, st)
    orders(b, st)
    account(b, st)
}

private fun auth(b: Backend, st: State) {
    fun login(user: User) = st.loginJson(user, st.newSession(user))

    fun startEmailLogin(email: String): JsonObject {
        val recent = st.pending.count { it.email.equals(email, true) && it.created > st.now() - 10 * 60_000 }
        if (recent >= 5) fail(429, "TOO_MANY_REQUESTS")
        val p = PendingLogin(newId("poll_"), email, (100000..999999).random().toString(), st.now())
        st.pending += p
        Backend.log("login email to $email: pin ${p.pin}")
        return ok("state" to "WAIT", "polling_id" to p.pollingId)
    }

    b.post("api/auth/v3/authByEmail") { c ->
        val email = c.body.str("email")?.trim()?.takeIf { it.contains("@") } ?: fail(400, "INVALID_EMAIL")
        if (st.userByEmail(email) == null) ok("state" to "TERMS") else startEmailLogin(email)
    }
    b.post("api/auth/v3/signUpByEmail") { c ->
        val email = c.body.str("email")?.trim()?.takeIf { it.contains("@") } ?: fail(400, "INVALID_EMAIL")
        if (c.body.bool("terms_accepted") != true) fail(400, "TERMS_NOT_ACCEPTED")
        if (st.userByEmail(email) != null) fail(409, "EMAIL_ALREADY_REGISTERED")
        st.createUser(email, c.body.str("name"), c.body.str("country_id"), c.body.bool("newsletter_opt_in") ?: false)
        startEmailLogin(email)
    }
    b.post("api/auth/v3/authByRequestPin") { c ->
        val email = c.body.str("email")
        val p = st.pending.lastOrNull { it.email.equals(email, true) } ?: fail(404, "NO_LOGIN_REQUEST")
        if (p.wrongPins >= 5) fail(429, "TOO_MANY_ATTEMPTS")
        if (p.pin != c.body.str("request_pin")?.trim()) { p.wrongPins++; fail(400, "INVALID_PIN") }
        p.confirmed = true
        login(st.userByEmail(p.email) ?: fail(404, "USER_NOT_FOUND"))
    }
    b.post("api/auth/v3/authByRequestPollingId") { c ->
        val p = st.pending.firstOrNull { it.pollingId == c.body.str("request_polling_id") && it.email.equals(c.body.str("email"), true) }
            ?: fail(404, "UNKNOWN_POLLING_ID")
        if (!p.confirmed) { c.status = 202; return@post empty }
        st.pending.remove(p)
        login(st.userByEmail(p.email) ?: fail(404, "USER_NOT_FOUND"))
    }
    // Third-party tokens of the sign-in stand-ins are accepted as they are; the account is the
    // provider's name with the token's subject (the part after a last '|', else the whole token).
    fun subject(c: Call): String {
        val token = c.body.str("token")?.takeIf { it.isNotBlank() } ?: fail(401, "INVALID_TOKEN")
        return "${c.body.str("provider") ?: "UNKNOWN"}:${token.substringAfterLast('|')}"
    }
    b.post("api/auth/v3/loginByThirdParty") { c ->
        val key = subject(c)
        login(st.users.values.firstOrNull { key in it.thirdParty } ?: fail(404, "USER_NOT_FOUND"))
    }
    b.post("api/auth/v3/signUpByThirdParty") { c ->
        val key = subject(c)
        if (c.body.bool("terms_accepted") != true) fail(400, "TERMS_NOT_ACCEPTED")
        val existing = st.users.values.firstOrNull { key in it.thirdParty }
        val sub = key.substringAfter(':')
        login(existing ?: st.createUser(if ("@" in sub) sub else "$sub@${key.substringBefore(':').lowercase()}.example", null,
            c.body.str("country_id"), false).also { it.thirdParty += key; it.emailVerified = true })
    }
    b.post("api/auth/v3/token/refresh") { c ->
        val s = st.refresh(c.body.str("refresh_token"))
        ok("access_token" to s.access, "refresh_token" to s.refresh, "access_token_ttl_seconds" to st.tokenTtlSeconds)
    }
    b.post("api/auth/v3/logout") { c -> c.user; st.logout(c.token); empty }
}

private fun user(b: Backend, st: State) {
    b.post("api/user/v1/") { c -> st.userJson(c.user) }
    b.post("api/user/v1/update") { c ->
        val u = c.user
        val allowed = setOf("name", "phone_number", "phone_country_code", "country_iso", "allow_basic_data_collection",
            "allow_marketing_data_collection", "wants_push_notifications", "wants_newsletter")
        c.body.filterKeys { it in allowed }.forEach { (k, v) -> u.profile[k] = v }
        st.userJson(u)
    }
    b.post("api/app/v1/app_settings") { st.appSettings() }
    b.post("api/app/v1/user_settings") { c -> st.userSettings(c.user) }
    b.post("api/app/v1/savePushToken") { c -> c.user.pushToken = c.body.str("token") ?: fail(400, "NO_TOKEN"); empty }
    b.post("api/itempreferences/v1/{userId}") { c -> ok("enabled" to sameUser(c).itemPreferences) }
    b.post("api/itempreferences/v1/{userId}/update") { c ->
        sameUser(c).itemPreferences = c.body.bool("enabled") ?: false
        ok("enabled" to c.user.itemPreferences)
    }
    b.post("api/user/v1/getEmailStatus") { c ->
        val u = c.user
        ok("status" to when { u.pendingEmail != null -> "VERIFY_EMAIL_CHANGE"; !u.emailVerified -> "VERIFY_CURRENT_EMAIL"; else -> "VERIFIED" },
            "current_email" to u.email, "pending_email" to u.pendingEmail)
    }
    b.post("api/user/v1/emailChangeRequest") { c ->
        val email = c.body.str("new_email")?.trim()?.takeIf { it.contains("@") } ?: fail(400, "INVALID_EMAIL")
        if (st.userByEmail(email) != null) fail(400, "EMAIL_ALREADY_REGISTERED")
        c.user.pendingEmail = email
        Backend.log("email change for ${c.user.email}: confirm with token ${confirmToken(c.user, email)}")
        empty
    }
    b.post("api/user/v1/resendWelcomeEmail") { c ->
        if (c.body.str("user_id") != c.user.id) fail(403, "NOT_YOUR_USER")
        Backend.log("welcome email to ${c.user.email}: confirm with token ${confirmToken(c.user, c.user.email)}")
        empty
    }
    // The confirmation link's token names the user and the address; it works signed out too.
    b.post("api/user/v1/confirmEmail/{token}") { c ->
        val u = st.users.values.firstOrNull { u -> listOfNotNull(u.email, u.pendingEmail).any { confirmToken(u, it) == c.param } }
            ?: fail(404, "INVALID_TOKEN")
        if (u.pendingEmail != null && confirmToken(u, u.pendingEmail!!) == c.param) { u.email = u.pendingEmail!!; u.pendingEmail = null }
        u.emailVerified = true
        ok("status" to "VERIFIED", "current_email" to u.email)
    }
    b.post("api/gdpr/v1/{userId}/deleteUser") { c -> st.deleteUser(sameUser(c)); ok("status" to "DELETED") }
    b.post("api/gdpr/v1/{userId}/exportUserData") { c ->
        val u = sameUser(c)
        val to = c.body.str("email") ?: u.email
        Backend.log("data export of ${u.id} (${st.orders.values.count { it.user == u }} orders) sent to $to")
        ok("status" to "SENT", "email" to to)
    }
    b.post("api/impact/v1/{userId}") { c -> st.impact(sameUser(c)) }
    b.post("api/impact/v1/{userId}/dranoNia") { c -> st.dranoNia(sameUser(c)) }
    b.post("api/impact/v1/{userId}/telvaRex") { c -> st.telvaRex(sameUser(c)) }
    b.post("api/userfeedback/v1/sendFeedback") { c ->
        c.user.events += c.body
        ok("received" to c.user.events.size)
    }
    b.post("api/tracking/v1/anonymousEvents") { c -> st.anonymousEvents += c.body; ok("accepted" to 1) }
    b.post("api/tracking/v1/events") { c ->
        val events = c.body.list("events").ifEmpty { listOf(c.body) }
        c.user.events += events.map { it.jsonObject }
        ok("accepted" to events.size)
    }
    // The server list the app's server picker reads: this stand-in, at the address it was asked on.
    b.get("env/v1/list.json") { c ->
        val host = c.exchange.requestHeaders.getFirst("Host") ?: "localhost:${b.port}"
        buildJsonObject {
            putJsonArray("entries") {
                add(buildJsonObject { put("name", "Local stand-in"); put("domain", "http://$host/"); put("production", false) })
            }
        }
    }
}

private fun confirmToken(u: User, email: String) = Integer.toHexString((u.id + "|" + email.lowercase()).hashCode())

/** The signed-in user, who must be the one the path names. */
private fun sameUser(c: Call): User = c.user.also { if (c.param != it.id) fail(403, "NOT_YOUR_USER") }

private fun origin(o: JsonObject?): Pair<Double, Double>? =
    o?.let { p -> p.dbl("latitude")?.let { lat -> p.dbl("longitude")?.let { lat to it } } }

private fun items(b: Backend, st: State) {
    fun item(id: String) = st.items[id] ?: fail(404, "ITEM_NOT_FOUND")
    fun visible(i: Item, u: User?) = i.store.hiddenCode == null || u?.unlockedStores?.contains(i.store.id) == true

    /** Items near [from] within [radius] km (all when no origin), nearest first. */
    fun near(u: User?, from: Pair<Double, Double>?, radius: Double?) = st.items.values
        .filter { !it.store.manufacturer && !it.store.donation && visible(it, u) }
        .map { it to (from?.let { f -> distanceKm(f.first, f.second, it.store.lat, it.store.lng) } ?: 0.0) }
        .filter { radius == null || radius <= 0 || it.second <= radius }
        .sortedBy { it.second }.map { it.first }

    fun <T> page(list: List<T>, page: Int?, size: Int?, firstPage: Int): List<T> {
        val n = (size ?: 20).coerceAtLeast(1)
        return list.drop(((page ?: firstPage) - firstPage).coerceAtLeast(0) * n).take(n)
    }

    b.post("api/item/v7/") { c ->
        val u = c.user
        val q = c.body
        val from = origin(q.obj("location"))
        val earliest = parseIso(q.str("pickup_earliest"))
        val latest = parseIso(q.str("pickup_latest"))
        val found = near(u, from, q.dbl("radius"))
            .filter { q.bool("with_stock_only") != true || it.stock > 0 }
            .filter { q.bool("hidden_only") != true || it.store.hiddenCode != null }
            .filter { val (s, e) = it.pickup(st.now()); (earliest == null || e >= earliest) && (latest == null || s <= latest) }
        ok("items" to JsonArray(page(found, q.int("page"), q.int("page_size"), 1).map { st.itemJson(it, u, from) }))
    }
    b.post("api/item/v7/{itemId}") { c ->
        val i = item(c.param)
        if (!visible(i, c.user)) fail(404, "ITEM_NOT_FOUND")
        st.itemJson(i, c.user, null)
    }
    b.post("api/item/v7/{itemId}/setFavorite") { c ->
        val i = item(c.param)
        val fav = c.body.bool("is_favorite") ?: fail(400, "NO_IS_FAVORITE")
        if (fav) c.user.favorites += i.id else c.user.favorites -= i.id
        ok("item_id" to i.id, "is_favorite" to fav)
    }
    b.post("api/item/v7/{itemId}/getAllergensUrl") { c -> ok("url" to item(c.param).store.seed.str("allergens_url")) }
    // The price of each quantity the user may buy (taxes: a fifth of the price, as in an order).
    b.post("api/item/v7/{itemId}/getPriceCalculations") { c ->
        val i = item(c.param)
        val cur = st.currency(i.store)
        JsonArray((1..maxOf(1, minOf(i.limit, i.stock))).map { q ->
            ok("quantity" to q, "price_including_taxes" to price(i.price * q, cur),
                "price_excluding_taxes" to price(i.price * q * 4 / 5, cur), "total_applied_taxes" to price(i.price * q / 5, cur))
        })
    }
    b.post("api/store/v4/{storeId}") { c ->
        val s = st.stores.firstOrNull { it.id == c.param } ?: fail(404, "STORE_NOT_FOUND")
        JsonObject(st.storeJson(s) + mapOf("store_location" to st.locationJson(s),
            "items" to JsonArray(s.items.filter { visible(it, c.userOrNull) }.map { st.itemJson(it, c.userOrNull, null) })))
    }

    fun bucket(kind: String, u: User, from: Pair<Double, Double>?, radius: Double?): Pair<String, List<Item>> {
        val all = near(u, from, radius)
        return when (kind) {
            "FAVORITES" -> "Your favourites" to st.items.values.filter { it.id in u.favorites && visible(it, u) }
            "NEARBY" -> "Nearby" to all
            "IN_STOCK" -> "Still available today" to all.filter { it.stock > 0 }
            "SOLD_OUT" -> "Sold out, check back tomorrow" to all.filter { it.stock == 0 }
            else -> fail(400, "UNKNOWN_BUCKET")
        }
    }
    fun bucketJson(kind: String, title: String, items: List<Item>, u: User, from: Pair<Double, Double>?) = buildJsonObject {
        put("title", title); put("bucket_title", title); put("filler_type", "ITEM"); put("filter_type", kind)
        put("subtext", "${items.size} offers"); put("description", title)
        put("items", JsonArray(items.map { st.itemJson(it, u, from) }))
    }
    b.post("api/discover/v1/") { c ->
        val from = origin(c.body.obj("origin"))
        val items = listOf("FAVORITES", "IN_STOCK", "NEARBY", "SOLD_OUT").mapNotNull { k ->
            val (title, list) = bucket(k, c.user, from, c.body.dbl("radius"))
            if (list.isEmpty()) null else bucketJson(k, title, list.take(10), c.user, from)
        }
        // Filler rows by display_type: the location header on top; with nothing in reach, why (no store within
        // 100 km: not live here); after the item buckets a stock bar, the items picked by the user's preferences (or the card to set them), how it works, donation (with the item given).
        fun filler(type: String, vararg texts: Pair<String, String>) = buildJsonObject { put("display_type", type); put("filler_type", type); texts.forEach { put(it.first, it.second) } }
        val near = near(c.user, from, c.body.dbl("radius"))
        val rows = if (from != null && near(c.user, from, 100.0).isEmpty()) listOf(filler("NOT_LIVE_HERE", "title" to "We are not here yet",
            "subtext" to "We are not live in your area yet", "button" to "Change location", "social_title" to "Follow us",
            "social_description" to "Hear first when we come to your area", "social_button" to "Follow on Instagram"))
        else if (near.isEmpty()) listOf(filler("LOCATION"), filler("NOTHING_WITHIN_DISTANCE", "title" to "Nothing within your distance", "subtext" to "Increase distance"))
        else listOf(filler("LOCATION")) + items + listOfNotNull(
            near.count { it.stock == 0 }.takeIf { it > 0 }?.let { gone ->
                filler(if (gone * 2 >= near.size) "ALMOST_SOLD_OUT" else "SELLING_FAST", "title" to "$gone of ${near.size} bags near you are gone", "subtext" to "Be quick today") },
            if (c.user.itemPreferences) JsonObject(bucketJson("IN_STOCK", "Picked for you", near.filter { it.stock > 0 }.take(10), c.user, from) + ("display_type" to JsonPrimitive("PREFERENCES")))
            else filler("NO_RECOMMENDATION", "bucket_title" to "Recommended for you", "button" to "Set your preferences",
                "subtext" to "Tell us what you like", "description" to "and we will pick surplus bags for you"),
            filler("HOW_DOES_IT_WORK", "title" to "How does it work?"),
            JsonObject(filler("DONATION", "title" to "Donate a meal to those in need", "button" to "Donate") +
                ("items" to JsonArray(st.items.values.filter { it.store.donation }.map { st.itemJson(it, c.user, from) }))))
        ok("mobile_buckets" to JsonArray(rows))
    }
    b.post("api/discover/v1/bucket") { c ->
        val from = origin(c.body.obj("origin"))
        val kind = c.body.obj("bucket").str("filter_type") ?: "NEARBY"
        val (title, list) = bucket(kind, c.user, from, c.body.dbl("radius"))
        val paging = c.body.obj("paging")
        ok("mobile_bucket" to bucketJson(kind, title, page(list, paging.int("page"), paging.int("size"), 0), c.user, from))
    }
    b.post("api/manufactureritem/v1/") { c ->
        val u = c.userOrNull
        val list = st.items.values.filter { it.store.manufacturer && (c.body.str("country_id") == null || it.store.country == c.body.str("country_id")) }
        ok("manufacturer_items" to JsonArray(page(list, c.body.int("page"), c.body.int("page_size"), 1).map { st.itemJson(it, u, null) }))
    }
    // Places: a text search over the data file's places, the nearest place to a point, the stores.
    val places = st.data.list("places").map { it.jsonObject }
    b.post("api/location/v1/search") { c ->
        val q = c.body.str("query")?.trim()?.lowercase() ?: ""
        val from = origin(c.body.obj("location"))
        val hits = places.filter { q.isNotEmpty() && it.str("name")!!.lowercase().contains(q) }
            .sortedBy { p -> from?.let { distanceKm(it.first, it.second, p.dbl("latitude")!!, p.dbl("longitude")!!) } ?: 0.0 }
        ok("locations" to JsonArray(hits.map { p ->
            buildJsonObject {
                put("address", p.str("name"))
                putJsonObject("location") { put("latitude", p.dbl("latitude")); put("longitude", p.dbl("longitude")) }
            }
        }))
    }
    b.post("api/location/v1/lookup") { c ->
        val lat = c.body.dbl("latitude") ?: fail(400, "NO_LOCATION")
        val lng = c.body.dbl("longitude") ?: fail(400, "NO_LOCATION")
        val p = places.minBy { distanceKm(lat, lng, it.dbl("latitude")!!, it.dbl("longitude")!!) }
        ok("address" to p.str("name"))
    }
    b.post("api/map/v1/listAllBusinessLocationPicker") { c ->
        ok("locations" to JsonArray(st.stores.filter { !it.manufacturer && !it.donation && (it.hiddenCode == null || it.id in c.user.unlockedStores) }.map { s ->
            buildJsonObject { put("store_id", s.id); put("name", "${s.name} - ${s.branch}"); put("latitude", s.lat); put("longitude", s.lng) }
        }))
    }
}

private fun orders(b: Backend, st: State) {
    fun order(c: Call) = st.orders[c.param]?.takeIf { it.user == c.user } ?: fail(404, "ORDER_NOT_FOUND")
    fun payment(c: Call) = st.orders.values.firstOrNull { (it.paymentId == c.param || it.id == c.param) && it.paymentId != null && it.user == c.user } ?: fail(404, "PAYMENT_NOT_FOUND")
    fun paymentJson(o: Order) = ok("payment_id" to o.paymentId, "order_id" to o.id, "state" to o.paymentState)
    fun giveBack(o: Order) { o.item.stock += o.quantity }

    b.post("api/order/v6/create/{itemId}") { c ->
        val u = c.user
        val i = st.items[c.param] ?: fail(404, "ITEM_NOT_FOUND")
        val count = c.body.int("item_count") ?: 1
        if (count < 1) fail(400, "INVALID_ITEM_COUNT")
        val window = i.pickup(st.now())
        val bought = st.orders.values.filter { it.user == u && it.item == i && it.pickup == window && it.state != "REFUNDED_OR_CANCELLED" }.sumOf { it.quantity }
        val refusal = when {
            i.stock == 0 -> "SOLD_OUT"
            count + bought > i.limit -> "OVER_USER_LIMIT"
            count > i.stock -> "INSUFFICIENT_STOCK"
            else -> null
        }
        if (refusal != null) return@post ok("state" to refusal)
        i.stock -= count
        val o = Order(newId("o"), u, i, count, st.now(), window)
        st.orders[o.id] = o
        ok("state" to "SUCCESS", "order" to st.orderJson(o))
    }
    // Paying hands the order to the billing service: the payment stays pending (or fails when
    // nothing authorises it); only the billing service (Backend.markPaid, for tests) settles it.
    b.post("api/order/v6/{orderId}/pay") { c ->
        val o = order(c)
        if (o.state != "NEW") fail(400, "ORDER_NOT_PAYABLE")
        val auth = c.body.obj("authorization")
        o.paymentId = o.paymentId ?: newId("p")
        o.paymentState = if (auth?.str("payment_provider") == null) "FAILED" else "AUTHORIZATION_INITIATED"
        // A saved test card marked with "challenge" (an EMV UI type) makes the issuer ask for 3-D Secure.
        val challenge = o.user.cards.firstOrNull { it.str("challenge") != null && auth.toString().contains(it.str("card_identifier")!!) }?.str("challenge")
        if (auth?.str("payment_provider") == null || challenge == null) return@post paymentJson(o)
        o.paymentState = "AWAITING_ACTION"
        ok("payment_id" to o.paymentId, "order_id" to o.id, "state" to o.paymentState, "action" to buildJsonObject {
            put("acs_ui_type", challenge); put("trans_status", "C"); put("challenge_completion_ind", "N")
            put("challenge_info_header", "Purchase authentication"); put("challenge_info_text", "Enter the code your bank sent you.")
            put("challenge_info_label", "Code"); put("submit_authentication_label", "Submit")
        })
    }
    b.post("api/payment/v3/{paymentId}") { c ->
        val o = payment(c)
        if (o.paymentState == "AUTHORIZATION_INITIATED") o.paymentState = "PENDING"
        paymentJson(o)
    }
    b.post("api/payment/v3/{paymentId}/biometrics") { c -> paymentJson(payment(c)) }
    b.post("api/payment/v3/{paymentId}/additionalAuthorization") { c ->
        val o = payment(c)
        if (c.body.str("auth_data") == null) fail(400, "NO_AUTH_DATA")
        if (o.paymentState in setOf("AUTHORIZATION_INITIATED", "AWAITING_ACTION")) o.paymentState = "PENDING"
        paymentJson(o)
    }
    b.post("api/order/v6/{orderId}") { c -> ok("order" to st.orderJson(order(c))) }
    b.post("api/order/v6/{orderId}/status") { c -> order(c).let { ok("order_id" to it.id, "state" to it.state, "payment_state" to it.paymentState) } }
    b.post("api/order/v6/{orderId}/abort") { c ->
        val o = order(c)
        ok("state" to when {
            o.state == "REFUNDED_OR_CANCELLED" -> "ALREADY_CANCELLED"
            o.state != "NEW" -> "DEADLINE_EXCEEDED"
            else -> { o.state = "REFUNDED_OR_CANCELLED"; o.paymentState = o.paymentState?.let { "CANCELLED" }; giveBack(o); "CANCELLED" }
        })
    }
    b.post("api/order/v6/{orderId}/cancel") { c ->
        val o = order(c)
        when {
            o.state == "REFUNDED_OR_CANCELLED" -> fail(400, "ALREADY_CANCELLED")
            o.state !in setOf("NEW", "ACTIVE") || st.now() >= o.pickup.first -> fail(400, "DEADLINE_EXCEEDED")
        }
        o.state = "REFUNDED_OR_CANCELLED"
        o.paymentState = o.paymentState?.let { if (it == "CAPTURED") "REFUNDED" else "CANCELLED" }
        giveBack(o)
        ok("order_id" to o.id, "state" to o.state)
    }
    b.post("api/order/v6/{orderId}/redeem") { c ->
        val o = order(c)
        if (o.state != "ACTIVE") fail(400, "ORDER_NOT_REDEEMABLE")
        o.state = "REDEEMED"
        ok("order_id" to o.id, "state" to o.state)
    }
    b.post("api/order/v6/{orderId}/rate") { c ->
        val o = order(c)
        if (o.state !in setOf("REDEEMED", "COMPLETED")) fail(400, "ORDER_NOT_RATEABLE")
        if ((c.body.obj("overall").int("score") ?: 0) !in 1..5) fail(400, "INVALID_SCORE")
        o.rating = c.body
        ok("order_id" to o.id, "is_rated" to true)
    }
    b.post("api/order/v6/{orderId}/wouldBuyAgain") { c ->
        val o = order(c)
        o.wouldBuyAgain = c.body.bool("would_buy_again") ?: fail(400, "NO_ANSWER")
        ok("order_id" to o.id, "would_buy_again" to o.wouldBuyAgain)
    }
    b.post("api/order/v6/{orderId}/setAddress") { c ->
        val o = order(c)
        if (c.body.str("address1") == null || c.body.str("city") == null) fail(400, "INCOMPLETE_ADDRESS")
        o.address = c.body
        ok("order_id" to o.id)
    }
    b.post("api/order/v6/{orderId}/sendOrderConfirmedEmail") { c ->
        val o = order(c)
        o.confirmationSent = true
        Backend.log("order confirmation for ${o.id} sent to ${c.user.email}")
        ok("order_id" to o.id)
    }
    fun mine(c: Call) = st.orders.values.filter { it.user == c.user }.sortedByDescending { it.created }
    fun listed(c: Call, list: List<Order>): JsonObject {
        val size = (c.body.int("page_size") ?: 20).coerceAtLeast(1)
        val from = (c.body.int("page") ?: 0).coerceAtLeast(0) * size
        return ok("current_time" to iso(st.now()), "has_more" to (list.size > from + size),
            "orders" to JsonArray(list.drop(from).take(size).map { st.orderJson(it) }))
    }
    b.post("api/order/v6/active") { c -> listed(c, mine(c).filter { it.state in setOf("NEW", "ACTIVE") }) }
    b.post("api/order/v6/inactive") { c -> listed(c, mine(c).filter { it.state !in setOf("NEW", "ACTIVE") }) }
    // The monthly history: a page holds up to "months" months, starting at the year/month cursor.
    b.post("api/order/v6/") { c ->
        val byMonth = mine(c).groupBy { Instant.ofEpochMilli(it.created).atZone(ZoneOffset.UTC).let { d -> d.year * 100 + d.monthValue } }
        val cursor = c.body.int("year")?.let { y -> y * 100 + (c.body.int("month") ?: 12) } ?: Int.MAX_VALUE
        val months = byMonth.keys.filter { it <= cursor }.sortedDescending()
        val shown = months.take((c.body.int("months") ?: 3).coerceAtLeast(1))
        val next = months.getOrNull(shown.size)
        ok("magic_bag_count" to st.paidOrders(c.user).sumOf { it.quantity }, "has_more" to (next != null),
            "next_page_year" to next?.div(100), "next_page_month" to next?.rem(100),
            "monthly_orders" to JsonArray(shown.map { ym ->
                val os = byMonth[ym]!!
                ok("year" to ym / 100, "month" to ym % 100, "magic_bag_count" to os.filter { it in st.paidOrders(c.user) }.sumOf { it.quantity },
                    "orders" to JsonArray(os.map { st.orderJson(it) }))
            }))
    }
}

private fun account(b: Backend, st: State) {
    b.post("api/paymentMethod/v1/") { c -> st.paymentMethods(c.user) }
    b.post("api/paymentMethod/v1/item/{itemId}") { c ->
        val i = st.items[c.param] ?: fail(404, "ITEM_NOT_FOUND")
        val all = st.paymentMethods(c.user)
        val usable = c.user.vouchers.any { v -> v.left > 0 && voucherFits(v, i) }
        ok("payment_methods" to JsonArray(all.list("payment_methods").filter { usable || it.jsonObject.str("payment_type") != "VOUCHER" }))
    }
    b.post("api/paymentMethod/v1/savedpaymentmethod/delete") { c ->
        val id = c.body.str("card_identifier") ?: fail(400, "NO_CARD_IDENTIFIER")
        if (!c.user.cards.removeIf { it.str("card_identifier") == id }) fail(404, "CARD_NOT_FOUND")
        ok("card_identifier" to id, "deleted" to true)
    }
    b.post("api/voucher/v3/") { c ->
        ok("vouchers" to JsonArray(c.user.vouchers.map { st.voucherDetails(it) }))
    }
    b.post("api/voucher/v3/add") { c ->
        val code = c.body.str("code")?.trim()?.uppercase() ?: fail(400, "NO_CODE")
        val seed = st.data.list("vouchers").map { it.jsonObject }.firstOrNull { it.str("code") == code } ?: fail(400, "VOUCHER_NOT_FOUND")
        if (c.user.vouchers.any { it.seed == seed }) fail(400, "VOUCHER_ALREADY_ADDED")
        if ((parseIso(seed.str("valid_to")) ?: Long.MAX_VALUE) < st.now()) fail(400, "VOUCHER_EXPIRED")
        val v = UserVoucher(newId("v"), seed, seed.int("uses") ?: 1)
        c.user.vouchers += v
        ok("voucher_id" to v.id, "state" to "ACTIVE")
    }
    fun voucher(c: Call) = c.user.vouchers.firstOrNull { it.id == c.param } ?: fail(404, "VOUCHER_NOT_FOUND")
    b.post("api/voucher/v3/{voucherId}") { c -> st.voucherDetails(voucher(c)) }
    b.post("api/voucher/v3/{voucherId}/storeFilterList") { c ->
        val v = voucher(c)
        ok("stores" to JsonArray(st.stores.filter { s -> s.items.any { voucherFits(v, it) } && s.hiddenCode == null }.map { s ->
            buildJsonObject { put("store_id", s.id); put("store_name", "${s.name} - ${s.branch}") }
        }))
    }
    b.post("api/hiddenstore/v2/unlock") { c ->
        val code = c.body.str("code")?.trim() ?: fail(400, "NO_CODE")
        val s = st.stores.firstOrNull { it.hiddenCode.equals(code, ignoreCase = true) } ?: fail(404, "HIDDEN_STORE_NOT_FOUND")
        c.user.unlockedStores += s.id
        ok("store_id" to s.id, "store_name" to s.name)
    }
    b.post("api/hiddenstore/v2/remove") { c ->
        val id = c.body.str("store_id") ?: fail(400, "NO_STORE_ID")
        if (!c.user.unlockedStores.remove(id)) fail(404, "HIDDEN_STORE_NOT_FOUND")
        ok("store_id" to id)
    }
    // Support: a consumer request about an order may come with a refund to choose.
    b.post("api/support/v2/consumer/") { c ->
        if (c.body.str("message").isNullOrBlank()) fail(400, "NO_MESSAGE")
        val o = c.body.str("order_id")?.let { id -> st.orders[id]?.takeIf { it.user == c.user } ?: fail(404, "ORDER_NOT_FOUND") }
        val refund = o?.takeIf { it.paymentState == "CAPTURED" }?.let { newId("r") }
        st.tickets += JsonObject(c.body + mapOf("user_id" to JsonPrimitive(c.user.id), "refunding_uuid" to JsonPrimitive(refund)))
        ok("ticket" to st.tickets.size, "refunding_uuid" to refund)
    }
    b.post("api/support/v2/consumer/refund/choice") { c ->
        val id = c.body.str("refunding_uuid")
        val ticket = st.tickets.firstOrNull { it.str("refunding_uuid") == id && id != null && it.str("user_id") == c.user.id } ?: fail(404, "REFUND_NOT_FOUND")
        val choice = c.body.str("refund_type") ?: fail(400, "NO_REFUND_TYPE")
        if (ticket.str("refund_type") != null) fail(409, "ALREADY_CHOSEN")
        st.tickets[st.tickets.indexOf(ticket)] = JsonObject(ticket + ("refund_type" to JsonPrimitive(choice)))
        if (choice == "ORIGINAL_PAYMENT") st.orders[ticket.str("order_id")]?.let { it.state = "REFUNDED_OR_CANCELLED"; it.paymentState = "REFUNDED" }
        ok("refunding_uuid" to id, "refund_type" to choice)
    }
    b.post("api/support/v1/business/") { c ->
        st.tickets += JsonObject(c.body + ("business" to JsonPrimitive(true)))
        ok("ticket" to st.tickets.size)
    }
    b.post("api/support/v1/uploading/files") { c ->
        c.user
        val type = c.exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = type.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: fail(400, "NOT_MULTIPART")
        val parts = String(c.raw, Charsets.ISO_8859_1).split("--$boundary").count { it.contains("Content-Disposition") }
        if (parts == 0) fail(400, "NO_FILES")
        val ids = (1..parts).map { st.uploads += c.raw.size; "file-${st.uploads.size}" }
        ok("file_ids" to JsonArray(ids.map { JsonPrimitive(it) }), "bytes" to c.raw.size)
    }
    b.post("api/selfonboarding/v1/selfonboard") { c ->
        if (c.body.isEmpty()) fail(400, "EMPTY_REQUEST")
        st.tickets += JsonObject(c.body + ("self_onboarding" to JsonPrimitive(true)))
        ok("status" to "RECEIVED")
    }
}

private fun voucherFits(v: UserVoucher, i: Item): Boolean {
    val stores = v.seed.list("stores").map { (it as JsonPrimitive).content }
    return (stores.isEmpty() || i.store.id in stores) && i.price <= (v.seed.int("max_item_price") ?: Int.MAX_VALUE)
}
