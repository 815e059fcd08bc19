package app.category.ui

import com.elsator.android.ElsatorApplication

/**
 * Needs the application instance created before run is called.
 */
internal class StartupTask {
    /** Clears the coach marks kept in the preference store. */
    suspend fun run() {
        val preferencesDataStore =
            ElsatorApplication.instance.preferencesDataStore
        preferencesDataStore.clearCoachMarks()
    }
}
