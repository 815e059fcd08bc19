package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences DataStore, kept in the file "elsator_preferences". */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "elsator_preferences")
