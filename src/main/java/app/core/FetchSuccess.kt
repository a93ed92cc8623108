/*
 * Holds result data as an AbstractBase that compares by data, while its hash and text include a
 * fixed fromCache of false.
 */
package app.core

class FetchSuccess(val data: Any?) : AbstractBase() {
    override fun equals(other: Any?): Boolean = this === other || (other is FetchSuccess && data == other.data)
    override fun hashCode(): Int = (data?.hashCode() ?: 0) * 31 + false.hashCode()
    override fun toString(): String = "Success(data=$data, fromCache=false)"
}
