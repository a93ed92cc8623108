package com.landario.hub.data.api

// ── Subtitles ───────────────────────────────────────────────────────────────

data class SubtitleFilesResponseDto(
    val ok: Boolean,
    val contentId: String,
    val releaseId: String,
    val count: Int,
    val files: List<SubtitleFileDto>
)
