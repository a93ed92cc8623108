package app.core

/**
 * A module card's status (ModuleCard): whether the module runs here, and what its button does,
 * with the button's label. The statuses are the objects and classes below.
 */
sealed class Entitlement(val label: String)

/** The module runs on this device. */
object CompatibleStatus : Entitlement("")

/** The module can't run on this device: reason says why. */
data class IncompatibleStatus(val reason: String) : Entitlement("Không tương thích")

/** Nothing to do with the module (incompatible, or not owned and not sold as a module). */
object AvailableStatus : Entitlement("Không khả dụng")

/** A module sold on its own that the account does not own. */
object NotOwnedStatus : Entitlement("Chưa sở hữu")

/** Owned, and a newer version is out. */
object UpdateAvailableStatus : Entitlement("Cập nhật")

/** Owned and not on this device yet. */
object OwnedNotDownloadedStatus : Entitlement("Tải về")

/** Owned and installed here. */
object OwnedLocalStatus : Entitlement("Đã cài đặt")
