/*
 * Validation result for a handle; every field except valid defaults to null.
 */
package com.landario.hub.data.api

data class ContentValidateResponseDto(
    val valid: Boolean,
    val reason: String? = null,
    val contentUri: String? = null,
    val revokedAt: String? = null,
)
