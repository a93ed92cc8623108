/*
 * Compose UI for a review publisher screen, plus a selectable game variant card. ScreenContent
 * passes its arguments straight to ReviewDetailLoadedContent. That screen shows a title, a status
 * line, an action bar wired to the view model, one feedback box chosen by publishState, and a
 * return-reason dialog. The caller owns showReturnDialog: the upload-game button sets it to true,
 * and the dialog sets it back to false on dismiss or confirm. A variant row writes its kind into
 * the shared selectedKind when clicked.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.landario.hub.hub.R

// Row of the game detail list; selecting it marks its kind as the chosen one.
@Composable
private fun LazyItemScope.GameVariantItem(
    variant: GameVariant,
    kind: VariantKind,
    installState: State<InstallState>,
    selectedKind: MutableState<VariantKind?>
) {
    // Arguments go by position in VariantCard's parameter order. The click stores this row's kind
    // in selectedKind, and the null modifier makes VariantCard start from a bare Modifier.
    VariantCard(
        variant.title,
        variant.subtitle,
        variant.description,
        variant.isAvailable,
        variant.isInstalled,
        variant.isCompatible,
        variant.isRecommended,
        installState.value,
        kind,
        { selectedKind.value = kind },
        null
    )
}

/** A game variant's card: its texts and flags, its install state; a click selects it. */
@Composable
private fun VariantCard(
    title: String,
    subtitle: String,
    description: String,
    isAvailable: Boolean,
    isInstalled: Boolean,
    isCompatible: Boolean,
    isRecommended: Boolean,
    installState: InstallState,
    kind: VariantKind,
    onClick: () -> Unit,
    modifier: Modifier?,
) {
    // A click is enabled only when the variant is both available and compatible; an available but
    // incompatible variant ignores taps. Padding comes after clickable, so the 12dp inset lies
    // inside the touch area.
    Column((modifier ?: Modifier).clickable(enabled = isAvailable && isCompatible, onClick = onClick).padding(12.dp)) {
        Text(if (isRecommended) "★ $title" else title, style = MaterialTheme.typography.titleMedium)
        Text(subtitle, style = MaterialTheme.typography.bodySmall)
        Text(description, style = MaterialTheme.typography.bodyMedium)
        // The footer uses the toString of kind and installState, and adds a check mark only when
        // installed.
        Text("$kind · $installState" + if (isInstalled) " ✓" else "", style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
private fun ReviewDetailLoadedContent(
    viewModel: ReviewPublisherViewModel,
    reviewId: String,
    paddingValues: PaddingValues,
    showReturnDialog: MutableState<Boolean>,
    publishState: State<PublishState>
) {
    // The caller's paddingValues are applied first, then a further 16dp inset, and the column then
    // fills the remaining space.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For example, reviewId 42 gives the title Review #42.
        Text(
            text = "Review #$reviewId",
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onBackground
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The format argument is the fixed text PENDING, whatever publishState holds.
        Text(
            text = stringResource(R.string.review_publisher_status_label, "PENDING"),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Action bar
        PublisherActionBar(
            onEditPublisher = viewModel::submit,
            onUploadGameClick = { showReturnDialog.value = true },
            onUploadAppClick = viewModel::publish,
            modifier = Modifier.padding(vertical = 8.dp)
        )

        // Publish state feedback
        when (val current = publishState.value) {
            is PublishState.Publishing -> ActionStatusBox(
                message = stringResource(R.string.review_publisher_publishing)
            )
            is PublishState.Returning -> ActionStatusBox(
                message = stringResource(R.string.review_publisher_returning)
            )
            is PublishState.Submitting -> ActionStatusBox(
                message = stringResource(R.string.review_publisher_submitting)
            )
            is PublishFailed -> {
                // failureDetail, when present, fills the message's format argument. Otherwise
                // the resource is used with no arguments.
                val msg = if (current.failureDetail != null) {
                    stringResource(current.errorRes, current.failureDetail)
                } else {
                    stringResource(current.errorRes)
                }
                // Only one branch of the when renders, so this error box takes the place of any
                // progress box, and retry goes to viewModel.retry.
                ErrorStateWithRetry(
                    message = msg,
                    onRetry = viewModel::retry
                )
            }
            else -> Unit
        }
    }

    // Return reason dialog
    if (showReturnDialog.value) {
        // This dialog is composed after the Column only while showReturnDialog is true. Confirm
        // passes the reason to returnReview before it closes the dialog, and dismiss only closes
        // it.
        ReturnReviewDialog(
            onDismiss = { showReturnDialog.value = false },
            onConfirm = { reason ->
                viewModel.returnReview(reason)
                showReturnDialog.value = false
            }
        )
    }
}

/** The publisher screen's content for one review (ReviewDetailLoadedContent). */
@Composable
fun ScreenContent(
    viewModel: ReviewPublisherViewModel,
    reviewId: String,
    showReturnDialog: MutableState<Boolean>,
    publishState: State<PublishState>,
    paddingValues: PaddingValues = PaddingValues(),
) {
    // Reorders the arguments for ReviewDetailLoadedContent, where paddingValues comes third. The
    // default is zero padding.
    ReviewDetailLoadedContent(viewModel, reviewId, paddingValues, showReturnDialog, publishState)
}
