/*
 * Holds review id, reviewer account id and grant time, all as plain strings.
 */
package com.landario.hub.data.api

data class GrantReviewerResponse(
    val reviewId: String,
    val reviewerAccountId: String,
    val grantedAt: String,
)
