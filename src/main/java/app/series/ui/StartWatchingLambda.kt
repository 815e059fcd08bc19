/*
 * Callback that passes each call on to the model's startWatchingListener.
 */
package app.series.ui

internal class StartWatchingLambda(
        private val model: EmptyLibraryModel
) : () -> Unit {
    override fun invoke() {

        model.startWatchingListener.invoke()

    }
}
