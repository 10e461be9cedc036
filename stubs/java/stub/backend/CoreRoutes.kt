// Stand-in backend routes for sign-in, the current user, campuses (MEC) and global settings.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The user as the app reads it: the seed row without its password, with userId and the session token. */
fun userJson(user: JsonObject, token: String?) = user.deepCopy().apply {
    remove("password")
    addProperty("userId", get("id").asString)
    addProperty("token", token)
}

fun StubBackend.coreRoutes() {
    post("m/login/email", open = true) {
        val email = str("email")?.trim()
        val user = store.find("users", "email", email) ?: throw Fail("404", "No account found for $email")
        JsonObject().apply { addProperty("email", user.get("email").asString); add("firstName", user.get("firstName")) }
    }
    post("m/login", open = true) {
        val user = store.find("users", "email", str("email")?.trim())
        if (user == null || user.get("password").asString != str("password")) throw Fail("403", "Incorrect email or password")
        userJson(user, store.signIn(user))
    }
    get("m/user") { userJson(me, headers.getFirst("Authorization")?.removePrefix("Bearer ")) }
    get("m/mec") { Raw(store.table("campuses")) }
    post("m/mec/campus/selector") {
        val campus = store.find("campuses", "id", str("meetingId")) ?: throw Fail("404", "No such campus")
        store.state(me).add("campus", campus.get("id"))
        JsonObject().apply { add("meetingId", campus.get("id")) }
    }
    get("m/mec/campus/selector") { JsonArray().apply { store.state(me).get("campus")?.let { add(it) } } }
    get("m/globalSetting") { store.table("globalSettings") }
}
