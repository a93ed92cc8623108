package app.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** retrofit's main-thread callback executor (package-private in retrofit2): runs each task on the main looper. */
class MainLooperExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
