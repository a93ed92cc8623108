package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize

/** The review card's two button labels: read the review; get the (finished) translation. */
object ReviewCardButtonLabels {
    @Composable
    fun first() = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("Đọc review") }

    @Composable
    fun second() = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("Tải Việt hóa") }
}
