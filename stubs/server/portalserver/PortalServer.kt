// Stand-in for the portal's REST server (the real one can't be had): JDK HttpServer on 127.0.0.1, answering the calls
// the app makes, from the in-memory Store.
package portalserver

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One call as a route sees it. [tail] is what follows a prefix route's path (the trailing id), "" otherwise. */
class Request(
    val method: String,
    val path: String,
    val tail: String,
    val query: Map<String, String>,
    val bodyBytes: ByteArray,
    val contentType: String,
    val user: JsonObject?,
) {
    /** The body as a JSON object ({} when it is empty or not an object). */
    val body: JsonObject by lazy {
        val text = String(bodyBytes, Charsets.UTF_8).trim()
        if (text.startsWith("{")) JsonParser.parseString(text).asJsonObject else JsonObject()
    }

    /** A query parameter, or the body field of that name; "" when absent. */
    fun param(name: String): String = query[name] ?: body.text(name) ?: ""

    /** The signed-in user's id; only call on routes registered with auth = true. */
    val userId: String get() = user!!.text("id")!!
}

class Answer(val status: Int, val body: String)

private class Route(val method: String, val path: String, val prefix: Boolean, val auth: Boolean, val handler: (Request) -> Answer)

object PortalServer {
    private var server: HttpServer? = null
    private var baseUrl = ""
    private val routes = ArrayList<Route>()

    /** Each area's routes. An area file has an `object XRoutes { fun register() }` and is listed here once. */
    private fun registerAreas() {
        AuthRoutes.register()
        DashboardRoutes.register()
        JobseekerRoutes.register()
        LookupRoutes.register()
        ProfileRoutes.register()
        EmployerRoutes.register()
        JobFairRoutes.register()
    }

    /**
     * Registers [method] [path] (relative to /api/, e.g. "authentication/login"; matched without regard to case).
     * A path ending in "/" is a prefix route: "user-masters/update/" answers "user-masters/update/42" with tail "42".
     * With [auth] the Bearer token must name a stored user, else the answer is HTTP 401.
     */
    fun route(method: String, path: String, auth: Boolean, handler: (Request) -> Answer) {
        val r = Route(method.uppercase(), path.lowercase(), path.endsWith("/"), auth, handler)
        require(routes.none { it.method == r.method && it.path == r.path }) { "route registered twice: $method $path" }
        routes.add(r)
    }

    /** Starts the server once per JVM, points the app at it (system properties serverURL, onlineCheckURL); returns the base URL. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            reset()
            registerAreas()
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            s.createContext("/") { exchange -> handle(exchange) }
            s.start()
            server = s
            val root = "http://127.0.0.1:${s.address.port}/"
            baseUrl = root + "api/"
            System.setProperty("serverURL", baseUrl)
            System.setProperty("onlineCheckURL", root + "online")
            println("[portal-server] listening on $baseUrl")
        }
        return baseUrl
    }

    /** Reloads the store from the seed (drops sessions, codes and every change). */
    fun reset() = synchronized(Store) { Store.load() }

    /** The last OTP issued for [sentTo] (the user name, phone number or e-mail it was sent to). */
    fun otpFor(sentTo: String): String? = synchronized(Store) { Store.otps[sentTo] }

    // ---- answers ----

    /** HTTP 200, {"statusCode":200,"response":...}. */
    fun ok(response: JsonElement?): Answer = answer(200, 200, response)

    /**
     * A refusal the app reads from the body: HTTP 200 with {"statusCode":400,"response":...}. The app's callers only
     * show a server message from onResponse (onError gives a fixed text or, for some, crashes on other body shapes).
     */
    fun refuse(response: JsonElement?): Answer = answer(200, 400, response)

    /** A refusal as {"statusCode":400,"response":{"<field>":["<message>"]}}, the validation shape the app parses. */
    fun refuse(field: String, message: String): Answer =
        refuse(JsonObject().apply { add(field, com.google.gson.JsonArray().apply { add(message) }) })

    /** An HTTP error (401 unknown token, 404 no such row, ...): the app sees ANError.errorCode = [status]. */
    fun error(status: Int, message: String): Answer = answer(status, status, JsonPrimitive(message))

    private fun answer(http: Int, statusCode: Int, response: JsonElement?): Answer {
        val body = JsonObject()
        body.addProperty("statusCode", statusCode)
        body.add("response", response ?: JsonNull.INSTANCE)
        return Answer(http, body.toString())
    }

    // ---- dispatch ----

    private fun handle(exchange: HttpExchange) {
        val answer = try {
            synchronized(Store) { dispatch(exchange) }
        } catch (e: Exception) {
            e.printStackTrace()
            error(500, e.toString())
        }
        val bytes = answer.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(exchange: HttpExchange): Answer {
        val method = exchange.requestMethod.uppercase()
        val rawPath = exchange.requestURI.rawPath
        val bodyBytes = exchange.requestBody.readBytes()
        if (rawPath == "/online") return ok(JsonPrimitive("online"))
        if (!rawPath.startsWith("/api/")) return error(404, "not found: $rawPath")
        val path = decode(rawPath.removePrefix("/api/"))
        val lower = path.lowercase()
        val route = routes.firstOrNull { it.method == method && !it.prefix && it.path == lower }
            ?: routes.filter { it.method == method && it.prefix && lower.startsWith(it.path) }.maxByOrNull { it.path.length }
        if (route == null) {
            println("[portal-server] no route for $method /api/$path")
            return error(404, "no route for $method /api/$path")
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        val user = Store.tokens[token]?.let { Store.user(it) }
        if (route.auth && user == null) return error(401, "Unauthorized")
        val request = Request(
            method, path, if (route.prefix) path.substring(route.path.length) else "",
            parseQuery(exchange.requestURI.rawQuery), bodyBytes,
            exchange.requestHeaders.getFirst("Content-Type").orEmpty(), user,
        )
        return route.handler(request)
    }

    private fun parseQuery(raw: String?): Map<String, String> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split("&").filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        }
    }

    /** Path segments keep "+" as it is; only %XX escapes are decoded. */
    private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
}
