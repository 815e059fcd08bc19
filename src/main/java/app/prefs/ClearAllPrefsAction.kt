/*
 * Removes every entry from the mutable preferences it is given.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class ClearAllPrefsAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}
