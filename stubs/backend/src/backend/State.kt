// Backend stand-in (stubs/backend): stands in for the app's REST backend, which can't be had.
// The in-memory state: seeded from stubs/backend/data.json, changed by the requests.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** An answer other than 2xx: the status and an error code, sent as {"errors":[{"code":...}]}. */
class HttpError(val status: Int, val code: String) : Exception(code)

fun fail(status: Int, code: String): Nothing = throw HttpError(status, code)

fun JsonObject?.str(key: String): String? = (this?.get(key) as? JsonPrimitive)?.takeIf { it.isString || it.content != "null" }?.content
fun JsonObject?.int(key: String): Int? = (this?.get(key) as? JsonPrimitive)?.intOrNull
fun JsonObject?.dbl(key: String): Double? = (this?.get(key) as? JsonPrimitive)?.doubleOrNull
fun JsonObject?.bool(key: String): Boolean? = (this?.get(key) as? JsonPrimitive)?.booleanOrNull
fun JsonObject?.obj(key: String): JsonObject? = this?.get(key) as? JsonObject
fun JsonObject?.list(key: String): List<JsonElement> = (this?.get(key) as? JsonArray) ?: emptyList()

fun iso(millis: Long): String = Instant.ofEpochSecond(millis / 1000).toString()
fun parseIso(s: String?): Long? = s?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
fun newId(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "").take(12)

fun price(minor: Int, currency: String) = buildJsonObject { put("minor_units", minor); put("decimals", 2); put("currency", currency) }

/** Great-circle distance in km. */
fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math::toRadians
    val a = sin((r(lat2) - r(lat1)) / 2).pow(2) + cos(r(lat1)) * cos(r(lat2)) * sin((r(lng2) - r(lng1)) / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}

class Store(val seed: JsonObject) {
    val id = seed.str("id")!!
    val name = seed.str("name")!!
    val branch = seed.str("branch") ?: ""
    val lat = seed.dbl("latitude")!!
    val lng = seed.dbl("longitude")!!
    val country = seed.str("country") ?: "DK"
    val hiddenCode = seed.str("hidden_code")
    val manufacturer = seed.bool("manufacturer") ?: false
    val donation = seed.bool("donation") ?: false
    val items = seed.list("items").map { Item(this, it.jsonObject) }
}

class Item(val store: Store, val seed: JsonObject) {
    val id = seed.str("id")!!
    val name = seed.str("name")!!
    val price = seed.int("price")!!
    val value = seed.int("value")!!
    var stock = seed.int("stock") ?: 0
    val limit = seed.int("limit") ?: 1
    private val window = seed.list("pickup").map { LocalTime.parse((it as JsonPrimitive).content) }

    /** Today's pickup window (UTC), or tomorrow's once today's has ended. */
    fun pickup(now: Long): Pair<Long, Long> {
        var day = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).toLocalDate()
        fun at(d: LocalDate, t: LocalTime) = d.atTime(t).toInstant(ZoneOffset.UTC).toEpochMilli()
        if (at(day, window[1]) <= now) day = day.plusDays(1)
        return at(day, window[0]) to at(day, window[1])
    }
}

class User(val id: String, var email: String) {
    /** The profile fields the app may change with user/v1/update. */
    val profile = mutableMapOf<String, JsonElement>()
    var emailVerified = false
    var pendingEmail: String? = null
    val thirdParty = mutableSetOf<String>()
    val favorites = linkedSetOf<String>()
    val unlockedStores = linkedSetOf<String>()
    val vouchers = mutableListOf<UserVoucher>()
    val cards = mutableListOf<JsonObject>()
    var itemPreferences = false
    var pushToken: String? = null
    val events = mutableListOf<JsonObject>()
}

class UserVoucher(val id: String, val seed: JsonObject, var left: Int)

class Order(val id: String, val user: User, val item: Item, val quantity: Int, val created: Long, val pickup: Pair<Long, Long>) {
    var state = "NEW"
    var paymentId: String? = null
    var paymentState: String? = null
    var rating: JsonObject? = null
    var wouldBuyAgain: Boolean? = null
    var address: JsonObject? = null
    var confirmationSent = false
}

/** A login by email waiting for its pin: answered by the polling id once the pin was given. */
class PendingLogin(val pollingId: String, val email: String, val pin: String, val created: Long) {
    var confirmed = false
    var wrongPins = 0
}

class Session(val userId: String, val access: String, val refresh: String, val expires: Long)

