/*
 * An AccessBlock.RequiresModule case that carries the id of the required module.
 */
package app.core

data class NotOwnedModuleRequired(val moduleId: String) : AccessBlock.RequiresModule()
