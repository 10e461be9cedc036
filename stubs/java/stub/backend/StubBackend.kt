// Stands in for the company's REST backend (/m/...): a loopback HTTP server doing the real work on an in-memory
// store seeded from /stub-backend/seed.json. Each part registers its routes in one line of init (see stubs/README.md).
package stub.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/** A failure kept in the envelope: `result` and `message`, optional `data`, HTTP [status]. */
class Fail(val result: String, message: String, val data: Any? = null, val status: Int = 200) : Exception(message)

/** A list answer: the envelope gets `total` besides `data`. */
class Page(val data: List<Any?>, val total: Int = data.size)

/** An answer sent as it is, without the envelope. */
class Raw(val json: Any?)

class Req(
    val query: Map<String, String>, val headers: Headers, val body: JsonElement?,
    val params: Map<String, String>, val user: JsonObject?, val store: Store, val raw: ByteArray = ByteArray(0),
) {
    val me: JsonObject get() = user ?: throw Fail("401", "Please sign in", status = 401)
    val json: JsonObject get() = body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    fun str(name: String): String? = json.get(name)?.takeIf { !it.isJsonNull }?.asString ?: query[name]
}

/** Seed tables by name (users, campuses, buildings, floors, spaces ...), sessions and per-user state. */
class Store(seed: String) {
    val tables: JsonObject = JsonParser.parseReader(Store::class.java.getResourceAsStream(seed)!!.reader()).asJsonObject
    private val sessions = HashMap<String, String>()
    private val userState = HashMap<String, JsonObject>()

    fun table(name: String): JsonArray = tables.getAsJsonArray(name) ?: JsonArray().also { tables.add(name, it) }
    fun rows(name: String): List<JsonObject> = table(name).map { it.asJsonObject }
    fun find(name: String, key: String, value: String?) = rows(name).firstOrNull { it.get(key)?.asString == value }
    fun signIn(user: JsonObject) = UUID.randomUUID().toString().also { sessions[it] = user.get("id").asString }
    fun userByToken(token: String?) = sessions[token]?.let { find("users", "id", it) }
    fun state(user: JsonObject): JsonObject = userState.getOrPut(user.get("id").asString) { JsonObject() }
}

class StubBackend(port: Int = 0, seed: String = "/stub-backend/seed.json") {
    private class Route(val method: String, val parts: List<String>, val open: Boolean, val handler: Req.() -> Any?)

    val store = Store(seed)
    private val routes = ArrayList<Route>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { createContext("/") { serve(it) } }
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        coreRoutes()
        universalSearchRoutes()
        legacyRoutes()
        spacesRoutes()
        ticketRoutes()
        bookRoutes()
        profileRoutes()
        reservationRoutes()
        mapRoutes()
        availabilityRoutes()
        colleaguesRoutes()
    }

    /** Registers [method] [path] ("m/a/{id}"); unless [open], a request without a valid token gets HTTP 401. */
    fun route(method: String, path: String, open: Boolean = false, handler: Req.() -> Any?) {
        routes += Route(method, path.trim('/').split('/'), open, handler)
    }
    fun get(path: String, open: Boolean = false, handler: Req.() -> Any?) = route("GET", path, open, handler)
    fun post(path: String, open: Boolean = false, handler: Req.() -> Any?) = route("POST", path, open, handler)

    fun start() = apply { server.start() }
    fun stop() = server.stop(0)

    /** Requests being answered now: a driver of the app waits for 0 before reading the screen. */
    val inFlight = java.util.concurrent.atomic.AtomicInteger()

    private fun serve(ex: HttpExchange) {
        inFlight.incrementAndGet()
        try {
            answer(ex)
        } finally {
            inFlight.decrementAndGet()
        }
    }

    private fun answer(ex: HttpExchange) {
        val envelope = JsonObject()
        var status = 200
        try {
            val path = ex.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            val params = HashMap<String, String>()
            val route = routes.firstOrNull { r ->
                params.clear()
                r.method == ex.requestMethod && r.parts.size == path.size && r.parts.indices.all { i ->
                    val p = r.parts[i]
                    if (p.startsWith("{")) true.also { params[p.trim('{', '}')] = path[i] } else p == path[i]
                }
            } ?: throw Fail("404", "No such endpoint: ${ex.requestMethod} /${path.joinToString("/")}", status = 404)
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val user = store.userByToken(token)
            if (user == null && !route.open) throw Fail("401", "Please sign in", status = 401)
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val kv = it.split('=', limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            val raw = ex.requestBody.readBytes()
            val text = if (ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")) "" else String(raw)
            val body = if (text.isBlank()) null else JsonParser.parseString(text)
            val data = route.handler(Req(query, ex.requestHeaders, body, params, user, store, raw))
            if (data is Raw) return send(ex, 200, data.json as? String ?: gson.toJson(data.json))
            envelope.addProperty("result", "200")
            envelope.addProperty("message", "success")
            if (data is Page) {
                envelope.add("data", gson.toJsonTree(data.data))
                envelope.addProperty("total", data.total)
            } else envelope.add("data", gson.toJsonTree(data))
        } catch (e: Exception) {
            val fail = e as? Fail ?: Fail("500", e.toString(), status = 500)
            status = fail.status
            envelope.addProperty("result", fail.result)
            envelope.addProperty("message", fail.message)
            envelope.addProperty("error", fail.message) // the check-in dialogs read the refusal here
            if (fail.data != null) envelope.add("data", gson.toJsonTree(fail.data))
        }
        send(ex, status, envelope.toString())
    }

    private fun send(ex: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.responseHeaders.add("Connection", "close") // no kept-alive socket for a client pool to find closed later
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend(args.firstOrNull()?.toInt() ?: 8089).start()
            println("Stub backend on ${backend.baseUrl}")
        }
    }
}
