package app.section

/**
 * Holds the listener type that ContainerViewModelFactory casts a fragment to for SectionViewModel.
 */
class SectionModule {
    interface Listener
}
