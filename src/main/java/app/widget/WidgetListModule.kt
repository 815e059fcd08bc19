package app.widget

/**
 * Holds the listener type that ContainerViewModelFactory casts a fragment to for WidgetListViewModel.
 */
class WidgetListModule {
    interface Listener
}
