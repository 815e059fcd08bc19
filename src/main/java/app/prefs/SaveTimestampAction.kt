/*
 * Records the current wall-clock time in milliseconds under the user time key that
 * DayElapsedCollector reads.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SaveTimestampAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceStore.userTimeKey] = System.currentTimeMillis()
    }
}
