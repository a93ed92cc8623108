package com.landario.hub.data.api

import app.core.bu
import app.core.bw
import app.core.oi
import app.core.p3
import app.core.sx
import app.core.vu

/**
 * Every call returns sx, not the content DTOs, so callers read the result themselves.
 */
interface ContentAccessApi {
    @bu("api/v1/content/request")
    suspend fun requestHandle(@p3 request: ContentHandleRequestDto): sx<ContentHandleResponseDto>

    @oi("api/v1/content/{handleId}/validate")
    suspend fun validateHandle(@vu("handleId") handleId: String): sx<ContentValidateResponseDto>

    @bu("api/v1/content/{handleId}/revoke")
    suspend fun revokeHandle(@vu("handleId") handleId: String): sx<Unit>

    /**
     * Listing subtitles takes a handleId as well as the contentId path value.
     */
    @oi("api/v1/subtitles/{contentId}/files")
    suspend fun listSubtitleFiles(
        @vu("contentId") contentId: String,
        @bw("handleId") handleId: String,
    ): sx<SubtitleFilesResponseDto>
}
