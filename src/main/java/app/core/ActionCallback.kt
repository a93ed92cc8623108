/*
 * Turns a byte code plus two untyped values into one of several UI actions, so one callable class
 * can serve many click and effect handlers. invoke casts target and payload to whatever the chosen
 * branch needs: route navigation, closing a dialog before confirming, a share chooser, tab-driven
 * state, a coroutine launch, receiver unregistration, or forwarding a string or review to a
 * consumer.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.landario.hub.data.api.ReviewDetailResponse
import com.landario.hub.download.PackageStateObserver
import com.landario.hub.hub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Callback shared by several screens; [kind] selects what is done with [target] and [payload]. */
@Suppress("UNCHECKED_CAST")
class ActionCallback(val target: Any?, val payload: Any?, val kind: Byte) : () -> Unit {
    override fun invoke() {
        // The casts are unchecked, so a wrong target or payload type fails with ClassCastException
        // only when invoke runs, and any code outside 0 to 8 reaches the review branch.
        when (kind.toInt()) {
            0 -> (target as NavHostController).navigate("review-publisher/" + (payload as String))
            1 -> {
                val onConfirm = target as () -> Unit
                (payload as MutableState<Boolean>).value = false
                onConfirm()
            }
            2 -> {
                val context = target as Context
                val game = payload as GameItem
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val title = game.name
                intent.putExtra(Intent.EXTRA_SUBJECT, title)
                // For title "Foo" and description "d", the shared text is "Foo - d".
                intent.putExtra(Intent.EXTRA_TEXT, title + " - " + game.description)
                context.startActivity(
                    Intent.createChooser(intent, context.getString(R.string.label_share_game))
                )
            }
            3 -> {
                val tab = target as ActionButtonState
                val state = payload as MutableState<Boolean>
                // Only the tab with ordinal 1 sets the flag; other tabs leave it as it was, and
                // this branch never resets it to false.
                if (tab.ordinal == 1) {
                    state.value = true
                }
            }
            4 -> {
                val scope = target as CoroutineScope
                val state = payload as MutableState<*>
                scope.launch(block = StateTask(state, null, 2))
            }
            5 -> {
                val controller = target as NavHostController
                controller.navigate((payload as Screen).route, NavRouteHandler(controller, 14))
            }
            6 -> {
                val observer = target as PackageStateObserver
                val receiver = payload as BroadcastReceiver
                observer.context.unregisterReceiver(receiver)
            }
            // The state is read when invoke runs, so the consumer gets the latest text rather than
            // the value at construction time.
            7 -> (target as (String) -> Unit)((payload as MutableState<String>).value)
            8 -> (target as (String) -> Unit)(payload as String)
            else -> (target as (ReviewDetailResponse) -> Unit)(payload as ReviewDetailResponse)
        }
    }
}
