/*
 * Stand-in server, reviews (ReviewApi's endpoints): drafts, the workflow DRAFT -> PENDING (the
 * author submits) -> PUBLISHED or RETURNED (a reviewer decides), reviewer permissions, the
 * private and public detail and the public feed. Who may do what comes from the server's own
 * state: the author edits and submits but can't publish; an OWNER or OPERATOR account, or a
 * reviewer that one of them granted, publishes or returns. The published reviews at start come
 * from the data file's "reviews" key.
 */
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal fun StubServer.reviewRoutes() {
    class Review(
        val id: String, var title: String, val appId: String?, val gameId: String?, val author: JsonObject,
        var state: String, var body: JsonElement, var publishedAt: String?, var updatedAt: String = Instant.now().toString(),
        var revision: Int = 1, var comment: String? = null, val reviewers: MutableSet<String> = ConcurrentHashMap.newKeySet(),
    ) {
        val authorId: String get() = author["id"].asString
        val excerpt: String? get() = body.asJsonObject["blocks"]?.asJsonArray?.map { it.asJsonObject }
            ?.firstOrNull { it.str("type") == "paragraph" }?.str("text")?.take(160)
    }

    val reviews = ConcurrentHashMap<String, Review>()
    data["reviews"]?.asJsonArray?.map { it.asJsonObject }?.forEach {
        reviews[it.str("id")!!] = Review(
            it.str("id")!!, it.str("title")!!, it.str("appId"), it.str("gameId"), it["author"].asJsonObject,
            it.str("state")!!, it["body"], it.str("publishedAt"),
        )
    }

    fun staff(account: StubServer.Account) = account.role == "OWNER" || account.role == "OPERATOR"

    fun detail(review: Review, caller: StubServer.Account?) = mapOf(
        "id" to review.id, "title" to review.title, "appId" to review.appId, "gameId" to review.gameId, "author" to review.author,
        "state" to review.state, "currentRevisionId" to "rev_${review.revision}", "body" to review.body,
        "publishedAt" to review.publishedAt, "updatedAt" to review.updatedAt,
        "canEdit" to (caller?.accountId == review.authorId && review.state in setOf("DRAFT", "RETURNED")),
        "canPublish" to (caller != null && caller.accountId != review.authorId && review.state == "PENDING" &&
            (staff(caller) || caller.accountId in review.reviewers)),
    )

    fun transition(review: Review, state: String, comment: String? = null): StubServer.Reply {
        review.state = state
        review.comment = comment
        review.updatedAt = Instant.now().toString()
        if (state == "PUBLISHED") review.publishedAt = review.updatedAt
        say("review ${review.id} is $state")
        return ok(mapOf("id" to review.id, "state" to state, "transitionedAt" to review.updatedAt, "comment" to comment))
    }

    /** The caller's account and the review the path names, or the refusal. */
    fun target(r: StubServer.Request, id: String, act: (StubServer.Account, Review) -> StubServer.Reply): StubServer.Reply {
        val (session, refusal) = session(r)
        val account = session?.account ?: return refusal!!
        val review = reviews[id] ?: return error(404, "NOT_FOUND", "No review $id")
        return act(account, review)
    }

    /** Publishing and returning: a reviewer's decision on a PENDING review. */
    fun decide(r: StubServer.Request, id: String, state: String, comment: String?) = target(r, id) { account, review ->
        when {
            account.accountId == review.authorId && state == "PUBLISHED" -> error(403, "FORBIDDEN_AUTHOR_CANNOT_PUBLISH")
            account.accountId == review.authorId || !(staff(account) || account.accountId in review.reviewers) -> error(403, "FORBIDDEN_NOT_REVIEWER")
            review.state != "PENDING" -> error(409, "INVALID_STATE_TRANSITION", "${review.state} -> $state")
            else -> transition(review, state, comment)
        }
    }

    route("GET", "/api/v1/reviews/public") { r, _ ->
        val page = r.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = r.query["pageSize"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val shown = reviews.values.filter {
            it.state == "PUBLISHED" && (r.query["appId"] == null || it.appId == r.query["appId"]) && (r.query["gameId"] == null || it.gameId == r.query["gameId"])
        }.sortedByDescending { it.publishedAt }
        val entries = shown.drop((page - 1) * size).take(size).map {
            mapOf(
                "id" to it.id, "title" to it.title, "appId" to it.appId, "gameId" to it.gameId, "author" to it.author.str("displayName"),
                "publishedAt" to it.publishedAt, "updatedAt" to it.updatedAt, "excerpt" to it.excerpt,
                "assets" to it.body.asJsonObject["assets"],
            )
        }
        ok(mapOf("entries" to entries, "page" to page, "pageSize" to size, "total" to shown.size))
    }
    route("GET", "/api/v1/reviews/public/([^/]+)") { _, (id) ->
        reviews[id]?.takeIf { it.state == "PUBLISHED" }?.let { ok(detail(it, null)) } ?: error(404, "NOT_FOUND", "No published review $id")
    }
    route("POST", "/api/v1/reviews") { r, _ ->
        val (session, refusal) = session(r)
        val account = session?.account ?: return@route refusal!!
        val title = r.body.str("title")
        if (title.isNullOrBlank()) return@route error(400, "VALIDATION_ERROR", "A title is needed")
        val author = JsonObject().apply {
            addProperty("id", account.accountId)
            addProperty("displayName", account.displayName)
            addProperty("role", account.role)
        }
        val review = Review(
            "review_" + UUID.randomUUID().toString().take(8), title, r.body.str("appId"), r.body.str("gameId"), author, "DRAFT",
            r.body["body"] ?: JsonObject(), null,
        )
        reviews[review.id] = review
        ok(mapOf("id" to review.id, "state" to review.state, "createdAt" to review.updatedAt), 201)
    }
    route("PUT", "/api/v1/reviews/([^/]+)") { r, (id) ->
        target(r, id) { account, review ->
            when {
                account.accountId != review.authorId -> error(403, "FORBIDDEN_NOT_OWNER")
                review.state !in setOf("DRAFT", "RETURNED") -> error(409, "INVALID_STATE_TRANSITION", "${review.state} can't be edited")
                else -> {
                    r.body.str("title")?.let { review.title = it }
                    r.body["body"]?.let { review.body = it }
                    review.revision++
                    review.updatedAt = Instant.now().toString()
                    ok(mapOf("id" to review.id, "updatedAt" to review.updatedAt, "revisionId" to "rev_${review.revision}"))
                }
            }
        }
    }
    route("POST", "/api/v1/reviews/([^/]+)/submit") { r, (id) ->
        target(r, id) { account, review ->
            when {
                account.accountId != review.authorId -> error(403, "FORBIDDEN_NOT_OWNER")
                review.state !in setOf("DRAFT", "RETURNED") -> error(409, "INVALID_STATE_TRANSITION", "${review.state} -> PENDING")
                else -> transition(review, "PENDING")
            }
        }
    }
    route("POST", "/api/v1/reviews/([^/]+)/publish") { r, (id) -> decide(r, id, "PUBLISHED", null) }
    route("POST", "/api/v1/reviews/([^/]+)/return") { r, (id) ->
        val comment = r.body.str("comment")
        if (comment.isNullOrBlank()) error(400, "VALIDATION_ERROR", "A comment is needed") else decide(r, id, "RETURNED", comment)
    }
    route("POST", "/api/v1/reviews/([^/]+)/permissions") { r, (id) ->
        target(r, id) { account, review ->
            val reviewer = accounts.values.firstOrNull { it.accountId == r.body.str("reviewerAccountId") }
            when {
                !staff(account) -> error(403, "FORBIDDEN_NOT_OWNER", "Only an owner or operator grants reviewers")
                reviewer == null -> error(404, "NOT_FOUND", "No account ${r.body.str("reviewerAccountId")}")
                else -> {
                    review.reviewers += reviewer.accountId
                    ok(mapOf("reviewId" to review.id, "reviewerAccountId" to reviewer.accountId, "grantedAt" to Instant.now().toString()))
                }
            }
        }
    }
    route("GET", "/api/v1/reviews/([^/]+)") { r, (id) ->
        target(r, id) { account, review ->
            val sees = review.state == "PUBLISHED" || account.accountId == review.authorId || staff(account) || account.accountId in review.reviewers
            if (sees) ok(detail(review, account)) else error(404, "NOT_FOUND", "No review $id")
        }
    }
}
