/*
 * Declares catalog requests for a game's modules and a release's features, each returned as a
 * Retrofit Response.
 */
package com.landario.hub.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GameModuleApi {
    /**
     * includeHidden is non-null, so it is always sent, as false by default.
     */
    @GET("api/v1/catalog/games/{gameId}/modules")
    suspend fun getGameModules(
        @Path("gameId") gameId: String,
        @Query("includeHidden") includeHidden: Boolean = false
    ): Response<GameModulesResponse>

    @GET("api/v1/catalog/features")
    suspend fun getReleaseFeatures(@Query("releaseId") releaseId: String): Response<ReleaseFeaturesResponse>
}
