package app.core

/** The base of Denied (a download refusal with its ErrorCode), a copy of EntitlementResult's denial. */
abstract class FetchResult
