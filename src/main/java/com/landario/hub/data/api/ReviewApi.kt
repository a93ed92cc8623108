/*
 * Declares Retrofit suspend endpoints for reviews: authenticated calls to create and edit drafts,
 * submit, publish or return a review, grant reviewer permission and read private detail, plus two
 * public reads with no Authorization header. Every call returns a Retrofit Response, so error
 * statuses arrive as values to check, not as exceptions.
 */
package com.landario.hub.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReviewApi {

	/**
	 * The bearer string is sent as the Authorization header exactly as given, so the caller
	 * supplies any scheme prefix.
	 */
	@POST("api/v1/reviews")
	suspend fun createDraft(
		@Header("Authorization") bearer: String,
		@Body body: CreateDraftRequest
	): Response<CreateDraftResponse>

	@PUT("api/v1/reviews/{id}")
	suspend fun updateDraft(
		@Header("Authorization") bearer: String,
		@Path("id") reviewId: String,
		@Body body: UpdateDraftRequest
	): Response<UpdateDraftResponse>

	@POST("api/v1/reviews/{id}/submit")
	suspend fun submit(
		@Header("Authorization") bearer: String,
		@Path("id") reviewId: String
	): Response<StateTransitionResponse>

	@POST("api/v1/reviews/{id}/publish")
	suspend fun publish(
		@Header("Authorization") bearer: String,
		@Path("id") reviewId: String
	): Response<StateTransitionResponse>

	@POST("api/v1/reviews/{id}/return")
	suspend fun returnReview(
		@Header("Authorization") bearer: String,
		@Path("id") reviewId: String,
		@Body body: ReturnRequest
	): Response<StateTransitionResponse>

	@POST("api/v1/reviews/{id}/permissions")
	suspend fun grantReviewerPermission(
		@Header("Authorization") bearer: String,
		@Path("id") reviewId: String,
		@Body body: GrantReviewerRequest
	): Response<GrantReviewerResponse>

	@GET("api/v1/reviews/{id}")
	suspend fun getPrivateDetail(
		@Header("Authorization") bearer: String,
		@Path("id") reviewId: String
	): Response<ReviewDetailResponse>

	/**
	 * Retrofit leaves out a null appId or gameId query; the page defaults of 1 and 20 apply only
	 * when Kotlin callers omit them.
	 */
	@GET("api/v1/reviews/public")
	suspend fun getPublicFeed(
		@Query("appId") appId: String? = null,
		@Query("gameId") gameId: String? = null,
		@Query("page") page: Int = 1,
		@Query("pageSize") pageSize: Int = 20
	): Response<PublicFeedResponse>

	@GET("api/v1/reviews/public/{id}")
	suspend fun getPublicDetail(
		@Path("id") reviewId: String
	): Response<ReviewDetailResponse>
}
