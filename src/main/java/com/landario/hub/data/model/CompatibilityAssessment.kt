/*
 * Holds the result of checking one app against the client's SDK level and ABIs.
 */
package com.landario.hub.data.model

data class CompatibilityAssessment(val itemId: String, val itemType: String, val name: String, val state: ItemCompatibilityState, val reason: String?)
