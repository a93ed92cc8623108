package app.core

import com.landario.hub.hub.R

/** The empty state of a list that failed to load: a refresh icon and a Refresh action. */
class RefreshIcons private constructor() : EmptyStateSpec(R.drawable.ic_refresh, R.string.error_unknown, R.string.action_refresh) {
    companion object {
        @JvmField
        val GENERIC_REFRESH = RefreshIcons()
    }
}
