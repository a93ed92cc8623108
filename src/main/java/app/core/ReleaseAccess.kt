package app.core

/** Who may download a release: VIP only or free, and the role rank it asks for. */
data class ReleaseAccess(val isVip: Boolean, val requiredRoleRank: Int)
