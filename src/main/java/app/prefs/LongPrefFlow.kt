/*
 * Exposes a Preferences flow as a Long flow: each collect feeds the source through a new
 * LongPrefCollector around the caller's collector.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongPrefFlow(private val source: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(LongPrefCollector(collector))
    }
}
