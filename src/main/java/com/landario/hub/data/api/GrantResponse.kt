/*
 * Reports a grant outcome; every field has a default, so missing flags read false and missing ids
 * null.
 */
package com.landario.hub.data.api

data class GrantResponse(
    val ok: Boolean = false,
    val granted: Boolean = false,
    val idempotent: Boolean = false,
    val idempotencyKey: String? = null,
    val entitlementId: String? = null,
    val replayed: Boolean = false,
)
