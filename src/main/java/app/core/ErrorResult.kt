package app.core

/** A failed review call: why (code) and the detail to show (error). */
data class ErrorResult(val code: ReviewFailureCode, val error: String?) : ErrorState
