package app.core

import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.EntitlementApi

/** The EntitlementApi GrantHistoryClient uses when ApiClient's field can't be read: ApiClient's own. */
object FallbackEntitlementApi : EntitlementApi by ApiClient.entitlementApi
