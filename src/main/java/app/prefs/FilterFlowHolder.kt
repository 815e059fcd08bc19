/*
 * Turns each preferences snapshot into the saved new-release filter list, decoding the stored JSON
 * with the shared Gson and ItemListType's type.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.api.ApiClient
import app.newrelease.filter.NewReleaseFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The saved new-release filters, an empty list when none are saved. */
class FilterFlowHolder(private val source: Flow<Preferences>) : Flow<List<NewReleaseFilter>> {
    override suspend fun collect(collector: FlowCollector<List<NewReleaseFilter>>) {
        source.collect { preferences ->
            val json = preferences[PreferenceStore.newReleaseFilterKey]
            // A missing or blank entry skips decoding and becomes an empty list below, so
            // collectors never receive null.
            val filters: List<NewReleaseFilter>? =
                if (json.isNullOrBlank()) null else ApiClient.gson.fromJson(json, ItemListType().type)
            collector.emit(filters ?: emptyList())
        }
    }
}
