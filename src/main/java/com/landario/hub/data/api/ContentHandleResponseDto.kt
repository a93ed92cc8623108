/*
 * Handle returned for a content request, with its contentUri, its expiry as expiresAt text, and
 * ttlMs.
 */
package com.landario.hub.data.api

data class ContentHandleResponseDto(
    val handleId: String,
    val accountId: String,
    val contentId: String,
    val releaseId: String,
    val scope: String,
    val permissions: String,
    val expiresAt: String,
    val contentUri: String,
    val ttlMs: Long,
)
