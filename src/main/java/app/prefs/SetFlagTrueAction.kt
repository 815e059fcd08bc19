/*
 * Sets the category coach mark flag to true in the mutable preferences passed in.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class SetFlagTrueAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceStore.categoryCoachMarkKey] = true
    }
}
