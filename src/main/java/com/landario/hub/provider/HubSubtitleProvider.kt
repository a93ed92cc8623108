/*
 * Serves subtitle listings to other apps as a read-only content provider, and answers a small
 * session verb protocol in call(). Each incoming URI is classified by uriMatcher into one of four
 * codes. query answers the two tree codes with MatrixCursors, openFile and openAssetFile send the
 * per-language file code through resolveFile, and getType maps the codes to MIME strings. query
 * and resolveFile both check the path segments again after matching and read the shared
 * subtitlesByKey map. insert, update and delete throw, so handle changes can only happen through
 * call().
 */
package com.landario.hub.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import app.core.SessionHandle
import app.core.SubtitleEntry
import app.core.Unreachable
import java.io.FileNotFoundException

/**
 * Read-only provider that publishes subtitle trees and files under the
 * `com.landario.hub.subtitles` authority and answers session verbs through [call].
 */
class HubSubtitleProvider : ContentProvider() {

    /**
     * Each `*` matches exactly one path segment, so "tree" maps to 1, "tree/abc" to 2, "files/abc"
     * to 3 and "files/abc/en" to 4. Any other shape, or another authority, gives NO_MATCH.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(AUTHORITY, PATH_TREE, URI_MATCH_TREE_ROOT)
        addURI(AUTHORITY, "$PATH_TREE/*", URI_MATCH_TREE_CONTENT)
        addURI(AUTHORITY, "$PATH_FILES/*", URI_MATCH_FILES_CONTENT)
        addURI(AUTHORITY, "$PATH_FILES/*/*", URI_MATCH_FILE_BY_LANGUAGE)
    }

    // In-memory handle store, keyed by handle id.
    private val sessionHandles = mutableMapOf<String, SessionHandle>()

    // Subtitle registry, keyed by content key.
    private val subtitlesByKey = mutableMapOf<String, List<SubtitleEntry>>()

    // ──────────────────────────────────────────────────────────────────────
    // ContentProvider lifecycle
    // ──────────────────────────────────────────────────────────────────────

    override fun onCreate(): Boolean {
        // Returning true reports a successful load; both maps are already set up by their field
        // initializers.
        Log.i(TAG, "HubSubtitleProvider created (authority=$AUTHORITY)")
        return true
    }

    // ──────────────────────────────────────────────────────────────────────
    // ContentProvider query / insert / update / delete + getType (read-only)
    // ──────────────────────────────────────────────────────────────────────

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = when (val match = uriMatcher.match(uri)) {
        URI_MATCH_TREE_ROOT -> {
            // Tree root: no roots are listed, so the cursor stays empty.
            MatrixCursor(arrayOf("doc_id", "name", "mime_type"))
        }
        URI_MATCH_TREE_CONTENT -> {
            // Tree by contentKey: list subtitles for a specific content.
            val segs = uri.pathSegments
            val contentKey = if (segs.size == 2 && segs[0] == PATH_TREE) segs[1] else null
            if (contentKey == null) {
                // If unreachable returns instead of throwing, query gives the caller a null
                // cursor.
                Unreachable.unreachable("Invalid tree URI: ", uri)
                null
            } else {
                // An unknown key gives an empty list, so the caller gets a cursor with columns but
                // no rows rather than null.
                val entries = subtitlesByKey[contentKey].orEmpty()
                val cursor = MatrixCursor(arrayOf("doc_id", "name", "size", "mime_type", "path"))
                // One row per entry; only doc_id is filled. For key "abc" with entries en and fr,
                // the rows are "/abc/en" and "/abc/fr", each with size 0 and the other columns
                // null.
                entries.forEach { entry ->
                    cursor.addRow(
                        arrayOf(
                            "/$contentKey/${entry.language}",
                            null, 0L, null, null
                        )
                    )
                }
                cursor
            }
        }
        // NO_MATCH is a separate branch so unmatched URIs take the unreachable path, while matched
        // file codes fall to else.
        UriMatcher.NO_MATCH -> {
            Unreachable.unreachable("Unknown URI: ", uri)
            null
        }
        else -> {
            // File URIs are served through openFile/openAssetFile, not through query.
            throw IllegalArgumentException("Unsupported URI match: $uri (match=$match)")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("insert not supported (read-only Provider)")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("update not supported (read-only Provider)")
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Read-only Provider: revoke is dispatched through call().
        throw UnsupportedOperationException("delete not supported (read-only Provider)")
    }

    /**
     * files/{key} is reported as a directory, the same as both tree codes, and only the
     * four-segment language path gets the subtitle type. Unmatched URIs return null.
     */
    override fun getType(uri: Uri): String? = when (uriMatcher.match(uri)) {
        URI_MATCH_TREE_ROOT,
        URI_MATCH_TREE_CONTENT,
        URI_MATCH_FILES_CONTENT -> "vnd.android.cursor.dir/vnd.android.document/directory"
        URI_MATCH_FILE_BY_LANGUAGE -> "application/x-subtitle"
        else -> null
    }

    // ──────────────────────────────────────────────────────────────────────
    // File reading entry: openAssetFile / openFile
    // ──────────────────────────────────────────────────────────────────────

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        val pfd = resolveFile(uri) ?: return null
        // Offset 0 with UNKNOWN_LENGTH exposes the whole descriptor from its start, so callers
        // read until end of file.
        return AssetFileDescriptor(pfd, 0, AssetFileDescriptor.UNKNOWN_LENGTH)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = resolveFile(uri)

    /**
     * Resolve a `files/{contentKey}/{language}` URI. Throws [FileNotFoundException]
     * for other URIs, malformed URIs, and subtitles that cannot be opened; no entry
     * is opened, so a well-formed URI also ends as not found.
     */
    private fun resolveFile(uri: Uri): ParcelFileDescriptor? {
        val match = uriMatcher.match(uri)
        return when (match) {
            URI_MATCH_FILE_BY_LANGUAGE -> {
                val segs = uri.pathSegments
                val (contentKey, language) = when {
                    // For "files/abc/en" the segments are ["files", "abc", "en"], which gives
                    // contentKey "abc" and language "en"; any other shape gives a pair of nulls.
                    segs.size == 3 && segs[0] == PATH_FILES -> segs[1] to segs[2]
                    else -> null to null
                }
                if (contentKey == null || language == null) {
                    throw FileNotFoundException("Invalid files URI: $uri")
                }
                subtitlesByKey[contentKey].orEmpty().firstOrNull { it.language == language }
                throw FileNotFoundException("File not found: $contentKey/$language")
            }
            // Cursor-only / directory-only targets: explicit unsupported surface.
            else -> throw FileNotFoundException("Unsupported URI for openFile: $uri (match=$match)")
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // call(): verbs
    //   - "landario_revoke_v1"            → drops the handle
    //   - "landario_validate_session_v1"  → checks the handle
    //   - "landario_subscribe_content_v1" → accepts the subscription
    // ──────────────────────────────────────────────────────────────────────

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Every verb is logged with its arg before dispatch, including unknown ones.
        Log.i(TAG, "call: method=$method arg=$arg")
        return when (method) {
            "landario_subscribe_content_v1" -> {
                // Subscription is accepted no matter what arg or extras hold.
                Bundle().apply {
                    putBoolean("valid", true)
                }
            }
            "landario_revoke_v1" -> {
                // Revoke replies valid=true whether the id is missing, unknown or removed, so
                // repeating a revoke gives the same answer.
                val handleId = extras?.getString("handleId")
                if (handleId != null) {
                    sessionHandles.remove(handleId)
                    Log.i(TAG, "Revoked handle $handleId")
                }
                Bundle().apply {
                    putBoolean("valid", true)
                }
            }
            "landario_validate_session_v1" -> {
                val handleId = extras?.getString("handleId")
                // Order matters: null is checked before isBlank. A missing id gives "Missing
                // handleId", an id such as "  " gives "Empty handleId", and any other id gives
                // NOT_FOUND.
                if (handleId == null) {
                    errorBundle("INVALID_INPUT", "Missing handleId")
                } else if (handleId.isBlank()) {
                    errorBundle("INVALID_INPUT", "Empty handleId")
                } else {
                    errorBundle("NOT_FOUND", "Handle not found")
                }
            }
            else -> {
                // Unknown verbs return null instead of an error Bundle, so callers must handle a
                // null reply as well as valid=false.
                Log.w(TAG, "Unknown method: $method")
                null
            }
        }
    }

    companion object {
        private const val TAG = "HubSubtitleProvider"

        /**
         * All four URI patterns are registered under this authority.
         */
        private const val AUTHORITY = "com.landario.hub.subtitles"

        // Tree URI paths
        private const val PATH_TREE = "tree"
        /**
         * PATH_TREE and PATH_FILES are also compared against segment 0 in query and resolveFile,
         * so renaming a path means updating both the matcher and those checks.
         */
        private const val PATH_FILES = "files"

        // URI match codes
        private const val URI_MATCH_TREE_ROOT = 1
        /**
         * Codes 1 to 4 must stay distinct from each other and from UriMatcher.NO_MATCH (-1),
         * because query, getType and resolveFile branch on them.
         */
        private const val URI_MATCH_TREE_CONTENT = 2
        private const val URI_MATCH_FILES_CONTENT = 3
        private const val URI_MATCH_FILE_BY_LANGUAGE = 4

        /** Build the `{valid=false, reason, message}` failure Bundle for call() verbs. */
        private fun errorBundle(reason: String, message: String): Bundle {
            // Success replies from call() carry only valid=true, so reason and message are present
            // only when valid is false.
            return Bundle().apply {
                putBoolean("valid", false)
                putString("reason", reason)
                putString("message", message)
            }
        }
    }
}
