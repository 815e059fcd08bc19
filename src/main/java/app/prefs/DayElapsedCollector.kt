/*
 * Maps each preferences snapshot to whether at least 24 hours have passed since the stored user
 * time. A missing time reads as 0, so it counts as elapsed.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DayElapsedCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val lastTime = value[PreferenceStore.userTimeKey] ?: 0L
        val isDayElapsed = System.currentTimeMillis() - lastTime >= 24 * 60 * 60 * 1000  // 24 hours in milliseconds
        downstream.emit(isDayElapsed)
    }
}
