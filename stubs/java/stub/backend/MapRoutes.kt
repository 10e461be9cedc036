// Stand-in backend routes for the live map: campus map groups (buildings with floor maps), placemarks,
// legend, and the spaces resources on the map with their availability from the reservations table (SpacesRoutes).
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private fun Req.campus() = query["meetingId"] ?: throw Fail("400", "meetingId is required")

private fun Store.campusFloors(campusId: String): List<JsonObject> {
    val buildings = rows("buildings").filter { it.get("campusId").asString == campusId }.map { it.get("id").asString }
    return rows("floors").filter { it.get("buildingId").asString in buildings }
}

fun StubBackend.mapRoutes() {
    get("m/map/groups") {
        val floors = store.campusFloors(campus())
        val published = query["published"] == "true"
        store.rows("buildings").filter { b -> floors.any { it.get("buildingId") == b.get("id") } }.map { b ->
            JsonObject().apply {
                add("groupId", b.get("id"))
                add("groupName", b.get("name"))
                add("maps", JsonArray().apply {
                    floors.filter { it.get("buildingId") == b.get("id") }.forEach { f ->
                        val map = store.find("mapFloors", "floorId", f.get("id").asString) ?: return@forEach
                        if (published && map.get("published").asString != "true") return@forEach
                        add(map.deepCopy().apply { remove("floorId"); add("id", f.get("id")); add("name", f.get("name")) })
                    }
                })
            }
        }
    }
    get("m/map/placemarks") {
        val floors = store.campusFloors(campus()).map { it.get("id").asString }
        store.rows("mapPlacemarks").filter { it.get("map").asString in floors }
    }
    get("m/map/legend") { store.rows("mapLegend").filter { it.get("campusId").asString == campus() } }
    get("m/spaces/maps/groups") {
        val floors = store.campusFloors(campus())
        floors.groupBy { it.get("buildingId").asString }.map { (_, fs) ->
            JsonObject().apply { add("floors", JsonArray().apply { fs.forEach { add(JsonObject().apply { add("id", it.get("id")) }) } }) }
        }
    }
    get("m/spaces/maps/resources") {
        val floorIds = query["floorIds"].orEmpty().split(',')
        store.rows("spaces").filter { it.get("floorId").asString in floorIds }.mapNotNull { s ->
            val placemark = store.rows("mapPlacemarks").firstOrNull { it.get("resourceId")?.asString == s.get("id").asString } ?: return@mapNotNull null
            JsonObject().apply {
                add("resourceId", s.get("id"))
                add("externalId", placemark.get("id"))
                add("image", s.get("image"))
                add("featureInstances", placemark.get("features") ?: JsonArray())
                addProperty("isRoom", s.get("type").asString == "room")
            }
        }
    }
    get("m/spaces/resources/{resourceId}/available") {
        val id = params["resourceId"]
        store.find("spaces", "id", id) ?: throw Fail("404", "No such resource")
        val now = query["start"]?.toLong() ?: (System.currentTimeMillis() / 1000)
        val busy30 = store.reservations(campusId()).any { r ->
            r.getAsJsonArray("resources")?.any { it.asString == id } == true && r.spanIn(campusZone()).let { it.first < now + 30 * 60 && it.last >= now }
        }
        JsonObject().apply { addProperty("busy30", busy30) }
    }
}
