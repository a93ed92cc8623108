/*
 * Server reply after a draft edit, with its new revision identifier.
 */
package com.landario.hub.data.api

data class UpdateDraftResponse(val id: String, val updatedAt: String, val revisionId: String)
