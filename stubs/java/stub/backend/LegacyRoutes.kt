// Stand-in backend routes of the legacy screens: usage metrics (Metric, CxMetrics, CxTrackingFirebase) and the
// notifications an admin sends to a campus.
package stub.backend

import com.google.gson.JsonObject

fun StubBackend.legacyRoutes() {
    post("m/metric", open = true) {
        store.table("metrics").add(json.deepCopy().apply { user?.let { add("userId", it.get("id")) } })
        null
    }
    post("m/admin/notification") {
        if (me.get("isAppAdmin")?.asBoolean != true) throw Fail("403", "Only admins can send notifications")
        val campus = store.find("campuses", "id", str("meetingId")) ?: throw Fail("404", "No such campus")
        val message = str("message")?.takeIf { it.isNotBlank() } ?: throw Fail("400", "The message is empty")
        JsonObject().apply {
            addProperty("id", "n${store.table("notifications").size() + 1}")
            add("meetingId", campus.get("id"))
            addProperty("title", str("title").orEmpty())
            addProperty("message", message)
            add("from", me.get("id"))
        }.also { store.table("notifications").add(it) }
    }
}
