/*
 * One class whose kind byte selects its behaviour in several roles: a socket adapter factory for
 * Play services Conscrypt sockets, a converter for OkHttp request and response bodies, and a Gson
 * object constructor that picks a collection type. The companion holds fixed instances by kind,
 * lazily set repositories, and helpers for hex and UTF-8 ByteStrings and for cipher suite
 * registration. The file-wide suppression gives access to library members that are not public,
 * such as ByteString.utf8 and CipherSuite.INSTANCES.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.app.Application
import android.content.Context
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.landario.hub.data.api.EntitlementApi
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import javax.net.ssl.SSLSocket
import okhttp3.CipherSuite
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okio.Buffer
import okio.ByteString

class PlatformSupport(private val kind: Byte) : Converter, DeferredSocketAdapter.Factory, ObjectConstructor<Any?> {
	/**
	 * Only sockets whose class lives in the Play services Conscrypt package are handled by this
	 * factory.
	 */
	override fun matchesSocket(socket: SSLSocket): Boolean {
		return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
	}

	override fun create(socket: SSLSocket): SocketAdapter {
		var klass: Class<*> = socket.javaClass
		val abstractOpenSSLSocketClass = klass
		// Walks up the superclass chain to the class named OpenSSLSocketImpl. Reaching the top
		// without finding it throws AssertionError naming the original socket type.
		while (klass.simpleName != "OpenSSLSocketImpl") {
			klass = klass.superclass ?: throw AssertionError(
				"No OpenSSLSocketImpl superclass of socket of type $abstractOpenSSLSocketClass"
			)
		}
		return AndroidSocketAdapter(klass as Class<in SSLSocket>)
	}

	/**
	 * Kind 3 copies the whole body into memory and closes the original, so the returned body keeps
	 * its content type and length and stays readable after the source is gone. Kinds 4 and 5 only
	 * cast. Kind 6 closes the body and returns Unit, and every other kind closes it and returns
	 * null.
	 */
	override fun convert(value: Any?): Any? {
		return when (kind.toInt()) {
			3 -> {
				val body = value as ResponseBody
				try {
					val buffer = Buffer().apply {
						body.source().readAll(this)
					}
					buffer.asResponseBody(body.contentType(), body.contentLength())
				} finally {
					// The body is closed even when reading fails.
					body.close()
				}
			}

			4 -> value as RequestBody
			5 -> value as ResponseBody
			6 -> {
				(value as ResponseBody).close()
				Unit
			}
			else -> {
				(value as ResponseBody).close()
				null
			}
		}
	}


	/**
	 * Kinds 20 to 27 each pick a specific map, set, deque or list. Any other kind, including every
	 * fixed companion kind, yields a ConcurrentSkipListMap.
	 */
	override fun construct(): Any {
		return when (kind.toInt()) {
			20 -> ConcurrentHashMap<Any?, Any?>()
			21 -> TreeMap<Any?, Any?>()
			22 -> LinkedHashMap<Any?, Any?>()
			23 -> LinkedTreeMap<Any?, Any?>()
			24 -> TreeSet<Any?>()
			25 -> LinkedHashSet<Any?>()
			26 -> ArrayDeque<Any?>()
			27 -> ArrayList<Any?>()
			else -> ConcurrentSkipListMap<Any?, Any?>()
		}
	}

	/**
	 * Locks this instance while reading and updating the shared suite cache.
	 */
	@Synchronized
	internal fun findCipherSuite(name: String): CipherSuite {
		// A name such as SSL_X that is missing from the cache is retried as TLS_X, and the
		// reverse. Whatever is found, or a new suite when nothing is, gets stored under the
		// requested name, so the next lookup of SSL_X hits at once.
		var result: CipherSuite? = CipherSuite.INSTANCES.get(name)
		if (result != null) return result

		// Retry with the TLS_ and SSL_ prefixes swapped.
		result = when {
			name.startsWith("TLS_") -> CipherSuite.INSTANCES.get(("SSL_" + name.substring(4)))
			name.startsWith("SSL_") -> CipherSuite.INSTANCES.get(("TLS_" + name.substring(4)))
			else -> CipherSuite.INSTANCES.get(name)
		}

		if (result == null) {
			result = CipherSuite(name)
		}

		CipherSuite.INSTANCES.put(name, result)
		return result
	}

	companion object {
		val defaultInstance = PlatformSupport(0)
		val secondInstance = PlatformSupport(1)
		val thirdInstance = PlatformSupport(2)
		val bufferedConverter = PlatformSupport(3)
		val passThroughConverter = PlatformSupport(4)
		val responseConverter = PlatformSupport(5)
		val closingConverter = PlatformSupport(6)
		val seventhInstance = PlatformSupport(7)
		val eighthInstance = PlatformSupport(8)
		val ninthInstance = PlatformSupport(9)
		val eleventhInstance = PlatformSupport(11)
		val twelfthInstance = PlatformSupport(12)
		val thirteenthInstance = PlatformSupport(13)

		@Volatile var repository: SessionStore? = null
		@Volatile var entitlementApi: EntitlementApi? = null
		@Volatile var appRepository: SessionStore? = null
		@JvmField val lock = Any()


		/**
		 * Odd-length input is reported and gives null. Each output byte is the first char's
		 * decoded value shifted left four bits plus the second's, so decoded values 1 and 15 give
		 * byte 31.
		 */
		fun decodeHex(hex: String): ByteString? {
			if (hex.length % 2 != 0) {
				Assertions.badArgument("Unexpected hex string: $hex")
				return null
			}

			val bytes = ByteArray(hex.length / 2)
			for (i in bytes.indices) {
				val high = HexDigit.decode(hex[i * 2]) shl 4
				val low = HexDigit.decode(hex[i * 2 + 1])
				bytes[i] = (high + low).toByte()
			}
			return ByteString(bytes)
		}

		fun encodeUtf8(text: String): ByteString {
			// Storing the source text as the cached UTF-8 form spares a later utf8 read from
			// decoding the bytes again.
			val byteString = ByteString(text.toByteArray())
			byteString.utf8 = text
			return byteString
		}

		fun registerCipherSuite(name: String): CipherSuite {
			// Replaces any suite already cached under the name, unlike findCipherSuite, which
			// reuses existing entries.
			val result = CipherSuite(name)
			CipherSuite.INSTANCES.put(name, result)
			return result
		}

		private var instance: PlatformSupport? = null

	}

	/**
	 * The service is built once from the application context rather than the given context and
	 * kept in EntitlementService.instance for later calls.
	 */
	fun getEntitlementService(context: Context): EntitlementService {
		// standard double-check pattern
		var result = EntitlementService.instance
		if (result != null) return result
		// The second read inside the lock stops two threads that both saw null from each building
		// a service.
		synchronized(this) {
			result = EntitlementService.instance
			if (result == null) {
				val applicationContext = context.applicationContext
				val sessionStore = SessionStore(Objects.requireNonNull(applicationContext))
				val entitlementCache = EntitlementCache(applicationContext)
				val service = EntitlementService(applicationContext, sessionStore, entitlementCache)
				result = service
				EntitlementService.instance = service
			}
			return result as EntitlementService
		}
	}

	fun log(message: String) {
		Platform.get().log(message, 6)
	}

	/**
	 * The store is cached in the volatile appRepository, so callers share one SessionStore after
	 * the first call.
	 */
	fun getSessionStore(application: Application): SessionStoreContract {
		// standard double-check pattern
		var result = appRepository
		if (result != null) return result
		synchronized(this) {
			result = appRepository
			if (result == null) {
				val store = SessionStore(application)
				result = store
				appRepository = store
			}
			return result as SessionStore
		}
	}
}
