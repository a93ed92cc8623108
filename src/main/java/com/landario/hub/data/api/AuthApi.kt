package com.landario.hub.data.api

import app.core.ApiResult
import app.core.BodyParam
import app.core.GetEndpoint
import app.core.HeaderParam
import app.core.PostEndpoint

interface AuthApi {

    @PostEndpoint("api/v1/auth/register")
    suspend fun register(@BodyParam body: RegisterRequest): ApiResult<RegisterResponse>

    @PostEndpoint("api/v1/auth/login")
    suspend fun login(@BodyParam body: LoginRequest): ApiResult<LoginResponse>

    /**
     * bearer is sent verbatim as the Authorization header, so callers must include the scheme
     * prefix themselves. The same applies to logout.
     */
    @GetEndpoint("api/v1/auth/me")
    suspend fun me(@HeaderParam("Authorization") bearer: String): ApiResult<MeResponse>

    @PostEndpoint("api/v1/auth/verify-email")
    suspend fun verifyEmail(@BodyParam body: VerifyEmailRequest): ApiResult<VerifyEmailResponse>

    @PostEndpoint("api/v1/auth/reset/request")
    suspend fun resetRequest(@BodyParam body: ResetRequestBody): ApiResult<ResetRequestResponse>

    @PostEndpoint("api/v1/auth/reset/confirm")
    suspend fun resetConfirm(@BodyParam body: ResetConfirmBody): ApiResult<ResetConfirmResponse>

    @PostEndpoint("api/v1/auth/logout")
    suspend fun logout(@HeaderParam("Authorization") bearer: String): ApiResult<LogoutResponse>
}
