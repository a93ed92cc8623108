/*
 * Draws a rounded card showing three storage figures (cache, installed and private) and a
 * confirmation dialog for clearing the cache. DiskManagementSection turns the byte counts in
 * CacheStats into display strings and passes each one to a DiskRow. It also keeps a local flag.
 * The cache row's button sets that flag, and the flag shows ClearCacheConfirmDialog. onClearCache
 * runs only when the user confirms in the dialog. Cancelling or dismissing just hides the dialog.
 * When the stats are null, each row shows a placeholder.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.landario.hub.hub.R

/**
 * Shows a label over a bold value, with a trailing button after them. The enabled argument affects
 * only the button, never the text.
 */
@Composable
fun DiskRow(
    title: String,
    value: String,
    buttonText: String?,
    onClick: (() -> Unit)?,
    enabled: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the text column take whatever width the button leaves, so a long value
        // stays beside the button instead of pushing it out.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.SecondaryText,
            )
            Text(
                text = value,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = AppColors.textPrimary,
            )
        }
        // The button appears only when both a label and a handler are given. Passing just one of
        // them hides the button.
        if (buttonText != null && onClick != null) {
            Button(
                onClick = onClick,
                enabled = enabled,
                shape = Shapes.button,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = AppColors.accent,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                        disabledContainerColor = AppColors.surfaceMuted,
                        disabledContentColor = AppColors.textDisabled,
                    ),
            ) {
                Text(buttonText)
            }
        }
    }
}

@Composable
fun DiskManagementSection(
    cacheStats: CacheStats?,
    onClearCache: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept by remember, so the flag survives recomposition. Since it is not rememberSaveable, it
    // resets if the composable leaves the composition or the activity is recreated.
    var showConfirmDialog by remember { mutableStateOf(false) }

    // Null stats give "— MB", and zero or negative bytes give "0 MB". For example, 524,288,000
    // bytes is 500.0 MiB and shows as "500 MB". 2,147,483,648 bytes is 2048 MiB, which reaches the
    // 1024 cutoff and shows as "2.00 GB". String.format uses the default locale, so the decimal
    // separator can vary.
    val cacheValue =
        cacheStats?.let {
            if (it.cacheBytes > 0) {
                val inMb = it.cacheBytes / (1024.0 * 1024.0)
                if (inMb < 1024.0) {
                    String.format("%.0f MB", inMb)
                } else {
                    String.format("%.2f GB", inMb / 1024.0)
                }
            } else {
                "0 MB"
            }
        } ?: "— MB"

    val installedValue =
        cacheStats?.let {
            // The installed size is shown as its raw toString value, with no unit and no scaling.
            it.installedSize.toString()
        } ?: "0"

    // Uses the same MB/GB rules and placeholders as the cache value, applied to privateBytes.
    val privateValue =
        cacheStats?.let {
            if (it.privateBytes > 0) {
                val inMb = it.privateBytes / (1024.0 * 1024.0)
                if (inMb < 1024.0) {
                    String.format("%.0f MB", inMb)
                } else {
                    String.format("%.2f GB", inMb / 1024.0)
                }
            } else {
                "0 MB"
            }
        } ?: "— MB"

    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.CardBackground)
                .padding(16.dp),
    ) {
        Column {
            DiskRow(
                title = stringResource(R.string.disk_cache_size),
                value = cacheValue,
                buttonText = stringResource(R.string.action_clear_cache),
                onClick = { showConfirmDialog = true },
                enabled = (cacheStats?.cacheBytes ?: 0L) > 0L,
            )
            Spacer(modifier = Modifier.height(12.dp))
            DiskRow(
                title = stringResource(R.string.disk_installed_size),
                value = installedValue,
                buttonText = stringResource(R.string.action_view_all),
                onClick = { },
                enabled = true,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // No label or handler is passed, so this row is display-only.
            DiskRow(
                title = stringResource(R.string.disk_private_size),
                value = privateValue,
                buttonText = null,
                onClick = null,
                enabled = false,
            )
        }
    }

    if (showConfirmDialog) {
        // Rebuilds the same string as cacheValue from the current stats, so the message matches
        // what the cache row shows.
        val cacheText =
            cacheStats?.let {
                if (it.cacheBytes > 0) {
                    val inMb = it.cacheBytes / (1024.0 * 1024.0)
                    if (inMb < 1024.0) {
                        String.format("%.0f MB", inMb)
                    } else {
                        String.format("%.2f GB", inMb / 1024.0)
                    }
                } else {
                    "0 MB"
                }
            } ?: "— MB"
        // The confirm handler calls onClearCache first and then hides the dialog. Dismissing only
        // hides it.
        ClearCacheConfirmDialog(
            cacheText = cacheText,
            onConfirm = {
                onClearCache()
                showConfirmDialog = false
            },
            onDismiss = { showConfirmDialog = false },
        )
    }
}

/**
 * Tapping outside the dialog or pressing back calls onDismiss, the same as Cancel. cacheText is
 * passed as the format argument of the message string resource.
 */
@Composable
fun ClearCacheConfirmDialog(
    cacheText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dialog_clear_cache_title)) },
        text = { Text(stringResource(R.string.dialog_clear_cache_message, cacheText)) },
        confirmButton = {
            Button(
                onClick = onConfirm,
                shape = Shapes.button,
            ) {
                Text(stringResource(R.string.action_clear))
            }
        },
        dismissButton = {
            Button(
                onClick = onDismiss,
                shape = Shapes.button,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = AppColors.surfaceMuted,
                        contentColor = AppColors.SecondaryText,
                    ),
            ) {
                Text(stringResource(R.string.action_cancel))
            }
        },
    )
}
