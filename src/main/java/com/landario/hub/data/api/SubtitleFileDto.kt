/*
 * Describes one subtitle file: name, byte size, SHA-256 string, MIME type and language, all
 * required.
 */
package com.landario.hub.data.api

data class SubtitleFileDto(
    val id: String,
    val fileName: String,
    val sizeBytes: Long,
    val sha256Hex: String,
    val mimeType: String,
    val language: String
)
