package app.category.ui

import android.os.Handler
import app.eventbus.EventWithArgs
import com.elsator.android.data.model.Show

/**
 * Mode 0 re-posts a mode 1 copy on the current thread's looper; any other mode applies the event.
 */
class ShowUpdateRunnable(
    private val event: EventWithArgs,
    private val fragment: CategoryFragment2,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            // First pass re-posts the update to run after a short delay
            0 -> Handler().postDelayed(ShowUpdateRunnable(event, fragment, 1), 200L)

            else -> {
                val items = event.items
                // Event types are matched by their ordinal
                when (event.eventType.ordinal) {
                    79, 100 -> {
                        // Nothing to update for these events
                    }

                    82 -> {
                        if (items.isNotEmpty()) {
                            // The first item must be a Show; the cast throws otherwise.
                            val show = items[0] as Show
                            val adapter = fragment.adapter
                            if (adapter != null) {
                                // HashMap lookup of the show's adapter position
                                if (adapter.showPositions.containsKey(show.slug)) {
                                    // Non-null because the key was just checked; the show goes as
                                    // payload for a partial rebind.
                                    val position = adapter.showPositions[show.slug]
                                    adapter.notifyItemChanged(position!!, show)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
