/*
 * Defines an InstallStep variant that carries an Intent, with data-class equality.
 */
package app.core

import android.content.Intent

data class Started(@JvmField val intent: Intent) : InstallStep()
