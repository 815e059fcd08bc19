package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.api.ApiClient
import com.elsator.android.data.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored user, decoded from its JSON, or null when none is stored. */
class StateFlowSource(private val source: Flow<Preferences>) : Flow<User?> {
    override suspend fun collect(collector: FlowCollector<User?>) {
        source.collect { preferences ->
            val json = preferences[PreferenceStore.userKey]
            collector.emit(if (json.isNullOrBlank()) null else ApiClient.gson.fromJson(json, User::class.java))
        }
    }
}
