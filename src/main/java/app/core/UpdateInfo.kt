/*
 * Holds one pending update for a package, with its hash and text form written out by hand.
 */
package app.core

data class UpdateInfo(
    val packageName: String,
    val currentVersion: String,
    val newVersionCode: Long,
    val newVersion: String,
    val newReleaseId: String,
    val changelog: String?
) {
    // newVersion comes before newVersionCode here, unlike the constructor order
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, so the order of the fields
        // changes the result.
        var result = packageName.hashCode()
        result = 31 * result + currentVersion.hashCode()
        result = 31 * result + newVersion.hashCode()
        result = 31 * result + newVersionCode.hashCode()
        result = 31 * result + newReleaseId.hashCode()
        // A null changelog contributes 0 to the hash.
        return 31 * result + (changelog?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "UpdateInfo(packageName=$packageName, currentVersion=$currentVersion, newVersion=$newVersion, " +
            "newVersionCode=$newVersionCode, newReleaseId=$newReleaseId, changelog=$changelog)"
}
