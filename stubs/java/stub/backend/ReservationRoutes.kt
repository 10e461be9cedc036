// Stand-in backend routes of the reservations screens: the list (a window of days, mine or booked for others) and
// get one and check-in, on the "reservations" table (update and cancel are in BookRoutes). A row holds reservationId,
// meetingId, type, title, desc, startDate/startTime/endDate/endTime (campus time), resources (space ids), userId (who
// booked), delegateFor (user booked for), attendees (user ids), seriesId, isOnlineMeeting, checkedIn. Answers carry
// the times in UTC, as the app reads them.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset

private fun JsonObject.s(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString

private fun Req.userName(id: String?) = store.find("users", "id", id)?.let { "${it.s("firstName")} ${it.s("lastName")}" }

private fun Req.reservation(id: String?) = store.reservations(campusId()).firstOrNull { it.s("reservationId") == id }
    ?: throw Fail("404", "No such reservation")

/** A row as the app reads it (ReservationEntity). */
private fun Req.toEntity(row: JsonObject): JsonObject = JsonObject().apply {
    val span = row.spanIn(campusZone())
    fun utc(s: Long) = Instant.ofEpochSecond(s).atZone(ZoneOffset.UTC)
    listOf("reservationId", "meetingId", "type", "title", "desc", "seriesId", "virtualAction", "virtualType").forEach { k -> row.get(k)?.let { add(k, it) } }
    if (row.get("isOnlineMeeting")?.asBoolean == true) add("virtualType", row.get("onlineMeetingType"))
    addProperty("startDate", utc(span.first).toLocalDate().toString())
    addProperty("startTime", String.format("%tT", utc(span.first)))
    addProperty("endDate", utc(span.last + 1).toLocalDate().toString())
    addProperty("endTime", String.format("%tT", utc(span.last + 1)))
    addProperty("isEditable", row.s("userId") == me.s("id"))
    addProperty("timezone", "UTC")
    val owner = store.find("users", "id", row.s("userId"))
    add("organizer", JsonObject().apply { addProperty("attendeeId", owner?.s("attendeeId")); addProperty("name", userName(row.s("userId"))) })
    row.s("delegateFor")?.let { d -> add("delegate", JsonObject().apply { addProperty("actualUserId", d); addProperty("actualUserName", userName(d)) }) }
    add("attendees", JsonArray().also { list ->
        row.getAsJsonArray("attendees")?.forEach { a -> list.add(JsonObject().apply { addProperty("uId", a.asString); addProperty("name", userName(a.asString)) }) }
    })
    val type = store.find("spaceTypes", "type", row.s("type"))
    add("checkIn", JsonObject().apply {
        addProperty("enableCheckIn", type?.s("enableCheckIn") != "false")
        addProperty("isCheckedIn", row.get("checkedIn")?.asBoolean == true)
        addProperty("checkInWindowsTime", type?.s("checkInWindowsTime")?.toInt() ?: 0)
    })
    add("resources", JsonArray().also { list ->
        row.getAsJsonArray("resources")?.mapNotNull { store.find("spaces", "id", it.asString) }?.forEach { space ->
            val floor = store.find("floors", "id", space.s("floorId"))
            list.add(space.deepCopy().apply {
                addProperty("resourceId", space.s("id"))
                addProperty("typeName", type?.s("name"))
                addProperty("floorName", floor?.s("name"))
                addProperty("buildingName", store.find("buildings", "id", floor?.s("buildingId"))?.s("name"))
            })
        }
    })
}

fun StubBackend.reservationRoutes() {
    route("PATCH", "m/spaces/reservations/v3") {
        val st = str("st")?.toLongOrNull() ?: 0
        val et = str("et")?.toLongOrNull() ?: Long.MAX_VALUE
        val forOthers = str("forOthers") == "1"
        val mine = me.s("id")
        store.reservations(campusId()).filter { row ->
            val span = row.spanIn(campusZone())
            val d = row.s("delegateFor")
            val booked = if (forOthers) row.s("userId") == mine && d != null && d != mine
            else (row.s("userId") == mine && (d == null || d == mine)) || d == mine || row.getAsJsonArray("attendees")?.any { it.asString == mine } == true
            booked && span.first < et && span.last >= st && (str("type") in listOf(null, "all") || row.s("type") == str("type"))
        }.map { toEntity(it) }.let { Page(it) }
    }
    // Reads one booking, as the list shows it.
    route("PATCH", "m/spaces/reservation/v3") { toEntity(reservation(str("reservationId"))) }
    post("m/spaces/checkIn/v3") {
        val row = reservation(str("reservationId"))
        val entity = toEntity(row)
        if (row.s("userId") != me.s("id") && row.s("delegateFor") != me.s("id")) throw Fail("403", "This booking is not yours")
        if (!entity.getAsJsonObject("checkIn").get("enableCheckIn").asBoolean) throw Fail("400", "Check-in is not enabled for this space")
        if (row.get("checkedIn")?.asBoolean == true) throw Fail("409", "Already checked in")
        val span = row.spanIn(campusZone())
        val now = Instant.now().epochSecond
        val window = entity.getAsJsonObject("checkIn").get("checkInWindowsTime").asLong * 60
        if (now < span.first + window) throw Fail("400", "Check-in is not open yet")
        if (now > span.last) throw Fail("400", "This booking has ended")
        row.addProperty("checkedIn", true)
        JsonObject().apply { addProperty("reservationId", row.s("reservationId")) }
    }
}
