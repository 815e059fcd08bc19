/*
 * Maps each preferences snapshot to whether the video quality coach flag is set. A missing flag
 * reads as false.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FlagMapCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val show = (value[PreferenceStore.videoQualityCoachKey]) == true
        downstream.emit(show)
    }
}
