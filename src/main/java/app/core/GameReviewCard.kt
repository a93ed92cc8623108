/*
 * Draws a 280dp-tall review card for one game. The cover image fills the card, a dark gradient is
 * layered over it, a status badge sits in the top-right corner, and the game name with one or two
 * buttons sits along the bottom. Box children paint in declaration order, so these layers stack
 * from back to front. review.translationStatus decides both which badge appears and whether the
 * second button appears. The two click lambdas go straight to the buttons' Surfaces.
 */
package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// ── Button background colors ────────────────────────────────────────────────

val firstButtonColor = Color(0xFF334155).copy(alpha = 0.45f)
/**
 * Derived from the completed-badge color at 75% alpha; the second button only shows alongside the
 * completed badge, so the two share a hue.
 */
val secondButtonColor = AppColors.badgeCompleted.copy(alpha = 0.75f)

/**
 * The caller's modifier is applied before fillMaxWidth, height and clip, so any padding it adds
 * lies outside the rounded clip.
 */
@Composable
fun GameReviewCard(
    review: ReviewItem,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Used both as the visible title and as the cover image's content description.
    val name = review.gameName
    val shape = MaterialTheme.shapes.large

    // Clipping the outer Box cuts every child to the rounded shape. Inside it, review.coverResId
    // must be non-null, because the !! throws otherwise. The gradient's four stops are evenly
    // spaced, so over 280dp it stays clear for the top third (about 93dp), reaches 0.55 black near
    // 187dp and 0.85 at the bottom edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(280.dp)
            .clip(shape)
    ) {
        // Background image — fill the card
        Image(
            painter = painterResource(review.coverResId!!),
            contentDescription = name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Gradient overlay for text readability
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.55f),
                            Color.Black.copy(alpha = 0.85f),
                        )
                    )
                )
        )

        // Status badge — top right
        Row(
            modifier = Modifier.align(Alignment.TopEnd).padding(Dimens.gap),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Only COMPLETED and IN_PROGRESS produce a badge; any other state leaves this Row
            // empty and nothing shows in the corner.
            when (review.translationStatus) {
                CompletionState.COMPLETED -> {
                    ReviewCardPieces.StatusBadge(
                        label = "ĐÃ VIỆT HÓA",
                        color = AppColors.badgeCompleted,
                        textColor = Color.White,
                        glowColor = AppColors.badgeCompleted,
                    )
                }
                // In-progress reviews get a badge but still only the first button, because the
                // second-button check tests COMPLETED alone.
                CompletionState.IN_PROGRESS -> {
                    ReviewCardPieces.StatusBadge(
                        label = "ĐANG DỊCH",
                        color = AppColors.badgeInProgress,
                        textColor = Color.White,
                        glowColor = AppColors.badgeInProgress,
                    )
                }
                else -> { /* no badge */ }
            }
        }

        // Bottom content overlay
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.Top
        ) {
            // Game name
            Text(
                text = name,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // Same Dimens.gap as the badge padding and the space between the buttons.
            Spacer(modifier = Modifier.height(Dimens.gap))

            // Two Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.gap),
                verticalAlignment = Alignment.Top
            ) {
                // First button, always shown
                Surface(
                    onClick = onFirstClick,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    shape = Shapes2.button,
                    color = firstButtonColor,
                    contentColor = Color.White,
                    border = BorderStroke(1.dp, Color.White.copy(alpha=0.6f))
                ) {
                    // Weight 1f lets this button take the whole row when the second one is absent.
                    ReviewCardButtonLabels.first()
                }

                // Second button, shown only for completed translations
                if (review.translationStatus == CompletionState.COMPLETED) {
                    // With both buttons at weight 1f the row splits evenly: each gets half of the
                    // width left after one Dimens.gap.
                    Surface(
                        onClick = onSecondClick,
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp),
                        shape = Shapes2.button,
                        color = secondButtonColor,
                        contentColor = Color.White,
                        border = BorderStroke(1.dp, Color.White.copy(alpha=0.6f))
                    ) {
                        ReviewCardButtonLabels.second()
                    }
                }
            }
        }
    }
}
