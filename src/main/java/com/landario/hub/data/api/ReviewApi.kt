package com.landario.hub.data.api

import app.core.ApiResult
import core.HttpGet
import core.HttpPost
import core.HttpPut
import retrofit2.http.Header as NamedTag
import app.core.bw
import app.core.p3
import app.core.vu

interface ReviewApi {

	@HttpPost("api/v1/reviews")
	suspend fun createDraft(
		@NamedTag("Authorization") bearer: String,
		@p3 body: CreateDraftRequest
	): ApiResult<CreateDraftResponse>

	@HttpPut("api/v1/reviews/{id}")
	suspend fun updateDraft(
		@NamedTag("Authorization") bearer: String,
		@vu("id") reviewId: String,
		@p3 body: UpdateDraftRequest
	): ApiResult<UpdateDraftResponse>

	@HttpPost("api/v1/reviews/{id}/submit")
	suspend fun submit(
		@NamedTag("Authorization") bearer: String,
		@vu("id") reviewId: String
	): ApiResult<StateTransitionResponse>

	@HttpPost("api/v1/reviews/{id}/publish")
	suspend fun publish(
		@NamedTag("Authorization") bearer: String,
		@vu("id") reviewId: String
	): ApiResult<StateTransitionResponse>

	/**
	 * Unlike submit and publish, returning a review also sends a ReturnRequest body.
	 */
	@HttpPost("api/v1/reviews/{id}/return")
	suspend fun returnReview(
		@NamedTag("Authorization") bearer: String,
		@vu("id") reviewId: String,
		@p3 body: ReturnRequest
	): ApiResult<StateTransitionResponse>

	@HttpPost("api/v1/reviews/{id}/permissions")
	suspend fun grantReviewerPermission(
		@NamedTag("Authorization") bearer: String,
		@vu("id") reviewId: String,
		@p3 body: GrantReviewerRequest
	): ApiResult<GrantReviewerResponse>

	@HttpGet("api/v1/reviews/{id}")
	suspend fun getPrivateDetail(
		@NamedTag("Authorization") bearer: String,
		@vu("id") reviewId: String
	): ApiResult<ReviewDetailResponse>

	/**
	 * Needs no bearer token, unlike the private calls. appId and gameId default to null, and
	 * paging defaults to page 1 with 20 items per page.
	 */
	@HttpGet("api/v1/reviews/public")
	suspend fun getPublicFeed(
		@bw("appId") appId: String? = null,
		@bw("gameId") gameId: String? = null,
		@bw("page") page: Int = 1,
		@bw("pageSize") pageSize: Int = 20
	): ApiResult<PublicFeedResponse>

	/**
	 * Public counterpart of getPrivateDetail, called without an Authorization bearer.
	 */
	@HttpGet("api/v1/reviews/public/{id}")
	suspend fun getPublicDetail(
		@vu("id") reviewId: String
	): ApiResult<ReviewDetailResponse>
}
