package app.core

/** No VIP: the account has the free tier only. */
data object FreeStatus : VipStatus()
