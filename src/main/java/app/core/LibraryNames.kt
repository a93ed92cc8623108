@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "DEPRECATION_ERROR", "TYPEALIAS_EXPANSION_DEPRECATION_ERROR", "OPT_IN_USAGE_ERROR", "OPT_IN_OVERRIDE_ERROR")

package app.core

// The renamed and shortened names that the library copies use, joined onto the real library types.

// kotlinx.coroutines jobs and dispatchers
typealias JobKey = kotlinx.coroutines.Job
typealias ChainKey = kotlinx.coroutines.JobSupport
internal typealias ChainNode = kotlinx.coroutines.ChildHandleNode
internal typealias ChainResult = kotlinx.coroutines.Incomplete
internal typealias ChainElement = kotlinx.coroutines.internal.LockFreeLinkedListNode
internal typealias CancelHandlerBase = kotlinx.coroutines.JobNode
typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher
internal typealias BaseDispatcher = kotlinx.coroutines.EventLoop
internal typealias UnconfinedLoop = kotlinx.coroutines.EventLoop
typealias JobHandle = kotlinx.coroutines.Job
typealias ModServices = kotlinx.coroutines.CoroutineScope
typealias CoroutineScopeHolder = kotlinx.coroutines.CoroutineScope
typealias TaskScope = kotlinx.coroutines.CoroutineScope
typealias CoroutineTimeoutException = kotlinx.coroutines.TimeoutCancellationException
typealias TimeoutException = kotlinx.coroutines.TimeoutCancellationException
internal typealias DisposeHandleOnCompletion = kotlinx.coroutines.DisposeOnCompletion
internal typealias ThreadContextCoroutine = kotlinx.coroutines.UndispatchedCoroutine<*>
internal typealias StackFrameBoundary = kotlinx.coroutines.DispatchedCoroutine<*>
internal typealias WaiterSlot = kotlinx.coroutines.flow.StateFlowSlot
internal typealias LockState = kotlinx.coroutines.sync.MutexImpl
internal typealias LockWaiter = kotlinx.coroutines.sync.MutexImpl.CancellableContinuationWithOwner

// The certificate chain cleaner is merged into ErrorStateBase.
typealias AppHelper = ErrorStateBase
typealias CertificateCleaner = ErrorStateBase
internal typealias FlowBase = kotlinx.coroutines.flow.internal.AbstractSharedFlow<kotlinx.coroutines.flow.StateFlowSlot>
internal typealias SuspendedWaiter = kotlinx.coroutines.CancellableContinuationImpl<Unit>
typealias SharingMode = kotlinx.coroutines.flow.SharingStarted
typealias SourceIterator = kotlinx.coroutines.channels.ChannelIterator<Any?>
typealias SuspendFlow = AsyncSource
internal typealias ReviewStateFlow = kotlinx.coroutines.flow.ReadonlyStateFlow<Any?>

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

// kotlinx.coroutines internals used by FlowEmissionGuard and HeadersBuilder
typealias vz<T> = kotlinx.coroutines.flow.internal.SafeCollector<T>
typealias CoroutineLike = kotlinx.coroutines.flow.internal.SafeCollector<Any?>
typealias a00 = kotlinx.coroutines.internal.ScopeCoroutine<*>
typealias up = kotlinx.coroutines.JobSupport
typealias p6 = kotlinx.coroutines.ChildHandle
// Own class: kotlinx.coroutines.Empty is private, so ErrorStateBase could not initialise with it.
internal class BooleanValue(val isActive: Boolean)
internal typealias Wrapped = kotlinx.coroutines.IncompleteStateBox
internal typealias ReadStateFlowImpl = kotlinx.coroutines.flow.StateFlowImpl<Any?>
typealias MethodCache = retrofit2.Retrofit
typealias um = retrofit2.HttpServiceMethod<Any?, Any?>
typealias mt = retrofit2.OkHttpCall<Any?>
typealias u4 = retrofit2.Call<Any?>
typealias ProducerChannel = kotlinx.coroutines.channels.ProducerScope<Any?>
typealias ReceivingChannel = ReviewSource
