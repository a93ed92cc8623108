// What an empty list shows: an icon, a title and the label of its action button.
package app.core

abstract class EmptyStateSpec(val iconRes: Int, val titleRes: Int, val actionRes: Int)
