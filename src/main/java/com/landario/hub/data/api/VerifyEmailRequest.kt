package com.landario.hub.data.api

// ── Account / Email Verification ────────────────────────────────────────────

data class VerifyEmailRequest(val email: String, val code: String)
