package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** How often each category (by slug) was opened, decoded from its JSON; empty when none is stored. */
class CategoryCountFlow(private val source: Flow<Preferences>) : Flow<HashMap<String, Int>> {
    override suspend fun collect(collector: FlowCollector<HashMap<String, Int>>) {
        source.collect { preferences ->
            val json = preferences[PreferenceStore.categoryOpenCountKey]
            val counts: HashMap<String, Int>? =
                if (json.isNullOrBlank()) null else ApiClient.gson.fromJson(json, CategoryCountTypeToken().type)
            collector.emit(counts ?: HashMap())
        }
    }
}
