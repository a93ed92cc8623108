/*
 * Renders one review-detail item inside a lazy list, choosing its layout from kind. Kind 0 draws a
 * 200dp rounded surface box with the first two characters of the title. Any other value draws a
 * column with the title, an optional game label, an author line and an optional publish date.
 * invoke is a member extension on LazyItemScope, so it is called with an item scope as receiver.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.landario.hub.data.api.ReviewDetailResponse
import com.landario.hub.hub.R

class ReviewDetailRenderer(
    val response: ReviewDetailResponse,
    val kind: Byte,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // kind is widened to Int, so only 0 picks the banner; every other byte, negative ones
        // included, gets the text column.
        when (kind.toInt()) {
            0 -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppColors.Surface),
                    contentAlignment = Alignment.Center,
                ) {
                    // take(2) copes with short titles: "Halo" shows "Ha", "X" shows "X", and an
                    // empty title shows nothing.
                    Text(
                        text = response.title.take(2),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.displayLarge,
                    )
                }
            }
            else -> {
                Column {
                    Text(
                        text = response.title,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                    )
                    Spacer(Modifier.height(8.dp))
                    // The 8dp spacer sits inside let, so no gap is left when gameId is null.
                    response.gameId?.let {
                        Text(
                            text = stringResource(R.string.review_detail_game_label, it),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                    // Falls back to the author's id when displayName is null.
                    val authorName = response.author.displayName ?: response.author.id
                    // The role is appended after a " · " separator only when present, e.g. role
                    // Editor adds " · Editor"; orEmpty turns a null role into nothing.
                    Text(
                        text = stringResource(R.string.review_detail_author, authorName) +
                            response.author.role?.let { " · $it" }.orEmpty(),
                        color = AppColors.Secondary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The 4dp spacer and the date appear only together, and publishedAt is passed
                    // to the string resource as given.
                    response.publishedAt?.let {
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.review_detail_posted_at, it),
                            color = AppColors.Secondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
