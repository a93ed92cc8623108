package app.core

import com.landario.hub.hub.R

/** What clearing one app's saved downloads did, with the text that says so. */
enum class CacheClearResult(val labelResId: Int) {
    CLEARED(R.string.installed_cache_cleared),
    NOTHING_SAVED(R.string.installed_cache_empty),
    FAILED(R.string.installed_cache_failed),
}
