/*
 * Holds the result of checking one catalog item's capabilities against a core set.
 */
package com.landario.hub.data.model

data class CapabilityAssessment(val itemId: String, val itemType: String, val name: String, val state: ItemCapabilityState, val reason: String?)
