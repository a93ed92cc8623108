/*
 * Renders review content blocks with Compose. ReviewBlock picks a composable for each block
 * subtype, and that composable draws text, a card or an image placeholder. Paragraphs and headings
 * take their colour from the MaterialTheme scheme. Quotes and images use fixed AppColors values,
 * and code uses the fixed dark codeBlockColor. quoteBlock wraps quoteContent in a card, so the
 * same quote layout can be drawn in any colour.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * This is a fixed container colour for code cards and does not follow the theme's colour scheme.
 */
val codeBlockColor = Color(0xFF1A2230)

@Composable
fun paragraphBlock(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
fun headingBlock(text: String, level: Int) {
    // Levels 1 and 2 get the two largest headline styles. Any other level, including 0 or a
    // negative number, falls back to headlineSmall.
    val style = when (level) {
        1 -> MaterialTheme.typography.headlineLarge
        2 -> MaterialTheme.typography.headlineMedium
        else -> MaterialTheme.typography.headlineSmall
    }
    Text(
        text = text,
        style = style,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
fun quoteBlock(text: String, source: String?) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.QuoteCard)
    ) {
        quoteContent(text, source, AppColors.TextColor)
    }
}

/** A quote's text and, when known, who said it. */
@Composable
fun quoteContent(text: String, source: String?, color: Color) {
    Column(Modifier.padding(12.dp)) {
        Text(text = text, style = MaterialTheme.typography.bodyLarge, color = color)
        // The source line is left out only when source is null, so an empty source still shows a
        // lone dash.
        if (source != null) Text(text = "— $source", style = MaterialTheme.typography.bodySmall, color = color)
    }
}

@Composable
fun codeBlock(language: String, code: String) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = codeBlockColor)
    ) {
        // The code is drawn in monospace over the dark card, with no highlighting by language.
        Text(
            text = code,
            modifier = Modifier.padding(12.dp),
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun imageBlock(caption: String, detail: String?, label: String) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top) {
        Box(
            Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.ImagePlaceholder),
            contentAlignment = Alignment.Center
        ) {
            // Only the first eight characters of label follow the fixed symbol prefix, so the
            // label "abcdefghij" shows "abcdefgh".
            Text("\ud83d\uddbc ${label.take(8)}", style = MaterialTheme.typography.titleMedium, color = AppColors.TextColor)
        }
        // The caption is shown only when it is non-blank and differs from detail. A null detail
        // counts as different, so caption "A" with a null detail prints "A".
        if (caption.isNotBlank() && detail != caption) {
            Text(caption, style = MaterialTheme.typography.bodySmall, color = AppColors.TextColor)
        }
        // The detail is shown only when it is non-blank and differs from caption, so detail "B"
        // with caption "A" prints both lines, caption first.
        if (!detail.isNullOrBlank() && detail != caption) {
            Text(detail, style = MaterialTheme.typography.bodySmall, color = AppColors.TextColor)
        }
    }
}

@Composable
fun ReviewBlock(block: ReviewBlock) {
    // Kotlin takes the first branch whose type check matches, and each branch forwards only the
    // fields its composable uses.
    when (block) {
        is ParagraphBlock -> paragraphBlock(block.text)
        is Heading -> headingBlock(block.text, block.level)
        is QuoteBlock -> quoteBlock(block.text, block.source)
        is CodeBlock -> codeBlock(block.language, block.code)
        is ImageBlock -> imageBlock(block.caption, block.detail, block.label)
    }
}
