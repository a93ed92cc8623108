package app.core

import androidx.compose.runtime.Composable

class AppItemsContent(
  val shape:   SurfaceShape,
  val items:   List<AppItem>,
  val onAction: (AppItem) -> Unit,
  val onLongClick: (AppItem) -> Unit
) {
  // Grid tiles or list rows, depending on the surface.
  @Composable
  operator fun invoke(scope: Any, index: Int) {
    // index must lie in 0 until items.size, or the lookup throws IndexOutOfBoundsException.
    val item = items[index]

    // Both shapes wire a tap to onAction and a long press to onLongClick for the same item.
    when (shape) {
      SurfaceShape.Network -> DiscoverAppTile(
        item         = item,
        onClick = { onAction(item) },
        onInfo  = { onLongClick(item) },
      )
      SurfaceShape.Feed -> ListItemContent(
        modifier    = null,
        app         = item,
        onAction = { onAction(item) },
        onLongClick = { onLongClick(item) }
      )
    }
  }
}
