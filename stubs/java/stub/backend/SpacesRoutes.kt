// Stand-in backend routes of the spaces home: space types with their booking rules, buildings with their floors, the
// user's default location per campus; and the reservations table with the time helpers the other spaces routes share.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.ZoneId

/** The campus of the request: its meetingId query (or header), else the one the user chose. */
fun Req.campusId(): String? = query["meetingId"] ?: headers.getFirst("cx-meeting-id") ?: user?.let { store.state(it).get("campus")?.asString }

/** The campus time zone, in which "default" booking times are written. */
fun Req.campusZone(): ZoneId = ZoneId.of(store.find("campuses", "id", campusId())?.get("timezone")?.asString ?: "UTC")

/** A booking row's time as epoch seconds [start, end) from its startDate/startTime/endDate/endTime in [zone]. */
fun JsonObject.spanIn(zone: ZoneId): LongRange {
    fun at(date: String, time: String) = LocalDateTime.parse("${get(date).asString}T${get(time).asString}").atZone(zone).toEpochSecond()
    return at("startDate", "startTime") until at("endDate", "endTime")
}

/** The stored bookings of a campus (rows of the "reservations" table, resources as a list of space ids). */
fun Store.reservations(campusId: String?) = rows("reservations").filter { it.get("meetingId")?.asString == campusId }

fun StubBackend.spacesRoutes() {
    get("m/spaces/types/v3") { store.rows("spaceTypes").map { it.deepCopy().apply { addProperty("meetingId", campusId()) } } }
    get("m/spaces/buildings/v3") {
        store.rows("buildings").filter { it.get("campusId")?.asString == campusId() }.map { b ->
            b.deepCopy().apply {
                add("floors", JsonArray().also { floors ->
                    store.rows("floors").filter { it.get("buildingId") == b.get("id") }
                        .forEach { floors.add(it.deepCopy().apply { add("buildingName", b.get("name")) }) }
                })
            }
        }
    }
    get("m/spaces/location/default/v3") { store.state(me).get("spacesLocation:${campusId()}") ?: JsonObject() }
    route("PUT", "m/spaces/location/default/v3") {
        val floor = store.find("floors", "id", str("defaultFloor"))
        if (floor == null || floor.get("buildingId")?.asString != str("defaultBuilding")) throw Fail("400", "No such floor in this building")
        JsonObject().apply {
            addProperty("defaultBuilding", str("defaultBuilding"))
            addProperty("defaultFloor", str("defaultFloor"))
        }.also { store.state(me).add("spacesLocation:${campusId()}", it) }
    }
}
