/*
 * Offers two event streams, each a read-only view over a public mutable flow.
 */
package app.library

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LibraryEventBus {
    /**
     * No replay or buffer, so anything emitted while nobody collects is lost.
     */
    val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    val mutableSignals = MutableSharedFlow<Any>()
    val signals: SharedFlow<Any> = mutableSignals.asSharedFlow()
}
