package app.core

/** What a locked feature needs. */
enum class VipRequirement { NEEDS_VIP }
