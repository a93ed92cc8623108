package app.core

data class LoadedModules(val modules: List<ModulesRepository.RemoteModule>) : AbstractBase2() {
    /**
     * Prints as Loaded(...) instead of the data class default name.
     */
    override fun toString(): String = "Loaded(modules=$modules)"
}
