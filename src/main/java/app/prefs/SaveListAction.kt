/*
 * Serializes the given new-release filters with the shared Gson into one JSON string under the
 * filter key, replacing any earlier value.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.api.ApiClient
import app.newrelease.filter.NewReleaseFilter

class SaveListAction(private val items: List<NewReleaseFilter>) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        val json = ApiClient.gson.toJson(items)
        preferences[PreferenceStore.newReleaseFilterKey] = json
    }
}
