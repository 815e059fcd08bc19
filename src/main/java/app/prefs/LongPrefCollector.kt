/*
 * Forwards each Preferences snapshot downstream as the userTimeKey long, sending 0L whenever that
 * key is unset.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongPrefCollector(private val downstream: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PreferenceStore.userTimeKey] ?: 0L)
    }
}
