/*
 * Builds one scrolling column from what the caller passes and keeps no state of its own. Every
 * button and the text field report back through the given callbacks, so the caller owns the chat
 * text and the busy and sign-in flags. Items run in this order: the title, the action row, the
 * reviews or an empty notice, the chat lines, and the input row.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.landario.hub.data.api.ReviewSummaryDto
import com.landario.hub.hub.R

/**
 * The community screen: the reviews and the global chat it is given (a chat message is its
 * author's id and text, shown under the author's nickname and role), the chat field, and the
 * actions it is handed. No server serves a chat; the route gives empty data and no-op actions.
 */
@Composable
fun CommunityScreen(
    reviews: List<ReviewSummaryDto>,
    globalChat: List<Pair<String, String>>,
    userRole: Map<String, String>,
    nicknames: Map<String, String>,
    chatText: String,
    demoBusy: Boolean,
    isAuthenticated: Boolean,
    canPublishReview: Boolean,
    onChatTextChange: (String) -> Unit,
    onDownloadDemoClick: () -> Unit,
    onLookForReviewsClick: () -> Unit,
    onPublishReviewClick: () -> Unit,
    onSendGlobalMessage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Items are spaced by itemSpacing (12.dp), and the column is padded by contentPadding (16.dp).
    LazyColumn(modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(Dimens.contentPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        item { Text(stringResource(R.string.games_reviews_title), style = MaterialTheme.typography.headlineMedium) }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)) {
                TextButton(onClick = onLookForReviewsClick) { Text(stringResource(R.string.action_view_all)) }
                // When canPublishReview is false the write-review button is left out entirely, not
                // shown disabled.
                if (canPublishReview) TextButton(onClick = onPublishReviewClick) { Text(stringResource(R.string.action_write_review)) }
                // demoBusy disables the download button while one download is running, so a second
                // tap does nothing.
                TextButton(onClick = onDownloadDemoClick, enabled = !demoBusy) { Text(stringResource(R.string.action_download)) }
            }
        }
        // The empty notice replaces only the review rows; chat lines below it still show.
        if (reviews.isEmpty()) item { EmptyState(stringResource(R.string.state_empty_reviews)) }
        // Rows are keyed by review id, so ids must be unique within reviews or LazyColumn throws.
        // Clicking a row does nothing here.
        items(reviews, key = { it.id }) { review -> ReviewRow(review) {} }
        // Chat items have no key, so they are tracked by their position in the list.
        items(globalChat) { (authorId, text) ->
            val role = userRole[authorId]?.let { " · $it" }.orEmpty()
            Text("${nicknames[authorId] ?: authorId}$role: $text", style = MaterialTheme.typography.bodyMedium)
        }
        if (isAuthenticated) {
            item {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the field all the row width that the send button leaves.
                    OutlinedTextField(value = chatText, onValueChange = onChatTextChange, modifier = Modifier.weight(1f))
                    // The send button stays disabled while the text is empty or only whitespace.
                    Button(onClick = onSendGlobalMessage, enabled = chatText.isNotBlank()) { Text("➤") }
                }
            }
        }
    }
}
