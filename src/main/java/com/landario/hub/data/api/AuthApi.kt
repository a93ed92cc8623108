/*
 * Retrofit declarations for the authentication endpoints under api/v1/auth. Each call suspends and
 * returns the raw Response, so callers check the status and read error bodies themselves. The me
 * and logout calls take the whole Authorization header value, so the caller supplies any scheme
 * prefix.
 */
package com.landario.hub.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {

    @POST("api/v1/auth/register")
    suspend fun register(@Body body: RegisterRequest): Response<RegisterResponse>

    @POST("api/v1/auth/login")
    suspend fun login(@Body body: LoginRequest): Response<LoginResponse>

    @GET("api/v1/auth/me")
    suspend fun me(@Header("Authorization") bearer: String): Response<MeResponse>

    @POST("api/v1/auth/verify-email")
    suspend fun verifyEmail(@Body body: VerifyEmailRequest): Response<VerifyEmailResponse>

    @POST("api/v1/auth/reset/request")
    suspend fun resetRequest(@Body body: ResetRequestBody): Response<ResetRequestResponse>

    @POST("api/v1/auth/reset/confirm")
    suspend fun resetConfirm(@Body body: ResetConfirmBody): Response<ResetConfirmResponse>

    @POST("api/v1/auth/logout")
    suspend fun logout(@Header("Authorization") bearer: String): Response<LogoutResponse>
}
