package app.widget

import androidx.lifecycle.ViewModel

/**
 * The view model ContainerViewModelFactory builds for a fragment that is a WidgetListModule.Listener.
 */
class WidgetListViewModel(private val listener: WidgetListModule.Listener) : ViewModel()
