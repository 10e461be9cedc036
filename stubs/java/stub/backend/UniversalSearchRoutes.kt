// Stand-in backend route for universal search: matches the keyword (case-insensitive) over the campus's seeded
// people, news, amenities, spaces (one section per space type) and map placemarks, one page per section; and the
// campus information pages (perks...) the amenities open.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun StubBackend.universalSearchRoutes() {
    get("m/universalSearch") {
        val keyword = query["keyword"].orEmpty().trim()
        val campus = store.find("campuses", "id", query["meetingId"]) ?: throw Fail("404", "No such campus")
        val modules = campus.getAsJsonArray("modules").map { it.asString }
        val page = query["page"]?.toIntOrNull() ?: 1
        val size = query["size"]?.toIntOrNull() ?: 10
        fun JsonObject.s(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString
        fun JsonObject.hit(vararg names: String) = keyword.isNotEmpty() && names.any { s(it)?.contains(keyword, true) == true }
        fun floor(id: String?) = store.find("floors", "id", id)
        fun building(floor: JsonObject?) = store.find("buildings", "id", floor?.s("buildingId"))
        fun onCampus(floorId: String?) = building(floor(floorId))?.s("campusId") == campus.s("id")
        fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
            pairs.forEach { (k, v) -> when (v) { is JsonElement -> add(k, v); is Number -> addProperty(k, v); null -> {}; else -> addProperty(k, v.toString()) } }
        }

        val sections = LinkedHashMap<String, Pair<String, List<JsonObject>>>()
        if ("people" in modules) sections["people"] = "People" to store.rows("users").filter { it.hit("firstName", "lastName", "email", "department") }.map {
            val placemark = store.find("peoplePlacemarks", "attendeeId", it.s("attendeeId"))
            obj("title" to "${it.s("firstName")} ${it.s("lastName")}", "subtitle" to it.s("title"), "image" to it.s("image"),
                "action" to "p_attendees_detail?attendeeId=${it.s("attendeeId")}", "email" to it.s("email"), "department" to it.s("department"),
                "placemarkId" to (placemark?.s("placemarkId") ?: ""), "mapId" to placemark?.s("mapId"))
        }
        if ("news" in modules) sections["news"] = "News" to store.rows("news").filter { it.s("campusId") == campus.s("id") && it.hit("title", "subtitle") }.map {
            obj("title" to it.s("title"), "subtitle" to it.s("subtitle"), "image" to it.s("image"), "action" to "p_news_details?newsId=${it.s("id")}", "dateTime" to it.s("date"))
        }
        sections["amenities"] = "Amenities" to store.rows("amenities").filter { it.s("campusId") == campus.s("id") && it.hit("title") }.map {
            obj("title" to it.s("title"), "image" to it.s("image"), "action" to it.s("action"))
        }
        store.rows("spaceTypes").forEach { type ->
            sections[type.s("type")!!] = type.s("name")!! to store.rows("spaces").filter { it.s("type") == type.s("type") && onCampus(it.s("floorId")) && it.hit("name") }.map {
                val floor = floor(it.s("floorId"))
                val building = building(floor)
                obj("resourceId" to it.s("id"), "name" to it.s("name"), "type" to it.s("type"), "capacity" to it.get("capacity")?.asInt, "active" to "true",
                    "floorId" to floor?.s("id"), "floorName" to floor?.s("name"), "buildingName" to building?.s("name"),
                    "externalId" to store.find("mapPlacemarks", "resourceId", it.s("id"))?.s("id"), "buildingExternalId" to building?.s("id"))
            }
        }
        sections["placemarks"] = "Placemarks" to store.rows("mapPlacemarks").filter { onCampus(it.s("map")) && it.hit("name", "type_name") }

        JsonObject().apply {
            sections.filter { (key, v) -> v.second.isNotEmpty() && query["type"].let { it == null || it == key } }.forEach { (key, v) ->
                add(key, obj("title" to v.first, "total" to v.second.size,
                    "list" to JsonArray().apply { v.second.drop((page - 1) * size).take(size).forEach(::add) }))
            }
        }
    }
    get("m/infos") {
        store.rows("infos").filter { it.get("campusId")?.asString == query["meetingId"] && it.get("type")?.asString == query["type"] && it.get("name")?.asString == query["name"] }
    }
}
