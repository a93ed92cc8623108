/*
 * Builds one lazy-list item whose body is chosen by a byte selector, with the three untyped
 * constructor slots read differently per case. Case zero draws a download status card, case one a
 * pair of action buttons, case two a tab row, and every other value a collapsible section header.
 * Each slot is cast to the type its case expects, so a caller must pair the selector with matching
 * arguments or the cast throws ClassCastException during composition. State values are read inside
 * the composable lambda, so Compose recomposes the item when they change.
 */
package app.core

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landario.hub.hub.R

/**
 * The meaning of first, second and third depends entirely on which, so the same instance type
 * serves four unrelated item layouts.
 */
class LazyItemLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val which: Byte
) {

    // Lazy list item content; [which] selects the section that is drawn.
    @Suppress("UNCHECKED_CAST")
    val content: @Composable LazyItemScope.() -> Unit = {
        when (which.toInt()) {
            // Here first is a DownloadContext and second and third are State holders; keying
            // remember on first rebuilds the retry callback only when that context object changes.
            0 -> GlobalStateCard(
                downloadState = (second as State<*>).value as DownloadState,
                actionState = (third as State<*>).value as ActionState,
                onClick = remember(first) { { (first as DownloadContext).retry() } },
            )

            // Here first is the click handler itself, while second and third feed the right
            // button's callback.
            1 -> Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(
                    onClick = first as () -> Unit,
                    modifier = Modifier.height(40.dp),
                    shape = AppShapes.button,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.buttonContainer,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    ),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    content = ButtonContents.leftButton
                )
                // Keyed on second and third, so a new ActionCallback is made only when the item or
                // context changes; a non-Context third or non-GameItem second fails the cast.
                Button(
                    onClick = remember(second, third) { ActionCallback(third as Context, second as GameItem, 2) },
                    modifier = Modifier.height(40.dp),
                    shape = AppShapes.button,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.buttonContainer,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    ),
                    contentPadding = PaddingValues(
                        horizontal = 14.dp,
                        vertical = 8.dp
                    ),
                    content = ButtonContents.rightButton
                )
            }

            // The same MutableState in first supplies the selected index and is handed to
            // TabsContent, so selecting a tab there updates this row.
            2 -> TabRow(
                selectedTabIndex = (first as MutableState<Int>).value,
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.onBackground,
                tabs = TabsContent(second as State<*>, third as GameDetailModel, first)
            )

            else -> Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember { CallbackRef(first as MutableState<Boolean>, 11) })
                    .padding(vertical = Dimens.sectionHeaderPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count shown is the sum of both lists, e.g. three entries in third and two in
                // second give five.
                Text(
                    text = stringResource(
                        R.string.installed_hidden_section,
                        (third as List<*>).size + (second as List<*>).size
                    ),
                    color = AppColors.sectionHeader,
                    style = MaterialTheme.typography.titleMedium
                )
                // After the cast above, first is smart-cast, so the later first.value reads the
                // same Boolean: true shows an up arrow labelled collapse, false a down arrow
                // labelled expand.
                Icon(
                    imageVector = if ((first as MutableState<Boolean>).value) {
                        Icons.Default.KeyboardArrowUp
                    } else {
                        Icons.Default.KeyboardArrowDown
                    },
                    contentDescription = stringResource(
                        if (first.value) {
                            R.string.action_collapse
                        } else {
                            R.string.action_expand
                        }
                    ),
                    tint = AppColors.sectionHeader
                )
            }
        }
    }
}
