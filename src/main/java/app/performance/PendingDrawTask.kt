package app.performance

// Step 0 reports the end of the first draw, step 1 detaches the draw listener.
class PendingDrawTask(private val listener: FirstDrawListener, private val step: Int) :
    Runnable {
    override fun run() {
        // Step values other than 0 and 1 do nothing.
        when (this.step) {
            0 -> {
                this.listener.callback.onDrawingFinish()
            }

            1 -> {
                // Removing from a dead ViewTreeObserver throws IllegalStateException, so removal
                // is skipped.
                if (listener.view.viewTreeObserver.isAlive) {
                    listener.view.viewTreeObserver.removeOnDrawListener(listener)
                }
            }
        }
    }
}
