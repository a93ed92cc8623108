/*
 * Stand-in server, entitlements (area B): the caller's entitlements and grant history, and the
 * operator's grant/revoke. Every account is FREE; only a grant (made by an operator, which only
 * test code can create through makeOperator) gives VIP or a module.
 */
package stubs.server

import java.time.Instant
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

internal class Grant(
    val id: String, val accountId: String, val type: String, val moduleId: String?, val expiresAt: String?,
    val grantedAt: Instant, var revoked: Boolean = false,
)

internal class EntitlementState {
    val grants = mutableListOf<Grant>()
    val events = mutableListOf<Map<String, Any?>>()
    val replies = mutableMapOf<String, Map<String, Any?>>()
}

private val states = Collections.synchronizedMap(WeakHashMap<StubServer, EntitlementState>())

internal val StubServer.entitlements: EntitlementState get() = states.getOrPut(this) { EntitlementState() }

/** Test code's way to an operator: the account of that e-mail gets the OPERATOR role. */
fun StubServer.makeOperator(email: String) {
    accounts.getValue(email).role = "OPERATOR"
}

private fun Grant.active() = !revoked && (expiresAt == null || Instant.parse(expiresAt).isAfter(Instant.now()))

internal fun StubServer.entitlementRoutes() {
    route("GET", "/api/v1/entitlements") { r, _ ->
        val (session, refusal) = session(r)
        val account = session?.account ?: return@route refusal!!
        synchronized(entitlements) {
            val mine = entitlements.grants.filter { it.accountId == account.accountId }
            val vip = mine.filter { it.type == "VIP" && !it.revoked }.maxByOrNull { it.grantedAt }
            ok(
                mapOf(
                    "FREE" to true, "VIP" to (vip?.active() == true), "vipExpiresAt" to vip?.expiresAt, "accountId" to account.accountId,
                    "modules" to mine.filter { it.type != "VIP" && it.active() }.map {
                        mapOf("type" to it.type, "moduleId" to it.moduleId, "grantedAt" to it.grantedAt.toString(), "expiresAt" to it.expiresAt)
                    },
                )
            )
        }
    }
    route("GET", "/api/v1/entitlements/audit") { r, _ ->
        val (session, refusal) = session(r)
        val account = session?.account ?: return@route refusal!!
        val limit = r.query["limit"]?.toInt() ?: 20
        synchronized(entitlements) {
            val mine = entitlements.events.filter { it["accountId"] == account.accountId }.reversed()
            val from = r.query["before"]?.let { before -> mine.indexOfFirst { it["id"] == before } + 1 } ?: 0
            val page = mine.drop(from).take(limit)
            val more = from + page.size < mine.size
            ok(mapOf("events" to page.map { it - "accountId" }, "nextBefore" to if (more) page.last()["id"] else null))
        }
    }
    route("POST", "/api/v1/operator/entitlements/grant") { r, _ -> operate(r, "GRANT") }
    route("POST", "/api/v1/operator/entitlements/revoke") { r, _ -> operate(r, "REVOKE") }
}

/** An operator's grant or revoke; a repeated idempotency key gets the first answer again, marked replayed. */
private fun StubServer.operate(r: StubServer.Request, action: String): StubServer.Reply {
    val (session, refusal) = session(r)
    val operator = session?.account ?: return refusal!!
    if (operator.role != "OPERATOR" && operator.role != "ADMIN") return error(403, "ROLE_REQUIRED")
    val key = r.body.str("idempotencyKey")
    synchronized(entitlements) {
        key?.let { entitlements.replies[it] }?.let { return ok(it + mapOf("idempotent" to true, "replayed" to true)) }
        val grant: Grant
        if (action == "GRANT") {
            val account = accounts.values.firstOrNull { it.accountId == r.body.str("accountId") } ?: return error(404, "NOT_FOUND")
            val type = r.body.str("type") ?: return error(400, "VALIDATION_ERROR")
            val expiresAt = r.body.str("expiresAt")?.also { Instant.parse(it) }
            if (type != "VIP" && r.body.str("moduleId") == null) return error(400, "VALIDATION_ERROR")
            grant = Grant(UUID.randomUUID().toString(), account.accountId, type, r.body.str("moduleId"), expiresAt, Instant.now())
            entitlements.grants += grant
        } else {
            grant = entitlements.grants.firstOrNull { it.id == r.body.str("entitlementId") } ?: return error(404, "NOT_FOUND")
            if (grant.revoked) return ok(mapOf("ok" to true, "revoked" to false, "idempotent" to true, "entitlementId" to grant.id, "replayed" to false))
            grant.revoked = true
        }
        entitlements.events += mapOf(
            "id" to UUID.randomUUID().toString(), "accountId" to grant.accountId, "action" to action, "type" to grant.type,
            "moduleId" to grant.moduleId, "actorId" to operator.accountId, "reason" to r.body.str("reason"), "source" to r.body.str("source"),
            "occurredAt" to Instant.now().toString(), "expiresAt" to grant.expiresAt,
        )
        val done = if (action == "GRANT") "granted" else "revoked"
        val reply = mapOf("ok" to true, done to true, "idempotent" to false, "idempotencyKey" to key, "entitlementId" to grant.id, "replayed" to false)
        key?.let { entitlements.replies[it] = reply }
        return ok(reply)
    }
}
