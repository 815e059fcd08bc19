package profile

import app.notifications.NotificationCentreFragment
import com.elsator.android.data.model.NotificationCentre
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Notifications centre: the backend's notifications listed, and a tapped one marked read. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationsTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun listsTheNotificationsAndMarksATappedOneRead() {
        h.logIn()
        val main = h.main()
        val fragment = h.open(main, NotificationCentreFragment())
        val adapter = fragment.adapter!!
        h.waitUntil { adapter.items.isNotEmpty() }
        val items = adapter.items.filterIsInstance<NotificationCentre>()
        assertEquals(listOf("New episode", "Welcome!"), items.map { it.title })

        app.notifications.NotificationItemListener(fragment).onItemClick(0, adapter.items[0])
        assertTrue((adapter.items[0] as NotificationCentre).isRead)
    }
}
