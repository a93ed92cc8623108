/*
 * Loaded variant of the modules UI state, carrying the entitlement list.
 */
package app.core

import com.landario.hub.data.api.ModuleEntitlementDto

data class LoadedModules(@JvmField val modules: List<ModuleEntitlementDto>) : ModulesUiState() {
    override fun toString(): String = "Loaded(modules=$modules)"
}
