@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "DEPRECATION_ERROR", "TYPEALIAS_EXPANSION_DEPRECATION_ERROR", "OPT_IN_USAGE_ERROR", "OPT_IN_OVERRIDE_ERROR")

package app.core

// The renamed and shortened names that the library copies use, joined onto the real library types.

// The certificate chain cleaner is merged into ErrorStateBase.
typealias AppHelper = ErrorStateBase
typealias CertificateCleaner = ErrorStateBase
typealias SuspendFlow = AsyncSource

// okhttp3
typealias HttpExchange = okhttp3.Response
typealias HttpRequestBuilder = okhttp3.Request.Builder
typealias ServerAddress = okhttp3.Address
typealias CertSource = okhttp3.Handshake
typealias ErrorBody = okhttp3.ResponseBody
typealias RequestPayload = okhttp3.RequestBody
typealias Platform = okhttp3.internal.platform.Platform
typealias SocketAdapter = okhttp3.internal.platform.android.SocketAdapter
typealias PlatformServices = okhttp3.internal.platform.android.DeferredSocketAdapter.Factory
typealias OpenSslSocketAdapter = okhttp3.internal.platform.android.AndroidSocketAdapter
typealias IssuerLookup = okhttp3.internal.tls.TrustRootIndex
typealias WorkerThreadFactory = java.util.concurrent.ThreadFactory
typealias x5 = CertificatePinner

// retrofit2 and gson
typealias mq = CancelHandler2
typealias nq = ResponseCallback
typealias ResponseConverter = com.google.gson.internal.ObjectConstructor<Any?>
typealias OrderedTreeMap = com.google.gson.internal.LinkedTreeMap<Any?, Any?>

// Own class: kotlinx.coroutines.Empty is private, so ErrorStateBase could not initialise with it.
internal class BooleanValue(val isActive: Boolean)
typealias MethodCache = retrofit2.Retrofit
typealias um = retrofit2.HttpServiceMethod<Any?, Any?>
typealias mt = retrofit2.OkHttpCall<Any?>
typealias u4 = retrofit2.Call<Any?>
typealias ReceivingChannel = ReviewSource
