// The retry and refresh actions of Discover's and the installed list's catalogue states: load the catalogue again from the server.
package app.core

class ViewModelAction(private val viewModel: DiscoverViewModel, @Suppress("UNUSED_PARAMETER") kind: Byte) : () -> Unit {
    override fun invoke() = viewModel.load(forceRefresh = true)
}
