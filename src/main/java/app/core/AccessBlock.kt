package app.core

/**
 * A game's (or module's) access for this user, as game detail shows it: the header badge, the
 * primary action and the VIP feature row all follow it. AccessTask.resolveModuleAccess sets it.
 */
sealed class AccessBlock {
    /** Free access (FreeAccess). */
    object Owned : AccessBlock()

    /** VIP access (DefaultSingleton). */
    abstract class Vip : AccessBlock()

    /** An owned module gives access (app.core.OwnedModule). */
    abstract class OwnedModule : AccessBlock()

    /** Not known yet, or not known at all (UnknownBlock). */
    object Checking : AccessBlock()

    /** The server can't be reached; the access shown is not confirmed. */
    object OfflineCache : AccessBlock()

    /** VIP is required and the account has none (EmptyItem). */
    abstract class RequiresVip : AccessBlock()

    /** A module is required and not owned (NotOwnedModuleRequired). */
    abstract class RequiresModule : AccessBlock()

    /** The server refused access; reason is its code (NO_AUTH, EXPIRED ...) (Deny). */
    abstract class Denied : AccessBlock() {
        abstract val reason: String
    }
}
