package app.core

/** Package không thuộc phân loại đã biết. */
data class UnknownPackage(val packageName: String) {
    /**
     * Overrides the data-class default, so the text reads Unknown(...) rather than using the class
     * name.
     */
    override fun toString(): String = "Unknown(packageName=$packageName)"
}
