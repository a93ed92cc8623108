/*
 * Declares the entitlement HTTP calls: the caller's entitlements and grant history, an admin audit
 * listing, and operator grant and revoke posts, each sending the Authorization value exactly as
 * given.
 */
package com.landario.hub.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface EntitlementApi {
    /**
     * Returning Response means non-2xx statuses come back as values rather than exceptions, so
     * callers check isSuccessful.
     */
    @GET("api/v1/entitlements")
    suspend fun getEntitlements(@Header("Authorization") bearer: String): Response<EntitlementsResponse>

    /**
     * Offset paging: a null accountId omits the filter; the first page is limit 50, offset 0, and
     * the next is offset 50.
     */
    @GET("api/v1/admin/entitlements/audit")
    suspend fun audit(
        @Header("Authorization") bearer: String,
        @Query("accountId") accountId: String? = null,
        @Query("limit") limit: Int = 50,
        @Query("offset") offset: Int = 0
    ): Response<AuditResponse>

    /**
     * Cursor paging: a null before omits the parameter and fetches the first page of up to 20.
     */
    @GET("api/v1/entitlements/audit")
    suspend fun getGrantHistory(
        @Header("Authorization") bearer: String,
        @Query("limit") limit: Int = 20,
        @Query("before") before: String? = null
    ): Response<GrantHistoryResponse>

    @POST("api/v1/operator/entitlements/grant")
    suspend fun grant(
        @Header("Authorization") bearer: String,
        @Body body: GrantRequest
    ): Response<GrantResponse>

    @POST("api/v1/operator/entitlements/revoke")
    suspend fun revoke(
        @Header("Authorization") bearer: String,
        @Body body: RevokeRequest
    ): Response<RevokeResponse>
}
