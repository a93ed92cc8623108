/*
 * A single Function1 class serves as several callbacks, selected by kind. Kinds 0 to 2 add items
 * to the LazyListScope passed as p1, kind 3 shares a review through an Android chooser, kind 4
 * submits a review comment, and any other kind is a sequence filter step. first, second and p1 are
 * cast to what each kind expects, so a mismatch throws ClassCastException. Kinds 0 to 4 return
 * Unit, and the filter kind returns a Boolean.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.landario.hub.data.api.GameModulesResponse
import com.landario.hub.data.api.PublicFeedResponse
import com.landario.hub.data.api.ReviewDetailResponse
import com.landario.hub.hub.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchFunction1(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val kind: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                val onBack = first as () -> Unit
                val app = second as AppItem
                (p1 as LazyListScope).apply {
                    // Item order fixes the layout: the header first, then AppDetailContent for
                    // sections 0, 1 and 2, then the nullStub0 item last.
                    item {
                        EditorHeader(onBack)
                    }
                    item {
                        AppDetailContent(app, 0)
                    }
                    item {
                        AppDetailContent(app, 1)
                    }
                    item {
                        AppDetailContent(app, 2)
                    }
                    item {
                        PlaceholderLambda.nullStub0(this)
                    }
                }
            }
            1.toByte() -> {
                val modules = first as GameModulesResponse
                val onClick = second as Function1<Any?, Unit>
                (p1 as LazyListScope).apply {
                    // Keys come from module.moduleId, so ids must be unique within modules.modules,
                    // because a lazy list rejects duplicate keys.
                    items(
                        items = modules.modules,
                        key = { module -> module.moduleId },
                        contentType = { "game" },
                    ) { module ->
                        LazyItemsContent(0, listOf(module), onClick)(this, 0)
                    }
                }
            }
            2.toByte() -> {
                val state = first as FeedState
                val onReview = second as Function1<Any?, Unit>
                (p1 as LazyListScope).apply {
                    // The same uniqueness rule applies to entry.id, and state.data must be a
                    // PublicFeedResponse or the cast throws.
                    items(
                        items = (state.data as PublicFeedResponse).entries,
                        key = { entry -> entry.id },
                        contentType = { "review" },
                    ) { entry ->
                        LazyItemsContent(1, listOf(entry), onReview)(this, 0)
                    }
                }
            }
            3.toByte() -> {
                val context = first as Context
                val chooserTitle = second as String
                // The review's title becomes both the share subject and the first line of the
                // text.
                val detail = p1 as ReviewDetailResponse
                context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, detail.title)
                            // Example: title T, gameId g1 and assets a and b give T, a newline,
                            // Game: g1, a newline, then a, b. A null gameId drops the Game line,
                            // and with no assets joinToString yields an empty string, which
                            // ifBlank replaces with Hub Review.
                            putExtra(
                                Intent.EXTRA_TEXT,
                                buildString {
                                    append(detail.title)
                                    detail.gameId?.let { gameId -> append("\nGame: $gameId") }
                                    append("\n")
                                    append(detail.body.assets.joinToString().ifBlank { "Hub Review" })
                                },
                            )
                        },
                        chooserTitle,
                    ),
                )
            }
            4.toByte() -> {
                val viewModel = first as ReviewPublisherViewModel
                val showDialog = second as MutableState<Boolean>
                val comment = p1 as String
                // The dialog is closed before validation, so a blank comment shows the failure
                // with the dialog already hidden.
                showDialog.value = false
                val publishState = viewModel.state
                if (comment.isBlank()) {
                    publishState.value = PublishFailed(R.string.review_publisher_comment_required, null)
                } else {
                    // The state becomes Returning before the publishing coroutine is launched.
                    publishState.value = PublishState.Returning
                    viewModel.viewModelScope.launch(
                        block = HubActionLambda(viewModel, comment, null, 7) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
            else -> return minusSequence(
                first as Ref.BooleanRef,
                second,
                p1,
            )
        }
        return Unit
    }
}

/** Sequence.minus(element)'s filter step: false only for the first item equal to element. */
private fun minusSequence(removed: Ref.BooleanRef, element: Any?, item: Any?): Boolean {
    // removed persists across calls, so every equal item after the first match passes. Removing 2
    // from 1, 2, 2 gives true, false, true and leaves 1, 2.
    if (!removed.element && item == element) { removed.element = true; return false }
    return true
}
