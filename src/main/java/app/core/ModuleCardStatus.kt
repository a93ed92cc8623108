package app.core

/**
 * A module card's status (ModuleCard): whether the module runs here, and what its button does,
 * with the button's label. The statuses are the objects and classes below.
 */
sealed class ModuleCardStatus(val label: String)

/** The module runs on this device. */
object CompatibleStatus : ModuleCardStatus("")

/** The module can't run on this device: reason says why. */
data class IncompatibleStatus(val reason: String) : ModuleCardStatus("Không tương thích")

/** Nothing to do with the module (incompatible, or not owned and not sold as a module). */
object UnavailableStatus : ModuleCardStatus("Không khả dụng")

/** A module sold on its own that the account does not own. */
object NotOwnedStatus : ModuleCardStatus("Chưa sở hữu")

/** Owned, and a newer version is out. */
object UpdateAvailableStatus : ModuleCardStatus("Cập nhật")

/** Owned and not on this device yet. */
object OwnedNotDownloadedStatus : ModuleCardStatus("Tải về")

/** Owned and installed here. */
object OwnedLocalStatus : ModuleCardStatus("Đã cài đặt")
