package com.landario.hub.data.api

/**
 * Unchecked, so callers need not catch it; httpStatus stays null unless given.
 */
class CatalogApiException(
    val error: CatalogApiError,
    message: String,
    cause: Throwable? = null,
    val httpStatus: Int? = null,
) : RuntimeException(message, cause)
