/*
 * Holds an installed SHA-256 string; data class equality compares only it.
 */
package app.core

data class SameLineage(val installedSha256: String)
