/*
 * A subtype of AccessBlock.OwnedModule that behaves as a value: equality and hash depend only on
 * moduleId, so two instances with the same id match in sets, maps and comparisons.
 */
package app.core

class OwnedModule(
    val moduleId: String,
) : AccessBlock.OwnedModule() {
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is app.core.OwnedModule) return false
        if (moduleId != other.moduleId) return false
        return true
    }
    override fun hashCode(): Int {
        return moduleId.hashCode()
    }
    override fun toString(): String {
        var text = ""
        text += "OwnedModule(moduleId="
        text += moduleId
        text += ")"
        return text
    }
}
