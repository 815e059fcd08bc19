/*
 * Sets the time-spent-sent flag to true in the mutable preferences passed in.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetOtherFlagTrueAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceStore.timeSpentSentKey] = true
    }
}
