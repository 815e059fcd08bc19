package app.panel

import androidx.lifecycle.ViewModel

/**
 * The view model ContainerViewModelFactory builds for a fragment that is a PanelModule.Listener.
 */
class PanelViewModel(private val listener: PanelModule.Listener) : ViewModel()
