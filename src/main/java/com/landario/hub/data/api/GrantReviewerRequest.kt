/*
 * Wraps one reviewer account id as an immutable request value.
 */
package com.landario.hub.data.api

data class GrantReviewerRequest(val reviewerAccountId: String)
