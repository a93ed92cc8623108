package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// The short names under which the code calls kotlinx.coroutines' dispatchers and builders.

object jd {
    @JvmField val a: CoroutineContext = Dispatchers.Default
    @JvmField val b: CoroutineContext = Dispatchers.IO
}

object j4 {
    suspend fun <T> b(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}

object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit, mask: Int = 0): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    fun start(scope: CoroutineScope, context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit, mask: Int = 0): Job =
        launch(scope, context, block, mask)
}

typealias Launcher = CoroutineLauncher
