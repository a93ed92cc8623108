/*
 * Runs one of ten small coroutine bodies, picked by the mode byte, covering an API call, login,
 * flow relaying, route guarding, review loading, sign-out, review return, emitting and channel
 * waiting. invoke builds a fresh copy through create and starts it with a success of Unit; create
 * carries over the captured input and target, and for modes 2, 3 and 8 takes the call's first
 * argument as input. Suspending modes set flag before starting their inner call with this object
 * as continuation, so the resumed invokeSuspend reads the inner result instead of starting the
 * call again. Modes 4 and 5 never suspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.core

import androidx.navigation.NavHostController
import com.landario.hub.data.api.AuthErrorCode
import com.landario.hub.hub.R
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import retrofit2.Response

/**
 * Suspend lambda shared by several call sites; [mode] selects which body runs.
 */
class HubActionLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * mode is fixed at construction; values outside 0 to 8 run the last body, and create rebuilds
     * them as 9.
     */
    private val mode: Byte
    /**
     * input and target hold different things per mode: in mode 1 input is the LoginViewModel and
     * target the e-mail, while in mode 8 input is the value to emit and target the collector.
     */
    private var input: Any? = null
    private val target: Any?

    // Marks a resumption in the suspending modes; holds the captured signed-in state in mode 4
    private var flag: Boolean = false

    /**
     * Used for mode 4 only; signedIn goes into flag, so that mode never uses flag as a resumption
     * marker.
     */
    constructor(
        signedIn: Boolean,
        route: String,
        navController: NavHostController,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        this.mode = 4
        this.flag = signedIn
        this.input = route
        this.target = navController
    }

    /**
     * Leaves input null; create fills it with the call's argument for modes 2, 3 and 8.
     */
    constructor(target: Any?, completion: Continuation<*>?, mode: Byte) : super(2, completion as Continuation<Any?>?) {
        this.mode = mode
        this.target = target
    }

    constructor(input: Any?, target: Any?, completion: Continuation<*>?, mode: Byte) :
        super(2, completion as Continuation<Any?>?) {
        this.mode = mode
        this.input = input
        this.target = target
    }

    /**
     * The value argument is kept only in modes 2, 3 and 8; every other mode copies its captured
     * fields, and each new copy starts with flag false except in mode 4.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (mode.toInt()) {
            0 -> HubActionLambda(input, target, completion, 0)
            1 -> HubActionLambda(input, target, completion, 1)
            2 -> HubActionLambda(target, completion, 2).also { it.input = value }
            3 -> HubActionLambda(target, completion, 3).also { it.input = value }
            4 -> HubActionLambda(flag, input as String, target as NavHostController, completion)
            5 -> HubActionLambda(input, target, completion, 5)
            6 -> HubActionLambda(input, target, completion, 6)
            7 -> HubActionLambda(input, target, completion, 7)
            8 -> HubActionLambda(target, completion, 8).also { it.input = value }
            else -> HubActionLambda(input, target, completion, 9)
        }

    /**
     * completion is the caller's continuation. The body starts at once with a success of Unit.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as HubActionLambda).invokeSuspend(Result.success(Unit))

    /**
     * Each suspending body follows one pattern: on first entry flag is false, the inner suspend
     * call starts with this as continuation and COROUTINE_SUSPENDED is passed up; the resumed
     * entry finds flag true and takes the inner outcome from result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (mode.toInt()) {
            0 -> {
                // Runs an API call and maps its outcome; I/O failures mean the network is unavailable
                if (!flag) result.getOrThrow()
                try {
                    val response = if (flag) {
                        result.getOrThrow()
                    } else {
                        val call = input as suspend () -> Any?
                        flag = true
                        // flag is already true at this point because the call may resume this same
                        // object later.
                        val outcome = call.startCoroutineUninterceptedOrReturn(this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        outcome
                    }
                    val apiResponse = response as Response<*>
                    // A 2xx response with a null body still counts as Failure(UNKNOWN); a non-2xx
                    // response gets its code from the AuthRepository held in target.
                    if (apiResponse.isSuccessful) {
                        val body = apiResponse.body()
                        if (body != null) {
                            return LoginResult.Success(body)
                        }
                        return LoginResult.Failure(AuthErrorCode.UNKNOWN)
                    }
                    return LoginResult.Failure((target as AuthRepository).parseErrorCode(apiResponse))
                } catch (e: IOException) {
                    return LoginResult.Failure(AuthErrorCode.NETWORK_UNAVAILABLE)
                } catch (e: Exception) {
                    // Any other exception, including a failed cast of the outcome to Response,
                    // ends as Failure(UNKNOWN).
                    return LoginResult.Failure(AuthErrorCode.UNKNOWN)
                }
            }
            1 -> {
                val email = target as String
                val state = (input as LoginViewModel).state
                val response = if (flag) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The loading flag is raised and any old error cleared before the request
                    // starts, so the state shows progress during the call.
                    state.updateState(null, (state.value as LoginUiState).copy(isLoading = true, error = null))
                    // Surrounding whitespace is dropped; the same trim is applied again when the
                    // success state records submittedEmail.
                    val trimmed = email.trim()
                    flag = true
                    val repository = ServiceLocator.authRepository()
                    val outcome = suspend { repository.safeCall(AuthRequestLambda(repository, trimmed, null, 2)) }
                        .startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    outcome
                }
                // Success sets isSuccess and stores the trimmed e-mail, which StateObserverLambda
                // mode 0 later passes on; Failure stores the error code. Both clear isLoading.
                when (val outcome = response as LoginResult) {
                    is LoginResult.Success -> state.updateState(
                        null,
                        (state.value as LoginUiState).copy(
                            isLoading = false,
                            isSuccess = true,
                            submittedEmail = email.trim()
                        )
                    )
                    is LoginResult.Failure -> state.updateState(
                        null,
                        (state.value as LoginUiState).copy(isLoading = false, error = outcome.code)
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            2 -> {
                result.getOrThrow()
                if (!flag) {
                    val scope = input as ProducerScope<Any?>
                    val source = target as ChannelFlow<*>
                    flag = true
                    // The body returns Unit only after collectTo has finished, either directly or
                    // through resumption.
                    if (suspend { source.collectTo(scope) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            3 -> {
                result.getOrThrow()
                if (!flag) {
                    val collector = input as FlowCollector<Any?>
                    val source = target as SuspendFlowHelper<*>
                    flag = true
                    if (suspend { source.collectInto(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            4 -> {
                // Sends signed-out users away from routes that need an account
                result.getOrThrow()
                // The list is rebuilt on every run. contains compares whole strings, so a route
                // matches only when it equals an entry exactly, placeholder text such as {appId}
                // included.
                val routes = AppRoutes.authRequiredRoutes + listOf(
                    "app_detail/{appId}",
                    "game_detail/{gameId}",
                    "review_detail/{reviewId}",
                    "download_demo"
                )
                // Signed-in users, and routes not in the list, pass through with no navigation.
                if (!flag && routes.contains(input as String)) {
                    (target as NavHostController).navigate("welcome", NavigateOptions(2))
                }
                return Unit
            }
            5 -> {
                // The view model loads the review itself (ReviewDetailViewModel.load): on the io
                // dispatcher, clearing the previous result first.
                (input as ReviewDetailViewModel).load()
                // Runs without suspending; the body ends as soon as load returns.
                return Unit
            }
            6 -> {
                val viewModel = input as CacheViewModel
                // Sign-out errors are ignored; local state is reset regardless
                if (flag) {
                    try {
                        result.getOrThrow()
                    } catch (e: Exception) {
                    }
                } else {
                    // A failure handed in on first entry is thrown here, before the try, unlike a
                    // failure from signOut.
                    result.getOrThrow()
                    try {
                        flag = true
                        if (suspend { ServiceLocator.signOut() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Exception) {
                    }
                }
                // Cache clearing, the state reset and the ActionWrapper callback run after signOut
                // whether it succeeded or not, in that order, so the callback runs only after the
                // reset.
                try {
                    viewModel.clearCache()
                } catch (e: Exception) {
                }
                viewModel.clearAllState()
                (target as ActionWrapper).invoke()
                return Unit
            }
            7 -> {
                val viewModel = input as ReviewPublisherViewModel
                val uiState = viewModel.state
                val response = if (flag) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val repository = viewModel.cache.value
                    val reviewId = viewModel.reviewId
                    val note = target as String
                    flag = true
                    // The note comes from target, the review id and repository from the view
                    // model; fetchWithSession runs on Dispatchers.IO through withContext, and the
                    // UI state is set only after it returns.
                    val call = returnReviewAction(repository, reviewId, note)
                    val outcome = suspend { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { fetchWithSession(repository, call) } }
                        .startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    outcome
                }
                // FeedState means the return worked and sets SuccessResult(RETURNED); ErrorResult
                // shows the return-failed message with its error; any other ErrorState throws.
                when (val outcome = response as ErrorState) {
                    is FeedState -> uiState.value = SuccessResult(ReviewStatus.RETURNED)
                    is ErrorResult -> uiState.value =
                        PublishFailed(R.string.review_publisher_return_failed, outcome.error)
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            8 -> {
                result.getOrThrow()
                if (!flag) {
                    val value = input
                    val collector = target as FlowCollector<Any?>
                    flag = true
                    // input is the value received by create, so each invocation emits the argument
                    // it was called with into the collector in target.
                    if (suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                // Waits until the channel delivers an item matching the given id
                result.getOrThrow()
                if (!flag) {
                    val channel = (input as SyncCoordinator).channel
                    // receiveAsFlow takes items out of the channel, so items skipped by the filter
                    // are consumed and no longer reach other receivers; first stops collecting at
                    // the first item equal to target.
                    val source = channel.receiveAsFlow()
                    val matching = source.filter { it == target as String }
                    flag = true
                    if (suspend { matching.first() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Returns true only once a matching item has come.
                return true
            }
        }
    }
}