class State(val data: JsonObject) {
    val stores = data.list("stores").map { Store(it.jsonObject) }
    val items = stores.flatMap { it.items }.associateBy { it.id }
    val users = linkedMapOf<String, User>()
    val orders = linkedMapOf<String, Order>()
    val pending = mutableListOf<PendingLogin>()
    val sessions = mutableMapOf<String, Session>()
    val tickets = mutableListOf<JsonObject>()
    val uploads = mutableListOf<Int>()
    val anonymousEvents = mutableListOf<JsonObject>()
    var clockOffset = 0L
    var tokenTtlSeconds = 3600
    /** The banner the app settings carry when the service is disrupted; none unless a test sets one. */
    var panicMessage: String? = null

    fun now() = System.currentTimeMillis() + clockOffset

    fun country(iso: String?) = data.list("countries").map { it.jsonObject }.firstOrNull { it.str("iso") == iso }
    fun currency(store: Store) = country(store.country).str("currency") ?: "DKK"

    // --- users and sessions ---

    fun userByEmail(email: String?) = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun createUser(email: String, name: String?, countryIso: String?, newsletter: Boolean): User {
        val user = User(newId("u"), email)
        user.profile["name"] = JsonPrimitive(name)
        user.profile["country_iso"] = JsonPrimitive(countryIso)
        user.profile["wants_newsletter"] = JsonPrimitive(newsletter)
        data.list("saved_cards").forEach { user.cards += it.jsonObject }
        users[user.id] = user
        return user
    }

    fun newSession(user: User): Session {
        val s = Session(user.id, newId("at_"), newId("rt_"), now() + tokenTtlSeconds * 1000L)
        sessions[s.access] = s
        return s
    }

    /** The user of a bearer token; 401 when it is unknown, refreshed away or expired. */
    fun userOf(access: String?): User {
        val s = sessions[access] ?: fail(401, "UNAUTHORIZED")
        if (s.expires <= now()) fail(401, "TOKEN_EXPIRED")
        return users[s.userId] ?: fail(401, "UNAUTHORIZED")
    }

    fun refresh(refreshToken: String?): Session {
        val old = sessions.values.firstOrNull { it.refresh == refreshToken } ?: fail(401, "INVALID_REFRESH_TOKEN")
        sessions.remove(old.access)
        return newSession(users[old.userId] ?: fail(401, "UNAUTHORIZED"))
    }

    fun logout(access: String?) {
        sessions.remove(access)
    }

    fun deleteUser(user: User) {
        users.remove(user.id)
        sessions.values.removeIf { it.userId == user.id }
        orders.values.removeIf { it.user == user }
    }

    // --- JSON views ---

    fun userJson(u: User) = JsonObject(u.profile + mapOf(
        "user_id" to JsonPrimitive(u.id),
        "email" to JsonPrimitive(u.email),
        "user_email_verified" to JsonPrimitive(u.emailVerified),
        "has_expired_payment_methods" to JsonPrimitive(u.cards.any { expired(it) }),
        "instagram_url" to (data.obj("help_topics")?.get("instagram_url") ?: JsonNull),
    ))

    fun appSettings() = buildJsonObject {
        put("countries", JsonArray(data.list("countries").map { c ->
            JsonObject(c.jsonObject.filterKeys { it != "currency" })
        }))
        put("phone_country_code_suggestion", "DK")
        listOf("careers_url", "education_url").forEach { k -> data.obj("help_topics")?.get(k)?.let { put(k, it) } }
        panicMessage?.let { put("panic_message", it) }
    }

    fun userSettings(u: User) = buildJsonObject {
        put("has_any_vouchers", u.vouchers.isNotEmpty())
        data.obj("map_bounds")?.forEach { (k, v) -> put(k, v) }
        data.obj("help_topics")?.forEach { (k, v) -> put(k, v) }
    }

    fun loginJson(u: User, s: Session) = buildJsonObject {
        put("access_token", s.access)
        put("refresh_token", s.refresh)
        put("access_token_ttl_seconds", tokenTtlSeconds)
        put("user_count", users.size)
        putJsonObject("startup_data") {
            put("user", userJson(u))
            put("user_settings", userSettings(u))
            put("app_settings", appSettings())
        }
    }

