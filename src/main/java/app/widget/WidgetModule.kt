package app.widget

/**
 * Holds the listener type that ContainerViewModelFactory casts a fragment to for WidgetViewModel.
 */
class WidgetModule {
    interface Listener
}
