package app.core

/** The account's VIP status: VipActiveState, VipExpired or FreeStatus. */
sealed class VipStatus
