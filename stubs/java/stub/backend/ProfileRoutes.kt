// Stand-in backend routes for the onsite schedule (each user's campuses and onsite days) and push token registration.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.UUID

fun StubBackend.profileRoutes() {
    get("m/onsite/campus") {
        val user = store.find("users", "id", query["userId"]) ?: throw Fail("404", "No such user")
        val chosen = store.state(user).get("campus")?.asString
        store.rows("campuses").map { c ->
            JsonObject().apply {
                add("id", c.get("id")); add("name", c.get("name")); add("timezone", c.get("timezone"))
                addProperty("isSelected", c.get("id").asString == chosen)
            }
        }
    }
    get("m/onsite/days") {
        val month = "%s-%02d-".format(query["year"], query["month"]?.toIntOrNull() ?: 0)
        store.rows("onsiteDays").filter {
            it.get("userId").asString == query["userId"] && it.get("campusId").asString == query["campusId"] &&
                it.get("date").asString.startsWith(month)
        }.map { JsonObject().apply { add("id", it.get("id")); addProperty("day", it.get("date").asString.takeLast(2).toInt()) } }
    }
    post("m/onsite/day") {
        val campus = store.find("campuses", "id", str("campusId")) ?: throw Fail("404", "No such campus")
        val date = runCatching { LocalDate.parse(str("date")) }.getOrNull() ?: throw Fail("400", "Bad date")
        val userId = me.get("id").asString
        val day = store.rows("onsiteDays").firstOrNull {
            it.get("userId").asString == userId && it.get("campusId") == campus.get("id") && it.get("date").asString == date.toString()
        } ?: JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString()); addProperty("userId", userId)
            add("campusId", campus.get("id")); addProperty("date", date.toString())
        }.also { store.table("onsiteDays").add(it) }
        JsonObject().apply { add("ids", JsonArray().apply { add(day.get("id")) }) }
    }
    route("DELETE", "m/onsite/day") {
        val day = store.rows("onsiteDays").firstOrNull {
            it.get("id").asString == query["id"] && it.get("userId") == me.get("id") && it.get("campusId").asString == query["campusId"]
        } ?: throw Fail("404", "No such onsite day")
        store.table("onsiteDays").remove(day)
        JsonObject()
    }
    post("m/push/token") {
        val token = str("token")?.takeIf { it.isNotBlank() } ?: throw Fail("400", "No token")
        store.table("pushTokens").apply {
            store.rows("pushTokens").filter { it.get("token").asString == token }.forEach { remove(it) }
            add(JsonObject().apply { add("userId", me.get("id")); addProperty("token", token); addProperty("platform", str("platform")) })
        }
        JsonObject()
    }
}
