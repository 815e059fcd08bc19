package app.widget

import androidx.lifecycle.ViewModel

/**
 * The view model ContainerViewModelFactory builds for a fragment that is a WidgetModule.Listener.
 */
class WidgetViewModel(private val listener: WidgetModule.Listener) : ViewModel()
