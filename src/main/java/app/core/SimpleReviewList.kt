package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.landario.hub.data.api.ReviewSummaryDto

/** The reviews as plain rows: title and excerpt. */
@Composable
fun SimpleReviewList(reviews: List<ReviewSummaryDto>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        reviews.forEach { review ->
            Column {
                Text(review.title, style = MaterialTheme.typography.titleSmall)
                review.excerpt?.let { Text(it, color = AppColors.Label, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}
