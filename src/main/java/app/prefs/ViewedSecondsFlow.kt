package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Seconds of video watched so far; 0 until the first count. */
class ViewedSecondsFlow(private val source: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { collector.emit(it[PreferenceStore.totalViewedSecondsKey] ?: 0) }
    }
}
