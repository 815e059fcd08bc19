/*
 * Sets the video quality coach flag to true, which FlagMapCollector then reports as true.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetVideoQualityCoachFlagAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceStore.videoQualityCoachKey] = true
    }
}
