/*
 * Body for requesting a content handle; ttlMs defaults to 1,800,000 ms, which is 30 minutes.
 */
package com.landario.hub.data.api

data class ContentHandleRequestDto(
    val contentId: String,
    val releaseId: String,
    val scope: String = "content",
    val permissions: String = "read",
    val ttlMs: Long = 1_800_000L,
)
