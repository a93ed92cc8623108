/*
 * Applies a saved locale to the activity's base context before it is attached, then shows a
 * Compose screen with an offline banner above AuthRouteList. The banner follows NetworkMonitor's
 * isOnline flow. On destroy, the monitor's network callback is unregistered. The locale comes from
 * the "locale_tag" key in the "locale_prefs" preferences.
 */
package com.landario.hub

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.AppLocale
import app.core.AuthRouteList
import app.core.HubTheme
import app.core.NetworkMonitor
import app.core.OfflineBanner
import java.util.Locale

class MainActivity : ComponentActivity() {

    private lateinit var networkMonitor: NetworkMonitor

    /**
     * Wraps the base context in a configuration for the chosen locale;
     * SYSTEM leaves the base context unchanged.
     */
    private fun applyLocale(base: Context, locale: AppLocale): Context {
        if (locale == AppLocale.SYSTEM) return base
        val config = Configuration(base.resources.configuration).apply {
            setLocale(Locale.forLanguageTag(locale.tag))
        }
        // Returns a new context carrying the changed configuration, while the incoming base keeps
        // its own.
        return base.createConfigurationContext(config)
    }

    public override fun attachBaseContext(newBase: Context) {
        // Read the persisted locale before the base context is attached
        val prefs = newBase.applicationContext.getSharedPreferences("locale_prefs", Context.MODE_PRIVATE)
        val saved = prefs.getString("locale_tag", null)
        val locale = if (saved != null) {
            // A saved tag that matches no AppLocale entry falls back to SYSTEM, just like a
            // missing one.
            AppLocale.entries.firstOrNull { it.tag == saved } ?: AppLocale.SYSTEM
        } else {
            AppLocale.SYSTEM
        }
        // The locale must be in place here, because resources resolved by the activity come from
        // this attached context.
        super.attachBaseContext(applyLocale(newBase, locale))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Start monitoring system connectivity
        networkMonitor = NetworkMonitor(this)

        setContent {
            HubTheme.themedContent {
                // Collection pauses while the lifecycle is below STARTED, and each new value
                // recomposes the banner with the flipped flag.
                val isOnline by networkMonitor.isOnline.collectAsStateWithLifecycle()
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Global Offline Banner
                    OfflineBanner(isOffline = !isOnline)

                    // Content
                    AuthRouteList()
                }
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without the assignment in onCreate having happened, and reading an
        // unset lateinit would throw.
        if (::networkMonitor.isInitialized) {
            try {
                networkMonitor.connectivityManager.unregisterNetworkCallback(networkMonitor.networkCallback)
            } catch (_: IllegalArgumentException) {
                // Ignore if never registered.
            }
        }
    }
}
