/*
 * Declares the Retrofit calls for content handles: request one for a content and release, validate
 * or revoke it by id, and list a content's subtitle files under a handle. Paths lack a leading
 * slash, so Retrofit resolves them against the base URL.
 */
package com.landario.hub.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call returns Response, not the content DTOs, so callers read the result themselves.
 */
interface ContentAccessApi {
    @POST("api/v1/content/request")
    suspend fun requestHandle(@Body request: ContentHandleRequestDto): Response<ContentHandleResponseDto>

    @GET("api/v1/content/{handleId}/validate")
    suspend fun validateHandle(@Path("handleId") handleId: String): Response<ContentValidateResponseDto>

    @POST("api/v1/content/{handleId}/revoke")
    suspend fun revokeHandle(@Path("handleId") handleId: String): Response<Unit>

    @GET("api/v1/subtitles/{contentId}/files")
    suspend fun listSubtitleFiles(
        @Path("contentId") contentId: String,
        @Query("handleId") handleId: String,
    ): Response<SubtitleFilesResponseDto>
}
