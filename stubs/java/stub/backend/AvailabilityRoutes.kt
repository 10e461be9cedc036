// Stand-in backend routes of the spaces availability map: the floor map (its SVG and the spaces' shapes), all resources,
// resource statuses for a time frame computed from the stored bookings, sensor statuses and the user's recent bookings.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.ZonedDateTime

private const val W = 100
private const val H = 80

/** A space's rectangle on its floor plan, laid out in a row by its place among the floor's spaces. */
private fun Store.shape(space: JsonObject): List<List<Int>> {
    val i = rows("spaces").filter { it.get("floorId") == space.get("floorId") }.indexOf(space)
    val x = 20 + i * (W + 20)
    return listOf(listOf(x, 20), listOf(x + W, 20), listOf(x + W, 20 + H), listOf(x, 20 + H))
}

private fun Store.resource(space: JsonObject) = space.deepCopy().apply {
    val floor = find("floors", "id", space.get("floorId")?.asString)
    addProperty("resourceId", space.get("id").asString)
    addProperty("active", space.get("active")?.asString ?: "true")
    addProperty("capacity", space.get("capacity")?.asString)
    addProperty("typeName", find("spaceTypes", "type", space.get("type")?.asString)?.get("name")?.asString)
    addProperty("floorName", floor?.get("name")?.asString)
    addProperty("buildingName", find("buildings", "id", floor?.get("buildingId")?.asString)?.get("name")?.asString)
    add("points", JsonArray().apply { shape(space).forEach { p -> add(JsonArray().apply { p.forEach(::add) }) } })
}

private fun Req.campusSpaces(): List<JsonObject> {
    val floors = store.rows("buildings").filter { it.get("campusId")?.asString == campusId() }
        .flatMap { b -> store.rows("floors").filter { it.get("buildingId") == b.get("id") } }.map { it.get("id") }
    return store.rows("spaces").filter { it.get("floorId") in floors }
}

/** The booked spans of a space in the campus's stored bookings. */
private fun Req.bookings(spaceId: String) = store.reservations(campusId())
    .filter { r -> r.getAsJsonArray("resources")?.any { it.asString == spaceId } == true }.map { it.spanIn(campusZone()) }

private fun overlaps(a: LongRange, b: LongRange) = a.first < b.last + 1 && b.first < a.last + 1

/**
 * Status of each asked space over [frame]: busy in it, and busy within 30/60/90/120 minutes or 9 hours of its start;
 * limited when the frame ends past its type's advance booking limit (days from now).
 */
private fun Req.statuses(ids: List<String>, frame: LongRange) = ids.map { id ->
    val spans = bookings(id)
    fun busyWithin(min: Long) = spans.any { overlaps(it, frame.first until frame.first + min * 60) }
    val space = store.find("spaces", "id", id)
    val advanceDays = store.find("spaceTypes", "type", space?.get("type")?.asString)?.getAsJsonArray("rules")
        ?.map { it.asJsonObject }?.firstOrNull { it.get("key").asString == "advanceBookingLimit" }?.get("value")?.asLong
    JsonObject().apply {
        addProperty("id", id)
        addProperty("resourceId", id)
        addProperty("active", space?.get("active")?.asString ?: "true")
        addProperty("limited", advanceDays != null && frame.last > ZonedDateTime.now().plusDays(advanceDays).toEpochSecond())
        addProperty("busy", spans.any { overlaps(it, frame) })
        listOf(30L, 60L, 90L, 120L).forEach { addProperty("busy$it", busyWithin(it)) }
        addProperty("busy9hrs", busyWithin(540))
        add("busyTime", JsonArray().apply {
            spans.filter { overlaps(it, frame) }.forEach { s -> add(JsonObject().apply { addProperty("start", s.first); addProperty("end", s.last + 1) }) }
        })
    }
}

private fun Req.frame(): LongRange {
    fun at(d: String, t: String) = LocalDateTime.parse("${str(d)}T${str(t)}").atZone(campusZone()).toEpochSecond()
    return at("startDate", "startTime") until at("endDate", "endTime")
}

private fun Req.ids() = json.getAsJsonArray("ids")?.map { it.asString }.orEmpty()

fun StubBackend.availabilityRoutes() {
    get("m/spaces/map/v3") {
        val floor = store.find("floors", "id", query["floorId"]) ?: throw Fail("404", "No such floor")
        floor.deepCopy().apply {
            addProperty("buildingName", store.find("buildings", "id", floor.get("buildingId").asString)?.get("name")?.asString)
            addProperty("url", "m/spaces/map/svg/${floor.get("id").asString}")
            val spaces = store.rows("spaces").filter { it.get("floorId") == floor.get("id") }
            add("sensorIds", JsonArray().apply { spaces.filter { it.get("sensor")?.asBoolean == true }.forEach { add(it.get("id")) } })
            add("neighborhoods", JsonArray().apply { store.rows("neighborhoods").filter { it.get("floorId") == floor.get("id") }.forEach(::add) })
            add("resources", JsonArray().apply { store.rows("spaces").filter { it.get("floorId") == floor.get("id") }.forEach { add(store.resource(it)) } })
        }
    }
    get("m/spaces/map/svg/{floorId}", open = true) {
        val shapes = store.rows("spaces").filter { it.get("floorId")?.asString == params["floorId"] }.joinToString("") { s ->
            val p = store.shape(s)[0]
            """<rect id="${s.get("id").asString}" x="${p[0]}" y="${p[1]}" width="$W" height="$H" fill="#dddddd" stroke="#888888"/>"""
        }
        Raw("""<svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 800 120">$shapes</svg>""")
    }
    get("m/spaces/resources/v3") { campusSpaces().map { store.resource(it) } }
    post("m/spaces/resources/status/v3") { statuses(ids(), frame()) }
    post("m/spaces/relogix/status/v3") { statuses(ids(), frame()) }
    post("m/spaces/sensors/status/v3") {
        val now = ZonedDateTime.now().toEpochSecond()
        statuses(json.getAsJsonArray("sensorIds")?.map { it.asString }.orEmpty(), now until now + 60)
    }
    get("m/spaces/reservations/recent/v3") {
        val frame = frame()
        store.reservations(campusId()).filter { it.get("userId")?.asString == me.get("id")?.asString }
            .sortedByDescending { it.spanIn(campusZone()).first }
            .flatMap { r -> r.getAsJsonArray("resources")?.map { it.asString }.orEmpty() }.distinct()
            .mapNotNull { id -> store.find("spaces", "id", id) }.map { s ->
                val res = store.resource(s)
                JsonObject().apply {
                    listOf("name", "type", "floorId", "floorName", "buildingName", "resourceId").forEach { add(it, res.get(it)) }
                    addProperty("busy", statuses(listOf(s.get("id").asString), frame)[0].get("busy").asBoolean.toString())
                    addProperty("active", "true")
                    add("resource", res)
                }
            }
    }
}
