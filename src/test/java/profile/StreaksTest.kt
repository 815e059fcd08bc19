/*
 * A data-only streak push is fed to the messaging service, and the notification it posts is read
 * from the shadow NotificationManager. Robolectric starts no activities by itself, so the test
 * launches the push's saved intent, and then the StreaksActivity intent that the main screen
 * started. The screen's title, count and seven day cells are checked against what the backend
 * returns for the seed user.
 */
package profile

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.messaging.MyFirebaseMessagingService
import com.elsator.android.views.streaks.StreaksActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Streaks: the streak push opens the screen, which shows the user's streak as the backend computes it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StreaksTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun theStreakPushOpensTheStreakAsTheBackendComputesIt() {
        h.logIn()
        val manager = h.app.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // setupService creates the service through its lifecycle before the message is handed to
        // it.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("elsator@fcm").setData(mapOf("type" to "streak", "title" to "Keep your streak",
                "message" to "Watch an episode today", "uri" to "https://elsator.example/streaks", "notification_id" to "31")).build())
        // The notification may be posted after a background step, so the test waits for it.
        h.waitUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        // single fails unless exactly one notification was posted.
        val push: Notification = shadowOf(manager).allNotifications.single()

        // a tap on the push: the main screen it names, which opens the streaks
        val tapped = shadowOf(push.contentIntent).savedIntent
        val main = h.app.launch(tapped)
        // Drains every activity the main screen started, until the shadow returns null.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val activity = h.app.launch(started.first { it.component?.className == StreaksActivity::class.java.name }) as StreaksActivity
        h.waitUntil { activity.findViewById<AppCompatTextView>(R.id.title_text).text.isNotEmpty() }
        assertEquals("Start your streak today", activity.findViewById<AppCompatTextView>(R.id.title_text).text.toString())
        // The seed user has no streak yet, so the backend gives a count of 0.
        assertEquals("0", activity.findViewById<AppCompatTextView>(R.id.count_view).text.toString())
        val days = activity.findViewById<RecyclerView>(R.id.days_recycler)
        // The adapter has one item for each of the seven days.
        assertEquals(7, ProfilePartHarness.itemCount(days))
        // each day its own cell, side by side
        h.waitUntil { days.childCount == 7 }
        val cells = (0 until 7).map { days.getChildAt(it) }
        // Each cell must have a width and be narrower than a third of the list, so the days sit
        // side by side rather than each filling a row.
        assertTrue(cells.all { it.width in 1 until days.width / 3 })
        h.assertApart(*cells.toTypedArray())
        // The first cell is labelled day "1".
        assertEquals("1", cells[0].findViewById<AppCompatTextView>(R.id.tv_day).text.toString())
    }
}