    fun expired(card: JsonObject): Boolean {
        val (y, m) = (card.str("expires") ?: return false).split("-").map { it.toInt() }
        return LocalDate.of(y, m, 1).plusMonths(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() <= now()
    }

    /** Where the pictures are served: the stand-in's own images/ (Backend sets it). */
    var imageBase = "images/"

    /** A store's logo is an SVG, an item's cover a PNG. */
    fun pictureUrl(kind: String, id: String) = buildJsonObject { put("current_url", "$imageBase$kind/$id.${if (kind == "logo") "svg" else "png"}") }

    fun storeJson(s: Store) = buildJsonObject {
        put("store_id", s.id)
        put("store_name", s.name)
        put("store_name_and_branch", "${s.name} - ${s.branch}")
        put("is_manufacturer", s.manufacturer)
        put("is_mnu", s.manufacturer)
        put("hidden", s.hiddenCode != null)
        put("logo_picture", pictureUrl("logo", s.id))
    }

    fun locationJson(s: Store) = buildJsonObject {
        putJsonObject("address") {
            put("address_line", s.seed.str("address"))
            putJsonObject("pickup_country") { put("iso_code", s.country) }
        }
        putJsonObject("lat_lng_info") { put("latitude", s.lat); put("longitude", s.lng) }
    }

    fun itemInfoJson(i: Item) = buildJsonObject {
        val cur = currency(i.store)
        put("item_id", i.id)
        put("name", i.name)
        put("description", i.seed.str("description"))
        put("item_category", i.seed.str("category"))
        put("diet_categories", JsonArray(i.seed.list("diet")))
        put("packaging_option", i.seed.str("packaging") ?: "UNKNOWN")
        i.seed.str("delivery")?.let { putJsonObject("manufacturer_information") { put("estimated_delivery", it) } }
        put("logo_picture", pictureUrl("logo", i.store.id))
        put("cover_picture", pictureUrl("cover", i.id))
        put("display_price", price(i.price, cur))
        put("display_value", price(i.value, cur))
        i.seed.dbl("rating")?.let { putJsonObject("average_overall_rating") { put("rating", it) } }
    }

    /** An item as [user] sees it from [origin] (lat, lng): distance, favourite, today's window. */
    fun itemJson(i: Item, user: User?, origin: Pair<Double, Double>?) = buildJsonObject {
        val (start, end) = i.pickup(now())
        put("display_name", "${i.store.name} - ${i.store.branch} (${i.name})")
        put("distance", origin?.let { distanceKm(it.first, it.second, i.store.lat, i.store.lng) } ?: 0.0)
        put("item", itemInfoJson(i))
        put("items_available", i.stock)
        put("in_sales_window", i.stock > 0)
        putJsonObject("pickup_interval") { put("interval_start", iso(start)); put("interval_end", iso(end)) }
        put("pickup_location", locationJson(i.store))
        put("purchase_end", iso(end))
        put("store", storeJson(i.store))
        put("favorite", user?.favorites?.contains(i.id) == true)
        put("sharing_url", "https://share.example/item/${i.id}")
        put("user_purchase_limit", i.limit)
        put("logo_picture", pictureUrl("logo", i.store.id))
    }

    fun orderJson(o: Order) = buildJsonObject {
        val i = o.item
        val cur = currency(i.store)
        put("order_id", o.id)
        put("state", o.state)
        put("store_id", i.store.id)
        put("store_name", i.store.name)
        put("store_name_and_branch", "${i.store.name} - ${i.store.branch}")
        put("store_logo", pictureUrl("logo", i.store.id))
        put("item_id", i.id)
        put("item_name", i.name)
        put("item_logo", pictureUrl("cover", i.id))
        put("quantity", o.quantity)
        put("time_of_purchase", iso(o.created))
        putJsonObject("pickup_interval") { put("interval_start", iso(o.pickup.first)); put("interval_end", iso(o.pickup.second)) }
        putJsonObject("redeem_interval") { put("interval_start", iso(o.pickup.first - 15 * 60_000)); put("interval_end", iso(o.pickup.second + 15 * 60_000)) }
        put("pickup_location", locationJson(i.store))
        put("cancel_until", iso(o.pickup.first))
        put("price_including_taxes", price(i.price * o.quantity, cur))
        put("price_excluding_taxes", price(i.price * o.quantity * 4 / 5, cur))
        put("total_applied_taxes", price(i.price * o.quantity / 5, cur))
        put("packaging_option", i.seed.str("packaging") ?: "UNKNOWN")
        put("is_rated", o.rating != null)
        o.rating?.obj("overall")?.int("score")?.let { put("overall_rating", it) }
        put("payment_state", o.paymentState)
        o.address?.let { put("address", it) }
    }

    fun voucherDetails(v: UserVoucher) = buildJsonObject {
        val s = v.seed
        put("id", v.id)
        put("name", s.str("name"))
        put("logo", "${imageBase}voucher/${s.str("code")}.png")
        put("state", if (v.left > 0) "ACTIVE" else "PENDING")
        put("short_description", s.str("short_description"))
        put("items_left", v.left)
        put("max_item_price", price(s.int("max_item_price") ?: 0, s.str("currency") ?: "DKK"))
        put("valid_from", s.str("valid_from"))
        put("valid_to", s.str("valid_to"))
    }

    fun paymentMethods(u: User) = buildJsonObject {
        putJsonArray("payment_methods") {
            u.cards.forEach { c ->
                val provider = c.str("provider") ?: "ADYEN" // BRAINTREE for a card saved with Braintree
                add(buildJsonObject {
                    put("payment_provider", provider)
                    put("provider_type", "${provider.lowercase()}SavedPaymentMethod")
                    put("payment_type", c.str("payment_type"))
                    put("card_status", if (expired(c)) "EXPIRED" else "ACTIVE")
                    put("display_value", c.str("display_value"))
                    put("card_identifier", c.str("card_identifier"))
                    // Adyen's stored card: paying with it names its id
                    if (provider == "ADYEN") put("adyen_payload", "{\"type\":\"scheme\",\"id\":\"${c.str("card_identifier")}\"}")
                })
            }
            listOf("CREDITCARD", "GOOGLEPAY", "PAYPAL").forEach { t ->
                add(buildJsonObject {
                    put("payment_provider", "ADYEN"); put("provider_type", "adyenPaymentMethod"); put("payment_type", t)
                    put("card_status", "ACTIVE") // usable: the app lets only ACTIVE methods be picked
                })
            }
            add(buildJsonObject { // a fake-door method: picking it only asks for interest, nothing is paid
                put("payment_provider", "ADYEN"); put("payment_type", "FAKE_DOOR"); put("card_status", "ACTIVE"); put("display_value", "MobilePay")
                putJsonObject("recurring_info") { putJsonObject("display_values") { put("FAKE_DOOR", "MobilePay") } }
            })
            if (u.vouchers.any { it.left > 0 }) add(buildJsonObject {
                put("payment_provider", "VOUCHER"); put("payment_type", "VOUCHER"); put("has_vouchers_enabled", true)
                put("display_value", "${u.vouchers.count { it.left > 0 }} vouchers")
            })
        }
    }

    // --- impact, computed from the user's paid orders ---

    fun paidOrders(u: User) = orders.values.filter { it.user == u && it.state in setOf("ACTIVE", "REDEEMED", "COMPLETED", "NOT_COLLECTED") }

    fun co2e(bags: Int) = (bags * (data.dbl("co2e_kg_per_bag") ?: 2.5)).toInt()

    fun saved(orders: List<Order>) = orders.sumOf { (it.item.value - it.item.price) * it.quantity }

    fun mainCurrency(u: User) = country(u.profile["country_iso"]?.let { (it as? JsonPrimitive)?.content }).str("currency") ?: "DKK"

    fun impact(u: User) = buildJsonObject {
        val paid = paidOrders(u)
        put("telva_rex", price(saved(paid), mainCurrency(u)))
        put("drano_nia", co2e(paid.sumOf { it.quantity }))
        put("magic_bag_count", paid.sumOf { it.quantity })
    }

    fun dranoNia(u: User) = buildJsonObject {
        val kg = co2e(paidOrders(u).sumOf { it.quantity })
        put("drano_nia_value", kg)
        putJsonObject("saved_electricity") { put("value", kg * 4) }
        putJsonObject("saved_smart_phone_charges") { put("value", kg * 120) }
        putJsonObject("saved_cups_of_coffee") { put("value", kg * 20) }
        putJsonObject("saved_hot_shower") { put("value_hour", kg * 6 / 60); put("value_minute", kg * 6 % 60) }
    }

    fun telvaRex(u: User) = buildJsonObject {
        val paid = paidOrders(u)
        val cur = mainCurrency(u)
        put("telva_rex_total", price(saved(paid), cur))
        putJsonArray("telva_rex_list") {
            paid.groupBy { Instant.ofEpochMilli(it.created).atZone(ZoneOffset.UTC).let { d -> d.year to d.monthValue } }
                .toSortedMap(compareByDescending<Pair<Int, Int>> { it.first }.thenByDescending { it.second })
                .forEach { (ym, os) ->
                    add(buildJsonObject {
                        put("year", ym.first); put("month", ym.second)
                        put("magic_bag_count", os.sumOf { it.quantity })
                        put("original_price", price(os.sumOf { it.item.value * it.quantity }, cur))
                        put("money_spent", price(os.sumOf { it.item.price * it.quantity }, cur))
                        put("telva_rex", price(saved(os), cur))
                    })
                }
        }
    }
}

/** JSON null for a missing value, so optional fields can be put directly. */
fun nullable(v: String?): JsonElement = v?.let { JsonPrimitive(it) } ?: JsonNull
