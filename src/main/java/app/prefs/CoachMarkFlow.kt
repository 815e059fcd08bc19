package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Whether the time-spent event was already sent; false until markCoachShown or markTimeSpentSent. */
class CoachMarkFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it[PreferenceStore.timeSpentSentKey] ?: false) }
    }
}
