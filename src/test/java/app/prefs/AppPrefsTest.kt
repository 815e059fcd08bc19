/*
 * Writes values through AppPrefs, SharedPrefsHelper and the application's preferences data store,
 * then reads them back by a separate path to confirm they were stored. The three tests cover the
 * once-a-day paywall date, the staging server choice with its URL, and the mark that a time-spent
 * event was sent.
 */
package app.prefs

import app.error.ServerEnvironmentRepository
import com.elsator.android.ElsatorApplication
import config.Environment
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Values written through AppPrefs are there for a later, separate read.
 */
@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {
    @Test
    fun dailyPaywallDateIsTodayUntilReset() {
        AppPrefs.saveDailyPaywallShownDate()

        // The date is formatted as yyyy-MM-dd in the default time zone, so a run that crosses
        // midnight between the save and this check would fail.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), SharedPrefsHelper.prefs.getString("daily_paywall_shown_date", null))
        assertTrue(AppPrefs.isToday("daily_paywall_shown_date"))
        AppPrefs.resetDailyPaywall()
        assertFalse(AppPrefs.isToday("daily_paywall_shown_date"))
    }

    @Test
    fun stagingServerChoiceIsReadBackByANewRepository() {
        AppPrefs.backend.setServerEnvironment(Environment.STAGING)
        SharedPrefsHelper.putStringCommit(AppPrefs.stagingUrlKey, "http://127.0.0.1:8123/")

        // A new repository over the same helper shows that the environment choice is read from
        // storage, not held only in the AppPrefs.backend instance.
        val fresh = ServerEnvironmentRepository(SharedPrefsHelper)
        assertEquals(Environment.STAGING, fresh.getServerEnvironment())
        assertEquals("http://127.0.0.1:8123/", AppPrefs.backend.getBaseUrl())
    }

    // Nothing on a screen marks the time-spent event sent today, so the store is called directly.
    @Test
    fun timeSpentSentIsReadBackAsSent() = runBlocking {
        val store = ElsatorApplication.instance.preferencesDataStore
        store.markTimeSpentSent()

        // first() takes each flow's current value once. The mark shows up on coachMarkFlow and
        // leaves videoQualityFlow false.
        assertTrue(store.coachMarkFlow.first())
        assertFalse(store.videoQualityFlow.first())
    }
}
