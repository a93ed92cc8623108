package app.core

class OwnedModule(
    val moduleId: String,
) : AccessBlock.OwnedModule() {
    /**
     * Equality and hash use only moduleId, so instances with the same id match as keys.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is app.core.OwnedModule) return false
        val n = other
        if (moduleId != n.moduleId) return false
        return true
    }
    override fun hashCode(): Int {
        return moduleId.hashCode()
    }
    override fun toString(): String {
        var r0 = ""
        r0 += "OwnedModule(moduleId="
        r0 += moduleId
        r0 += ")"
        return r0
    }
}
