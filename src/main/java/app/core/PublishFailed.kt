/*
 * Failure state of a publish, holding a message resource id and optional detail.
 */
package app.core

data class PublishFailed(
    val errorRes: Int,
    val failureDetail: String?,
) : PublishState() {
    override fun toString(): String = "Error(errorRes=$errorRes, failureDetail=$failureDetail)"
}
