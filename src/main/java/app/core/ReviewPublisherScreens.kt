/*
 * Builds the review publisher screen in Compose. ReviewPublisherScreen gets a ViewModel for one
 * draft, collects its publish state and passes that state, along with a remembered dialog flag, to
 * the scaffold's content. Each time the collected state changes, a LaunchedEffect checks it
 * through ReviewPublisherEffect. That function calls onNavigateToEditor with the ViewModel's
 * reviewId once the state is a SuccessResult. ActionStatusBox and ErrorStateWithRetry are
 * centered, full-width status blocks: one only shows a message, the other adds a retry button.
 */
@file:JvmName("ReviewPublisherScreens")

package app.core

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.landario.hub.hub.R

/**
 * The ViewModel key includes draftId, so drafts "a1" and "b2" get separate instances under
 * "ReviewPublisher_a1" and "ReviewPublisher_b2". The factory runs only when no instance exists yet
 * for that key, and it gets the application context rather than the activity.
 */
@JvmName("reviewPublisherScreen")
@Composable
fun ReviewPublisherScreen(
    draftId: String,
    onNavigateToEditor: (String) -> Unit,
    onBack: () -> Unit,
    reviewViewModel: ReviewPublisherViewModel = viewModel(
        key = "ReviewPublisher_$draftId",
        factory = ReviewPublisherViewModelFactory(
            LocalContext.current.applicationContext as Application,
            draftId
        )
    )
) {
    // collectAsState makes this composable recompose on each new value. The same State object goes
    // to both the effect and the content, so both read one source.
    val publishState = reviewViewModel.state.collectAsState()
    // The flag starts false and survives recomposition, but only for as long as this screen stays
    // in composition.
    val showHtmlDialog = remember { mutableStateOf(false) }

    // Re-run whenever the collected publish state changes.
    LaunchedEffect(publishState.value) {
        // Because the effect is keyed on the state value, a SuccessResult that stays unchanged
        // across recompositions triggers navigation once. A new value that is not equal to the
        // previous one starts the effect again.
        ReviewPublisherEffect(onNavigateToEditor, reviewViewModel, publishState)
    }

    // The lambda's parameter is the Scaffold's PaddingValues, passed on so the content can lay
    // itself out clear of the top bar.
    Scaffold(
        topBar = { ReviewPublisherTopBar(onBack = onBack) },
        content = { ScreenContent(reviewViewModel, draftId, showHtmlDialog, publishState, it) }
    )
}

@Composable
fun ActionStatusBox(message: String) {
    // The Box has no click handling, so the user can only read the status here; a fixed glyph sits
    // 8 dp above the message.
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("\u23f3", style = MaterialTheme.typography.displaySmall)
            Spacer(Modifier.height(8.dp))
            Text(message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun ErrorStateWithRetry(message: String, onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ErrorState(message)
            Spacer(Modifier.height(12.dp))
            // onRetry is bound directly to the button, so every tap calls it once.
            OutlinedButton(
                onClick = onRetry,
                content = { Text("Retry") }
            )
        }
    }
}

/** Once an action has gone through (SuccessResult), the publisher screen is done: onNavigateToEditor gets the review id. */
fun ReviewPublisherEffect(onNavigateToEditor: (String) -> Unit, viewModel: ReviewPublisherViewModel, publishState: State<PublishState>) {
    // This is a plain function rather than a composable, and it runs inside the screen's
    // LaunchedEffect. Any state other than SuccessResult does nothing, and reviewId is read at the
    // moment of the call.
    if (publishState.value is SuccessResult) onNavigateToEditor(viewModel.reviewId)
}

/** The publisher screen's top bar: back, and the screen's title. */
@Composable
fun ReviewPublisherTopBar(onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.action_back_with_arrow)) }
        Text(stringResource(R.string.review_detail_publisher_actions_cd), style = MaterialTheme.typography.titleMedium)
    }
}
