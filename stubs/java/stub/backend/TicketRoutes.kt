// Stand-in backend routes for submitting a ticket: the form, option lists by key and parent, and the submit that
// stores the ticket and answers its request number. Data: /stub-backend/ticket.json, added to the store's tables.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

fun StubBackend.ticketRoutes() {
    JsonParser.parseReader(StubBackend::class.java.getResourceAsStream("/stub-backend/ticket.json")!!.reader())
        .asJsonObject.entrySet().forEach { (name, rows) -> store.tables.add(name, rows) }
    get("m/ticket/main") { store.tables.get("ticketForm") }
    get("m/ticket/options") {
        val parent = query["parentId"]
        store.rows("ticketOptions").firstOrNull { row ->
            row.get("key").asString == query["key"] && row.getAsJsonArray("parents").any { it.asString == parent || it.asString == "*" }
        }?.deepCopy()?.apply {
            if (get("key").asString == "location") add("items", JsonArray().apply {
                store.rows("campuses").forEach { c ->
                    add(JsonObject().apply { add("id", c.get("id")); add("name", c.get("name")); addProperty("icon", ""); addProperty("type", "") })
                }
            })
            remove("parents")
        }
    }
    post("m/ticket/submit") {
        val boundary = headers.getFirst("Content-Type").substringAfter("boundary=")
        val ticket = JsonObject()
        val images = JsonArray()
        String(raw, Charsets.ISO_8859_1).split("--$boundary").drop(1).dropLast(1).forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (file == null) JsonParser.parseString(String(content.toByteArray(Charsets.ISO_8859_1))).asJsonObject
                .entrySet().forEach { (k, v) -> ticket.add(k, v) }
            else images.add(JsonObject().apply { addProperty("name", file); addProperty("size", content.length) })
        }
        val number = "REQ%05d".format(store.table("tickets").size() + 1)
        ticket.addProperty("request_number", number)
        ticket.addProperty("userId", me.get("id").asString)
        ticket.add("images", images)
        query.forEach { (k, v) -> ticket.addProperty(k, v) }
        store.table("tickets").add(ticket)
        JsonObject().apply { addProperty("request_number", number); addProperty("suggested_message", "") }
    }
}
