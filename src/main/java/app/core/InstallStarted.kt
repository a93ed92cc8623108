/*
 * Data-class event, a subtype of InstallEvent, holding the Intent that started an install.
 */
package app.core

import android.content.Intent

data class InstallStarted(
        val intent: Intent,
    ) : InstallEvent()
