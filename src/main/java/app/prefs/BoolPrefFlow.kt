/*
 * Exposes a Preferences flow as a Boolean flow: each collect feeds the source through a new
 * BoolPrefCollector around the caller's collector.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoolPrefFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BoolPrefCollector(collector))
    }
}
