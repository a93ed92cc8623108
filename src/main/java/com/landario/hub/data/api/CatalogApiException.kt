package com.landario.hub.data.api

/**
 * Unchecked, so callers need not catch it; httpCode stays null unless given.
 */
class CatalogApiException(
    val error: CatalogApiError,
    message: String,
    cause: Throwable? = null,
    val httpCode: Int? = null,
) : RuntimeException(message, cause)
