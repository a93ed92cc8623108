package app.core

import androidx.compose.runtime.Composable

class LazyItemsContent2(
  val shape:   SurfaceShape,
  val items:   List<AppItem>,
  val onAction: (AppItem) -> Unit,
  val hook:    (AppItem) -> Unit
) {
  // Grid tiles or list rows, depending on the surface.
  @Composable
  operator fun invoke(scope: Any, checkIndex: Int) {
    // checkIndex must lie in 0 until items.size, or the lookup throws IndexOutOfBoundsException.
    val item = items[checkIndex]

    // Both shapes wire a tap to onAction and a long press to hook for the same item.
    when (shape) {
      SurfaceShape.Network -> DiscoverAppTile(
        item         = item,
        onClick = { onAction(item) },
        onInfo  = { hook(item) },
      )
      SurfaceShape.Feed -> ListItemContent(
        modifier    = null,
        app         = item,
        onAction = { onAction(item) },
        onLongClick = { hook(item) }
      )
    }
  }
}
