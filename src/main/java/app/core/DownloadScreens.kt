/*
 * Builds a Compose demo screen: a header card showing the current download and install states,
 * followed by one card per hard-coded release request. DownloadDemoScreen creates a single
 * remembered DownloadContext and collects its downloadState and installState flows. It passes the
 * same two state values to the header and to every release card, so the cards share one state and
 * do not track a state of their own per release. Each card's buttons call back into that one
 * manager with the card's own request. The header button only calls the onBack supplied by the
 * caller.
 */
@file:JvmName("DownloadScreens")

package app.core

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Hosts the list and owns the manager. A recomposition re-reads the flows and rebuilds the release
 * list, while the remembered manager stays the same.
 */
@Composable
fun DownloadDemoScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The screen's Context comes from the composition, so it is available only inside a
    // composable.
    val context: Context = LocalContext.current
    // The environment and downloader below are built again on every recomposition. Only the first
    // pair is kept, because it is captured by the remember block; each later pair is created and
    // then dropped.
    val appEnv = AppEnvironment(context)
    val downloader = ApkDownloader(context)
    // Remembered: a manager made anew on each recomposition would drop the running download's state.
    val manager = remember { DownloadContext(env = appEnv, downloader = downloader) }
    
    // The by delegation subscribes to the flow, so any new emission triggers a recomposition of
    // every reader, including all release cards.
    val state by manager.downloadState.collectAsState()
    // The manager's installState is exposed here under the name actionState, and that is the name
    // used for it in all the cards.
    val actionState by manager.installState.collectAsState()
    
    // Demo list of releases mapping app/apk
    val demoReleases = listOf(
        DownloadRequest(
            releaseId = "rel_translate_free_v1",
            appId = "app_translate_free",
            packageName = "com.sampleco.translate.free",
            appVersionCode = 100,
            releaseVersionName = "1.0.0",
            fileSizeBytes = 5_242_880L,
            hash = "abc123",
            certificateFingerprint = "cert123",
            minSdkVersion = 21,
            supportedAbis = listOf("arm64-v8a", "armeabi-v7a"),
            downloadUrl = "https://mock.cdn/translate_free_1.0.0.apk",
            accessConfig = ReleaseAccess(
                isVip = false,
                requiredRoleRank = 12
            )
        ),
        DownloadRequest(
            releaseId = "rel_ocr_premium_v1",
            appId = "app_premium_ocr",
            packageName = "com.sampleco.ocr.premium",
            appVersionCode = 200,
            releaseVersionName = "2.0.0",
            fileSizeBytes = 12_582_912L,
            hash = "def456",
            certificateFingerprint = "cert456",
            minSdkVersion = 23,
            supportedAbis = listOf("arm64-v8a"),
            downloadUrl = "https://mock.cdn/ocr_premium_2.0.0.apk",
            accessConfig = ReleaseAccess(
                isVip = true, // VIP required
                requiredRoleRank = 12
            )
        ),
        DownloadRequest(
            releaseId = "rel_reader_v1",
            appId = "app_reader",
            packageName = "com.sampleco.reader",
            appVersionCode = 150,
            releaseVersionName = "1.5.0",
            fileSizeBytes = 8_388_608L,
            hash = "ghi789",
            certificateFingerprint = "cert789",
            minSdkVersion = 21,
            supportedAbis = emptyList(),
            downloadUrl = "https://mock.cdn/reader_1.5.0.apk",
            accessConfig = ReleaseAccess(
                isVip = false,
                requiredRoleRank = 12
            )
        )
    )
    // The first item is the global header. Then the list adds one item per demo release, in list
    // order, each with its callbacks bound to that specific release.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),
        content = {
            item {
                // The header's button is wired to onBack rather than to any manager action.
                GlobalStateCard(
                    downloadState = state,
                    actionState = actionState,
                    onClick = onBack
                )
            }
            items(demoReleases) { release ->
                ReleaseCard(
                    request = release,
                    downloadState = state,
                    actionState = actionState,
                    onDownload = { manager.download(release) },
                    onInstall = { manager.install(release) },
                    onOpen = { manager.open(release) },
                    onCancel = { manager.cancel() }
                )
            }
        }
    )
}

