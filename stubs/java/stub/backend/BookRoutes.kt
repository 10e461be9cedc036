// Stand-in backend routes of booking a space: create, update and delete a reservation (rows of the
// "reservations" table, times written in the campus zone), free/busy of spaces and of people for a time, the check of
// one's own bookings, the people search of the attendee and delegate pickers, and online-meeting authorization.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.ZonedDateTime
import java.util.UUID

/** The time asked for: body (or query) startDate/startTime/endDate/endTime in the campus zone, as epoch seconds. */
private fun Req.askedSpan(): LongRange = JsonObject().apply {
    listOf("startDate", "startTime", "endDate", "endTime").forEach { addProperty(it, str(it) ?: throw Fail("400", "$it is required")) }
}.spanIn(campusZone())

private fun LongRange.overlaps(other: LongRange) = first < other.last + 1 && other.first < last + 1

private fun JsonObject.ids(name: String) = getAsJsonArray(name)?.map { it.asString }.orEmpty()

private fun Req.bookingsOverlapping(span: LongRange) = store.reservations(campusId()).filter { it.spanIn(campusZone()).overlaps(span) }

/** Whether [userId] owns, is booked for, or attends the booking. */
private fun JsonObject.concerns(userId: String?) =
    get("userId")?.asString == userId || get("delegateFor")?.asString == userId || userId in ids("attendees")

/** Checks the fields the type requires and the clashes, then writes the booking into [row]. */
private fun Req.book(row: JsonObject) {
    val type = store.find("spaceTypes", "type", str("type")) ?: throw Fail("400", "Unknown space type")
    type.getAsJsonArray("bookingFields")?.map { it.asJsonObject }?.forEach { f ->
        val key = f.get("key").asString
        if (f.get("required")?.asBoolean == true && key in listOf("title", "description") && str(if (key == "title") "title" else "desc").isNullOrBlank())
            throw Fail("400", "Please enter a ${f.get("label").asString}")
    }
    val span = askedSpan()
    if (span.isEmpty()) throw Fail("400", "The end must be after the start")
    val resources = json.ids("resources")
    resources.forEach { if (store.find("spaces", "id", it) == null) throw Fail("404", "No such space") }
    val others = bookingsOverlapping(span).filter { it.get("reservationId").asString != row.get("reservationId")?.asString }
    if (others.any { b -> b.ids("resources").any { it in resources } && !b.concerns(me.get("id").asString) })
        throw Fail("409", "")
    val mine = others.filter { it.get("type")?.asString == str("type") && it.get("userId")?.asString == me.get("id").asString }
    if (type.get("allowOverlappingBookings")?.asString != "true" && mine.isNotEmpty() || mine.any { b -> b.ids("resources").any { it in resources } })
        throw Fail("409", "", JsonObject().apply {
            add("dataset", JsonArray().apply {
                mine.forEach { b -> add(JsonObject().apply { add("reservationId", b.get("reservationId")); b.get("seriesId")?.let { add("seriesId", it) } }) }
            })
        })
    listOf("type", "title", "desc", "startDate", "startTime", "endDate", "endTime", "delegateFor", "onlineMeetingType").forEach { row.addProperty(it, str(it)) }
    row.addProperty("meetingId", campusId())
    row.addProperty("isOnlineMeeting", json.get("isOnlineMeeting")?.asBoolean == true)
    row.add("resources", json.getAsJsonArray("resources") ?: JsonArray())
    row.add("attendees", json.getAsJsonArray("attendees") ?: JsonArray())
}

private fun Store.userName(id: String?) = find("users", "id", id)?.let { "${it.get("firstName").asString} ${it.get("lastName").asString}" }

fun StubBackend.bookRoutes() {
    post("m/spaces/reservation/v3") {
        val row = JsonObject().apply {
            addProperty("reservationId", UUID.randomUUID().toString())
            add("userId", me.get("id"))
        }
        book(row)
        store.table("reservations").add(row)
        JsonObject().apply { add("reservationId", row.get("reservationId")) }
    }
    route("PUT", "m/spaces/reservation/v3") {
        val row = store.rows("reservations").firstOrNull { it.get("reservationId").asString == str("reservationId") && it.concerns(me.get("id").asString) }
            ?: throw Fail("404", "No such reservation")
        book(row)
        JsonObject().apply { add("reservationId", row.get("reservationId")) }
    }
    route("DELETE", "m/spaces/reservation/v3") {
        val key = if (str("seriesId").isNullOrEmpty()) "reservationId" else "seriesId"
        val gone = store.rows("reservations").filter { it.get(key)?.asString == str(key) && it.get("userId")?.asString == me.get("id").asString }
        if (gone.isEmpty()) throw Fail("404", "No such reservation")
        store.table("reservations").removeAll { it in gone }
        JsonObject()
    }
    // Each asked space with its bookings of the asked time (epoch seconds) and whether one overlaps it.
    post("m/spaces/resources/available/v3") {
        val span = askedSpan()
        json.ids("ids").map { id ->
            val busy = bookingsOverlapping(span).filter { id in it.ids("resources") }.map { it.spanIn(campusZone()) }
            JsonObject().apply {
                addProperty("resourceId", id)
                addProperty("name", store.find("spaces", "id", id)?.get("name")?.asString)
                addProperty("busy", busy.isNotEmpty())
                add("busyTime", JsonArray().apply { busy.forEach { add(JsonObject().apply { addProperty("start", it.first); addProperty("end", it.last + 1) }) } })
                add("ruleTime", JsonArray())
            }
        }
    }
    post("m/spaces/attendees/freebusy/v3") {
        val span = askedSpan()
        json.ids("ids").map { id -> JsonObject().apply { addProperty("id", id); addProperty("busy", bookingsOverlapping(span).any { it.concerns(id) }) } }
    }
    // Whether my own bookings leave [start, end) (UTC, ISO) free; an update may overlap the one booking it changes.
    post("m/spaces/available/check/v3") {
        val span = ZonedDateTime.parse(str("start")).toEpochSecond() until ZonedDateTime.parse(str("end")).toEpochSecond()
        val mine = bookingsOverlapping(span).count { it.get("userId")?.asString == me.get("id").asString }
        mine <= if (json.get("isUpdate")?.asBoolean == true) 1 else 0
    }
    get("m/spaces/people/v3") {
        val keyword = query["keyword"].orEmpty()
        store.rows("users").filter { it.get("id") != me.get("id") }.map { u -> JsonObject().apply { add("uId", u.get("id")); addProperty("name", store.userName(u.get("id").asString)) } }
            .filter { it.get("name").asString.contains(keyword, ignoreCase = true) }
    }
    get("m/onlinemeeting/authorize") {
        if (query["type"].isNullOrEmpty()) throw Fail("400", "No online meeting type")
        store.state(me).addProperty("onlineMeeting:${query["type"]}", true)
        JsonObject()
    }
}
