package app.panel

/**
 * Holds the listener type that ContainerViewModelFactory casts a fragment to for PanelViewModel.
 */
class PanelModule {
    interface Listener
}
