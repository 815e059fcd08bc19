package app.section

import androidx.lifecycle.ViewModel

/**
 * The view model ContainerViewModelFactory builds for a fragment that is a SectionModule.Listener.
 */
class SectionViewModel(private val listener: SectionModule.Listener) : ViewModel()