/**
 * Shows the type of each shared state as text, with a full-width button under it whose content
 * comes from ButtonContent.globalStateButton.
 */
@Composable
fun GlobalStateCard(
    downloadState: DownloadState,
    actionState: ActionState,
    onClick: () -> Unit
) {
    // The order of modifiers matters: clip comes before background so the fill takes the rounded
    // corners, and padding comes last so it insets the content rather than the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.Card)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "Global State",
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
            color = AppColors.Text
        )

        // SpaceBetween pins the download column to the left edge and the install column to the
        // right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column {
                Text(
                    text = "Download:",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.labelText
                )
                // The text is the state's runtime class name. It changes only when the flow emits
                // a different class, not when fields change inside an instance of the same class.
                // "Unknown" covers a null simpleName, for example from an anonymous object.
                Text(
                    text = downloadState::class.simpleName ?: "Unknown",
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                    color = AppColors.Text
                )
            }

            Column {
                Text(
                    text = "Install:",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.labelText
                )
                // Works the same way as the download label, but reads the install state.
                Text(
                    text = actionState::class.simpleName ?: "Unknown",
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                    color = AppColors.Text
                )
            }
        }

        // onClick is passed straight through from the caller, and height is fixed at 36dp. The
        // shape and colours come from the shared Shapes2 and AppColors definitions.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            shape = Shapes2.buttonShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.buttonContainer,
                contentColor = AppColors.SecondaryText
            ),
            content = ButtonContent.globalStateButton
        )
    }
}

/**
 * Uses the request only to display its fields. The actions go to DownloadButton, which receives
 * the shared states and the callbacks but not the request. Which release an action affects is
 * therefore fixed by the lambdas that the caller bound.
 */
@Composable
fun ReleaseCard(
    request: DownloadRequest,
    downloadState: DownloadState,
    actionState: ActionState,
    onDownload: () -> Unit,
    onInstall: () -> Unit,
    onOpen: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.primaryVariant)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // App id
        Text(
            text = request.appId,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onBackground
        )

        // Version, size, min SDK and access row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The left column holds the version name and a size that is easy to read.
            Column {
                Text(
                    text = "Version: ${request.releaseVersionName}",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.SecondaryText
                )
                // Simple size formatter
                val sizeStr = when {
                    // The thresholds are checked from largest to smallest, and the first match
                    // wins. Integer division truncates: 5_242_880 / 1_048_576 = 5 gives "5 MB",
                    // and 12_582_912 gives "12 MB". A file of 1_572_864 bytes (1.5 MB) shows as "1
                    // MB", and 1023 bytes falls through to "1023 B".
                    request.fileSizeBytes >= 1_073_741_824 -> "${request.fileSizeBytes / 1_073_741_824} GB"
                    request.fileSizeBytes >= 1_048_576 -> "${request.fileSizeBytes / 1_048_576} MB"
                    request.fileSizeBytes >= 1024 -> "${request.fileSizeBytes / 1024} KB"
                    else -> "${request.fileSizeBytes} B"
                }
                Text(
                    text = "Size: $sizeStr",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.SecondaryText
                )
            }

            // End alignment keeps the SDK and access lines flush against the card's right edge.
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // Shows the raw minSdkVersion number from the request, for example 21 or 23 in the
                // demo data.
                Text(
                    text = "Min SDK: ${request.minSdkVersion}",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.SecondaryText
                )
                // Access tag indicator
                val accessTag = if (request.accessConfig.isVip) "VIP Required" else "Free"
                // The text and colour depend only on isVip. requiredRoleRank has no effect on what
                // is displayed, so a release with isVip false shows "Free" in AppColors.Free
                // whatever its rank.
                val tagColor = if (request.accessConfig.isVip) AppColors.Vip else AppColors.Free
                // The access tag sits under the SDK line. The action buttons that come after this
                // row span the full width of the card.
                Text(
                    text = accessTag,
                    style = MaterialTheme.typography.bodySmall,
                    color = tagColor
                )
            }
        }

        // Action buttons
        DownloadButton(
            downloadState = downloadState,
            actionState = actionState,
            onDownload = onDownload,
            onInstall = onInstall,
            onOpen = onOpen,
            onCancel = onCancel
        )
    }
}
