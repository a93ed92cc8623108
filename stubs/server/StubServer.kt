/*
 * Stand-in backend for Landario Hub: not the real server, but a small in-memory HTTP server (the
 * JDK's own) for the endpoints that the app calls, answering from its own state. It stands in for
 * the mail service too: the 6-digit codes it would e-mail are written to its log.
 * Each job area's endpoints are in a file of their own beside this one (`StubServer.xRoutes()`).
 * Run on its own: see README ("Stand-ins").
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.io.File
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each request goes through serve, which parses the query, lowercased headers and JSON body, then
 * runs the first registered route whose method and whole-path regex match, passing the regex
 * groups; any exception becomes a 400 reply. Accounts keyed by lowercased e-mail, one pending code
 * per e-mail and sessions by token live only in this instance's maps, and a session stops working
 * once a later login raises the account's generation. Revision and snapshot sign the same compact
 * JSON with an RSA key made per instance, so the served public key changes on every start, and
 * publishCatalog only raises the version and timestamp.
 */
class StubServer(
    port: Int = 0,
    dataFile: File = File(System.getProperty("stub.data", "stubs/server/catalog.json")),
    /** Where the log also goes, if anywhere: the start command reads the mailed codes from it. */
    private val logFile: File? = null,
) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    internal val gson = Gson()
    private val random = SecureRandom()
    private val routes = mutableListOf<Route>()

    /** Everything the server logs, the e-mailed codes among it. */
    val log = CopyOnWriteArrayList<String>()

    /** The base URL that the api_base_url setting takes: like CatalogConfig.DEFAULT_API_BASE_URL. */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/api/v1"

    class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: JsonObject)
    class Reply(val status: Int, val body: Any?)
    private class Route(val method: String, val pattern: Regex, val handle: (Request, List<String>) -> Reply)

    internal class Account(
        val accountId: String,
        val email: String,
        var password: String,
        val displayName: String?,
        var state: String,
        val createdAt: Instant,
        var role: String = "USER",
        var generation: Long = 0,
        var failedLogins: Int = 0,
    )

    internal class Code(val value: String, val purpose: String, val expiresAt: Instant, var attempts: Int = 0, var used: Boolean = false)

    internal class Session(val token: String, val account: Account, val generation: Long, val expiresAt: Instant, var revoked: Boolean = false)

    internal val accounts = ConcurrentHashMap<String, Account>()
    private val codes = ConcurrentHashMap<String, Code>()
    internal val sessions = ConcurrentHashMap<String, Session>()

    /** The data file: the catalogue's apps, games and content. */
    internal val data = JsonParser.parseString(dataFile.readText()).asJsonObject

    /** The catalogue's signing key pair, made at start; the public half is served as PEM. */
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private var catalogVersion = 1
    private var catalogPublishedAt = Instant.now()

    init {
        route("POST", "/api/v1/auth/register") { r, _ -> register(r) }
        route("POST", "/api/v1/auth/verify-email") { r, _ -> verifyEmail(r) }
        route("POST", "/api/v1/auth/login") { r, _ -> login(r) }
        route("GET", "/api/v1/auth/me") { r, _ -> me(r) }
        route("POST", "/api/v1/auth/logout") { r, _ -> logout(r) }
        route("POST", "/api/v1/auth/reset/request") { r, _ -> resetRequest(r) }
        route("POST", "/api/v1/auth/reset/confirm") { r, _ -> resetConfirm(r) }
        route("GET", "/api/v1/catalog/snapshot/public-key") { _, _ -> ok(mapOf("publicKeyPem" to publicKeyPem())) }
        route("GET", "/api/v1/catalog/revision") { _, _ -> revision() }
        route("GET", "/api/v1/catalog/snapshot") { _, _ -> snapshot() }
        // Each job area's endpoints: one file of routes each, beside this one.
        downloadRoutes()
        entitlementRoutes()
        reviewRoutes()
        moduleRoutes()
        http.createContext("/") { exchange -> serve(exchange) }
    }

    fun start() = apply { http.start(); say("stand-in server listening on $baseUrl") }

    fun stop() = http.stop(0)

    internal fun route(method: String, pattern: String, handle: (Request, List<String>) -> Reply) {
        routes += Route(method, Regex(pattern), handle)
    }

    internal fun say(line: String) {
        log += line
        println("[stub-server] $line")
        logFile?.appendText("$line\n")
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.path
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val request = Request(exchange.requestMethod, path, query, headers, body)
            val route = routes.firstOrNull { it.method == request.method && it.pattern.matches(path) }
            route?.handle?.invoke(request, route.pattern.matchEntire(path)!!.groupValues.drop(1))
                ?: error(404, "NOT_FOUND", "No route ${request.method} $path")
        } catch (e: Exception) {
            error(400, "VALIDATION_ERROR", e.toString())
        }
        say("${exchange.requestMethod} ${exchange.requestURI} -> ${reply.status}")
        val bytes = when (val b = reply.body) {
            null -> ByteArray(0)
            is String -> b.toByteArray()
            is ByteArray -> b
            else -> gson.toJson(b).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    internal fun ok(body: Any?, status: Int = 200) = Reply(status, body)

    internal fun error(status: Int, code: String, message: String? = null) = Reply(status, mapOf("error" to code, "message" to message))

    internal fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun newCode(email: String, purpose: String): Code {
        val code = Code("%06d".format(random.nextInt(1_000_000)), purpose, Instant.now().plus(Duration.ofMinutes(10)))
        codes[email] = code
        say("mail to $email: your ${purpose.lowercase().replace('_', ' ')} code is ${code.value}")
        return code
    }

    /** Checks a code the user typed: null when it is right (it is then used up), else the error. */
    private fun useCode(email: String, typed: String?, purpose: String): Reply? {
        val code = codes[email] ?: return error(400, "OTP_INVALID")
        return when {
            code.used -> error(400, "OTP_USED")
            code.purpose != purpose -> error(400, "OTP_INVALID_PURPOSE")
            Instant.now().isAfter(code.expiresAt) -> error(400, "OTP_EXPIRED")
            code.attempts >= 5 -> error(429, "OTP_TOO_MANY_ATTEMPTS")
            code.value != typed -> {
                code.attempts++
                error(400, "OTP_INVALID")
            }
            else -> {
                code.used = true
                null
            }
        }
    }

    private fun validEmail(email: String?) = email != null && Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)

    private fun register(r: Request): Reply {
        val email = r.body.str("email")?.trim()?.lowercase()
        val password = r.body.str("password")
        if (!validEmail(email)) return error(400, "INVALID_EMAIL")
        if (password == null || password.length < 8) return error(400, "INVALID_PASSWORD")
        if (accounts.containsKey(email)) return error(409, "EMAIL_TAKEN")
        val account = Account(UUID.randomUUID().toString(), email!!, password, r.body.str("displayName"), "PENDING_VERIFICATION", Instant.now())
        accounts[email] = account
        val code = newCode(email, "VERIFY_EMAIL")
        return ok(
            mapOf(
                "accountId" to account.accountId, "email" to email, "displayName" to account.displayName, "state" to account.state,
                "createdAt" to account.createdAt.toString(), "challengeId" to "challenge-${code.value.hashCode()}",
            ),
            201,
        )
    }

    private fun verifyEmail(r: Request): Reply {
        val email = r.body.str("email")?.trim()?.lowercase()
        val account = accounts[email] ?: return error(404, "EMAIL_NOT_REGISTERED")
        useCode(account.email, r.body.str("code"), "VERIFY_EMAIL")?.let { return it }
        account.state = "VERIFIED"
        return ok(mapOf("accountId" to account.accountId, "state" to account.state, "verifiedAt" to Instant.now().toString()))
    }

    private fun login(r: Request): Reply {
        val email = r.body.str("email")?.trim()?.lowercase()
        if (!validEmail(email)) return error(400, "INVALID_EMAIL")
        val account = accounts[email] ?: return error(401, "INVALID_CREDENTIALS")
        if (account.failedLogins >= 5) return error(429, "RATE_LIMITED")
        if (account.password != r.body.str("password")) {
            account.failedLogins++
            return error(401, "INVALID_CREDENTIALS")
        }
        if (account.state != "VERIFIED") return error(400, "NOT_VERIFIED")
        account.failedLogins = 0
        // A new sign-in replaces the account's earlier sessions.
        val session = Session(UUID.randomUUID().toString(), account, ++account.generation, Instant.now().plus(Duration.ofDays(30)))
        sessions[session.token] = session
        return ok(
            mapOf(
                "sessionToken" to session.token, "accountId" to account.accountId, "displayName" to account.displayName,
                "email" to account.email, "sessionGeneration" to session.generation, "expiresAt" to session.expiresAt.toString(),
            )
        )
    }

    /** The session that the request's bearer token names, or the error that refuses it. */
    internal fun session(r: Request): Pair<Session?, Reply?> {
        val token = r.headers["authorization"]?.removePrefix("Bearer ")?.trim()
        val session = sessions[token] ?: return null to error(401, "INVALID_TOKEN")
        return when {
            session.revoked -> null to error(401, "SESSION_REVOKED")
            session.generation != session.account.generation -> null to error(401, "SESSION_REPLACED")
            Instant.now().isAfter(session.expiresAt) -> null to error(401, "SESSION_EXPIRED")
            else -> session to null
        }
    }

    private fun me(r: Request): Reply {
        val (session, refusal) = session(r)
        val account = session?.account ?: return refusal!!
        return ok(
            mapOf(
                "accountId" to account.accountId, "email" to account.email, "displayName" to account.displayName, "role" to account.role,
                "state" to account.state, "sessionGeneration" to session.generation, "expiresAt" to session.expiresAt.toString(),
            )
        )
    }

    private fun logout(r: Request): Reply {
        val (session, refusal) = session(r)
        session ?: return refusal!!
        session.revoked = true
        return ok(mapOf("ok" to true))
    }

    /** Answers the same whether or not the e-mail is registered; only a registered one gets a code. */
    private fun resetRequest(r: Request): Reply {
        val email = r.body.str("email")?.trim()?.lowercase()
        if (!validEmail(email)) return error(400, "INVALID_EMAIL")
        val code = accounts[email]?.let { newCode(it.email, "RESET_PASSWORD") }
        return ok(mapOf("ok" to true, "challengeId" to code?.let { "challenge-${it.value.hashCode()}" }, "expiresAt" to code?.expiresAt?.toString()))
    }

    private fun resetConfirm(r: Request): Reply {
        val account = accounts[r.body.str("email")?.trim()?.lowercase()] ?: return error(400, "OTP_INVALID")
        val password = r.body.str("newPassword")
        if (password == null || password.length < 8) return error(400, "INVALID_PASSWORD")
        useCode(account.email, r.body.str("code"), "RESET_PASSWORD")?.let { return it }
        account.password = password
        account.failedLogins = 0
        // The old password's sessions end with it.
        sessions.values.filter { it.account == account }.forEach { it.revoked = true }
        return ok(mapOf("ok" to true, "accountId" to account.accountId))
    }

    /** The operator publishes the catalogue again: a new version, signed anew. */
    fun publishCatalog() {
        catalogVersion++
        catalogPublishedAt = Instant.now()
        say("catalogue published as version $catalogVersion")
    }

    private fun publicKeyPem() =
        "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(keyPair.public.encoded) +
            "\n-----END PUBLIC KEY-----"

    /** The signed part of the snapshot: everything but the signature, as compact JSON. */
    private fun signedContent(): Map<String, Any> {
        val entities = mapOf("apps" to data["apps"], "games" to data["games"], "content" to data["content"])
        val counts = mapOf("apps" to data["apps"].asJsonArray.size(), "games" to data["games"].asJsonArray.size(), "content" to data["content"].asJsonArray.size())
        return mapOf(
            "version" to catalogVersion, "timestamp" to catalogPublishedAt.toString(), "operator" to data["operator"].asString,
            "entities" to entities, "tombstones" to emptyList<Any>(),
            "metadata" to mapOf("totalItems" to counts.values.sum(), "counts" to counts, "checksum" to Integer.toHexString(gson.toJson(entities).hashCode())),
        )
    }

    private fun sign(payload: String): String = Signature.getInstance("SHA256withRSA").run {
        initSign(keyPair.private)
        update(payload.toByteArray(Charsets.UTF_8))
        Base64.getEncoder().encodeToString(sign())
    }

    private fun revision(): Reply {
        val content = signedContent()
        val payload = gson.toJson(content)
        @Suppress("UNCHECKED_CAST")
        val metadata = content["metadata"] as Map<String, Any>
        return ok(
            mapOf(
                "version" to catalogVersion, "timestamp" to content["timestamp"], "operator" to content["operator"], "signature" to sign(payload),
                "itemCount" to metadata["totalItems"], "checksum" to metadata["checksum"],
            )
        )
    }

    private fun snapshot(): Reply {
        val content = signedContent()
        val payload = gson.toJson(content)
        return ok(content + mapOf("signature" to sign(payload), "canonicalPayload" to payload))
    }

    companion object {
        /** `StubServer [port]`: runs until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            StubServer(args.firstOrNull()?.toInt() ?: 8080).start()
        }
    }
}
