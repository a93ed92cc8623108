package app.core

/** The base of Denied (a download refusal with its ErrorCode), the first commit's copy of EntitlementResult's denial. */
abstract class FetchResult
