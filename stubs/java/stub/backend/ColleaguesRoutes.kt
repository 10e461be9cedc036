// Stand-in backend routes of colleague sharing: whom my bookings are shared with (one by one, or everyone), the
// colleagues who share theirs with me, the ones of those I chose to see (at most 50), and their bookings.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private const val PATH = "m/spaces/colleagues"

private fun Store.userId(u: JsonObject) = u.get("id").asString
private fun Store.name(u: JsonObject) = "${u.get("firstName").asString} ${u.get("lastName").asString}"
private fun Store.colleague(u: JsonObject) = JsonObject().apply {
    addProperty("id", userId(u)); addProperty("name", name(u)); add("email", u.get("email")); add("department", u.get("department")); add("image", u.get("image"))
}
private fun Req.ids() = body?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: throw Fail("400", "A list of ids is required")
private fun Req.sharesOf(userId: String) = store.rows("colleagueShares").filter { it.get("userId").asString == userId }
private fun Req.everyone(u: JsonObject) = store.state(u).get("shareWithEveryone")?.asBoolean == true
/** Colleagues whose bookings I may see: those sharing with everyone or with me. */
private fun Req.sharersWithMe() = store.rows("users").filter { u ->
    u.get("id") != me.get("id") && (everyone(u) || sharesOf(store.userId(u)).any { it.get("colleagueId") == me.get("id") })
}
private fun <T> Req.page(list: List<T>, size: Int = 20): Page {
    val index = query["pageIndex"]?.toIntOrNull() ?: 0
    return Page(list.drop(index * size).take(size), list.size)
}
private fun utc(epoch: Long, pattern: String) = DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(epoch).atOffset(ZoneOffset.UTC))

fun StubBackend.colleaguesRoutes() {
    get("$PATH/shareWith/v3") { page(sharesOf(store.userId(me)).mapNotNull { store.find("users", "id", it.get("colleagueId").asString)?.let(store::colleague) }) }
    route("PUT", "$PATH/shareWith/v3") {
        ids().forEach { id ->
            store.find("users", "id", id) ?: throw Fail("404", "No such colleague")
            if (id != store.userId(me) && sharesOf(store.userId(me)).none { it.get("colleagueId").asString == id })
                store.table("colleagueShares").add(JsonObject().apply { add("userId", me.get("id")); addProperty("colleagueId", id) })
        }
        null
    }
    route("DELETE", "$PATH/shareWith/v3") {
        val ids = ids()
        store.table("colleagueShares").removeAll { it.asJsonObject.get("userId") == me.get("id") && it.asJsonObject.get("colleagueId").asString in ids }
        null
    }
    get("$PATH/shareWithEveryone/v3") {
        JsonObject().apply { addProperty("shareWithEveryOne", everyone(me).toString()); addProperty("totalUsers", sharesOf(store.userId(me)).size.toString()) }
    }
    route("PUT", "$PATH/shareWithEveryone/v3") { store.state(me).addProperty("shareWithEveryone", query["enable"] == "true"); null }
    get("$PATH/shareFrom/v3") {
        val keyword = query["keyword"].orEmpty()
        val list = sharersWithMe().filter { store.name(it).contains(keyword, true) }.map(store::colleague)
        page(list, query["pageSize"]?.toIntOrNull() ?: 20)
    }
    get("$PATH/shareFrom/selected/v3") { selected().mapNotNull { store.find("users", "id", it)?.let(store::colleague) } }
    post("$PATH/shareFrom/selected/v3") {
        val ids = ids()
        if (ids.size > 50) throw Fail("400", "At most 50 colleagues")
        store.state(me).add("shareFromSelected", JsonArray().apply { ids.forEach(::add) }); null
    }
    get("$PATH/attendees/v3") {
        val keyword = query["keyword"].orEmpty()
        val list = store.rows("users").filter { it.get("id") != me.get("id") && store.name(it).contains(keyword, true) }.map { u ->
            JsonObject().apply { listOf("email", "firstName", "lastName", "department", "image", "attendeeId").forEach { add(it, u.get(it)) }; add("userId", u.get("id")) }
        }
        val page = page(list)
        JsonObject().apply { add("attendees", JsonArray().apply { page.data.forEach { add(it as JsonObject) } }); addProperty("total", page.total) }
    }
    get("$PATH/bookings/v3") {
        val sharers = sharersWithMe().map(store::userId).filter { it in selected() }
        val zone = campusZone()
        val span = if (query["startDate"] == null) null else JsonObject().apply { listOf("startDate", "startTime", "endDate", "endTime").forEach { addProperty(it, query[it]) } }.spanIn(zone)
        val now = Instant.now().epochSecond
        store.reservations(campusId()).filter { it.get("userId")?.asString in sharers }.mapNotNull { row ->
            val s = row.spanIn(zone)
            if (if (span == null) s.last < now else !(s.first <= span.last && span.first <= s.last)) return@mapNotNull null
            val space = row.getAsJsonArray("resources")?.firstOrNull()?.let { store.find("spaces", "id", it.asString) }
            JsonObject().apply {
                addProperty("name", store.find("users", "id", row.get("userId").asString)?.let(store::name))
                addProperty("startDate", utc(s.first, "yyyy-MM-dd")); addProperty("startTime", utc(s.first, "HH:mm:ss"))
                addProperty("endDate", utc(s.last + 1, "yyyy-MM-dd")); addProperty("endTime", utc(s.last + 1, "HH:mm:ss"))
                add("resource", space?.deepCopy()?.apply {
                    add("resourceId", space.get("id")); add("floorName", store.find("floors", "id", space.get("floorId").asString)?.get("name"))
                })
            }
        }
    }
}

private fun Req.selected() = store.state(me).getAsJsonArray("shareFromSelected")?.map { it.asString }.orEmpty()
