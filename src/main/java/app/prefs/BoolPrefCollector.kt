/*
 * Forwards each Preferences snapshot downstream as the categoryCoachMarkKey boolean, sending false
 * whenever that key is unset.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BoolPrefCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PreferenceStore.categoryCoachMarkKey] ?: false)
    }
}
