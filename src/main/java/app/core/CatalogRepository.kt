/*
 * Loads a signed catalog snapshot and returns it as a result while publishing state. loadSnapshot
 * first gets an RSA signature verifier from fetchPublicKey. It then compares the server revision
 * with the cached snapshot, reuses the cache when it is recent, and otherwise downloads a new
 * snapshot. Every snapshot it uses must verify against its canonical payload. If the network or
 * the key fails, it falls back to the cached snapshot or to seeded demo data and adds an error
 * message.
 */
package app.core

import android.content.Context
import android.util.Base64
import android.util.Log
import com.landario.hub.data.api.CatalogApi
import com.landario.hub.data.api.CatalogApiError
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.flow.MutableStateFlow

public class CatalogRepository(
    context: Context,
    @JvmField val api: CatalogApi,
    @JvmField val cache: CatalogCache
) {
    /**
     * Only the two success paths write a result here; fallback and failure returns leave it at
     * LoadLoading.
     */
    @JvmField val state: MutableStateFlow<CatalogLoadState> = MutableStateFlow(LoadLoading)
    @JvmField val catalogFlow: CatalogStateFlow = CatalogStateFlow(state)
    @Volatile
    @JvmField
    var cachedPublicKey: SignatureVerifier? = null

    public suspend fun loadSnapshot(forceRefresh: Boolean): CatalogSnapshotResult {
        state.value = LoadLoading

        val pubKeyResult = fetchPublicKey()
        // The return inside this lambda is non-local and exits loadSnapshot. The same holds for
        // the onFailure blocks below.
        pubKeyResult.takeIf { it.isFailure }?.let { failure ->
            Log.w("CatalogRepository", "verifier bootstrap failed: ${failure.exceptionOrNull()?.message}")
            val cached = cache.loadSnapshot()
            if (cached != null) {
                return SnapshotResult(
                    snap = cached,
                    fromCache = true,
                    error = "Không tải được public key từ server: ${failure.exceptionOrNull()?.message}"
                )
            }
            return SnapshotResult(
                snap = cache.loadOrSeedSnapshot(),
                fromCache = true,
                error = "Dùng dữ liệu demo (server không khả dụng)"
            )
        }
        val verifier = pubKeyResult.getOrThrow()

        // With forceRefresh the cache is ignored, so a later network failure falls back to seeded
        // data even if a cached snapshot exists.
        val cached = if (forceRefresh) null else cache.loadSnapshot()

        val revisionResult = api.getRevision()
        revisionResult.onFailure { e ->
            Log.w("CatalogRepository", "revision fetch failed: ${e.message}")
            if (cached != null) {
                return SnapshotResult(
                    snap = cached,
                    fromCache = true,
                    error = e.message
                )
            }
            return SnapshotResult(
                snap = cache.loadOrSeedSnapshot(),
                fromCache = true,
                error = "Dùng dữ liệu demo (server không khả dụng)"
            )
        }
        val revision = revisionResult.getOrThrow()

        // The cache is reused only when its version equals the server revision and it was fetched
        // at most 24 hours ago. For example, a fetch 23 hours ago is 82,800,000 ms, which is
        // within 86,400,000.
        if (!forceRefresh && cached != null && cached.version == revision.version) {
            // A stored value of 0 means no fetch time was recorded, and then the snapshot is
            // downloaded again.
            val lastFetchedAt = cache.preferences.getLong("lastFetchedAt", 0)
            if (lastFetchedAt != 0L && System.currentTimeMillis() - lastFetchedAt <= 86_400_000) {
                val verifyResult = verifier.verify(cached.canonicalPayload, cached.signature)
                if (!verifyResult) {
                    Log.w("CatalogRepository", "Cached snapshot signature invalid; clearing")
                    // An invalid cached snapshot is wiped, so the next load cannot reuse it.
                    cache.clearCache()
                    return FailureResult(
                        error = CatalogApiError.SIGNATURE_INVALID,
                        message = "Dữ liệu cache không xác thực"
                    )
                }
                return SnapshotResult(cached, true, error = null).also {
                    state.value = it
                }
            }
        }

        val snapshotResult = api.getSnapshot()
        snapshotResult.onFailure { e ->
            if (cached != null) {
                return SnapshotResult(cached, true, e.message)
            }
            return SnapshotResult(
                snap = cache.loadOrSeedSnapshot(),
                fromCache = true,
                error = "Dùng dữ liệu demo (server không khả dụng)"
            )
        }
        val snapshot = snapshotResult.getOrThrow()

        // A downloaded snapshot is stored only after its signature verifies.
        val verifyResult = verifier.verify(snapshot.canonicalPayload, snapshot.signature)
        if (!verifyResult) {
            Log.e("CatalogRepository", "Signature verification failed for snapshot v${snapshot.version}")
            cache.clearCache()
            return FailureResult(
                CatalogApiError.SIGNATURE_INVALID,
                "Dữ liệu không xác thực (signature không hợp lệ)"
            )
        }

        cache.cachedSnapshot = snapshot
        // apply writes asynchronously. The in-memory snapshot set just above is already current.
        cache.preferences.edit()
            .putInt("version", snapshot.version)
            .putString("timestamp", snapshot.timestamp)
            .putLong("lastFetchedAt", System.currentTimeMillis())
            .apply()
        try {
            // The file write comes last, so if it fails, the memory and preference copies are
            // still updated.
            cache.snapshotFile.writeText(CatalogCache.serializeSnapshot(snapshot))
        } catch (e: Exception) {
            // A failed cache write does not affect the returned snapshot
        }
        return SnapshotResult(snapshot, false, error = null).also { state.value = it }
    }

    /**
     * Resolves the key in order: in-memory verifier, then PEM stored in preferences, then the API.
     * A fetched PEM is persisted before it is parsed.
     */
    public suspend fun fetchPublicKey(): Result<SignatureVerifier> {
        cachedPublicKey?.let { return Result.success(it) }
        var pem = cache.preferences.getString("publicKey", null)
        if (pem == null) {
            val pemResult = api.getPublicKey()
            if (pemResult.isFailure) {
                return Result.failure(
                    pemResult.exceptionOrNull()
                        ?: RuntimeException("Failed to fetch public key")
                )
            }
            pem = pemResult.getOrThrow()
            cache.preferences.edit().putString("publicKey", pem).apply()
        }
        // Removes the PEM header and footer lines and all whitespace, which leaves only the Base64
        // body.
        val cleaned = pem
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\\s+".toRegex(), "")
        val publicKey = cleaned.takeIf { it.isNotBlank() }?.let { encoded ->
            try {
                val decoded = Base64.decode(encoded, Base64.DEFAULT)
                val keySpec = X509EncodedKeySpec(decoded)
                // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding of an RSA key.
                KeyFactory.getInstance("RSA").generatePublic(keySpec)
            } catch (e: Exception) {
                null
            }
        }
        if (publicKey == null) {
            // A blank or unparsable PEM is removed from preferences, so the next call fetches it
            // again from the API.
            cache.preferences.edit().remove("publicKey").apply()
            return Result.failure(IllegalStateException("Cannot parse public key PEM"))
        }
        return Result.success(SignatureVerifier(publicKey).also { cachedPublicKey = it })
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CatalogRepository? = null
    }
}
