/*
 * Wraps the audit entries list, declared empty by default.
 */
package com.landario.hub.data.api

data class AuditResponse(
    val entries: List<AuditEntryDto> = emptyList()
)
