package com.landario.hub.data.api

import android.content.Context

object CatalogConfig {
    const val PrefsApiBaseUrl = "api_base_url"
    const val DEFAULT_API_BASE_URL = "http://10.0.2.2:8080/api/v1"
    const val LAN_FALLBACK_BASE_URL: String = "http://192.168.1.10:8080/api/v1"
    const val DISCORD_INVITE_URL: String = "https://discord.gg/exampleinvite"

    /** The settings file that holds PrefsApiBaseUrl. */
    const val PrefsName = "hub_settings"

    /** The api_base_url setting, a base like DEFAULT_API_BASE_URL; null while it is unset. */
    fun savedApiBaseUrl(context: Context): String? =
        context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE).getString(PrefsApiBaseUrl, null)
}
