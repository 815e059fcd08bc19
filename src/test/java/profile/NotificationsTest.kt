package profile

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.notifications.NotificationCentreFragment
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.data.model.NotificationCentre
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Notifications centre: the backend's notifications listed, and a tapped one marked read; the main
 * screen's unread badge (the support chat's unread messages) shown from the start and cleared once read.
 */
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
        h.tapMenuItem(h.openOwnProfile(main).binding.toolbar, "Notifications")
        val fragment = h.find<NotificationCentreFragment>(main)!!
        val adapter = fragment.adapter!!
        h.waitUntil { adapter.items.isNotEmpty() }
        val items = adapter.items.filterIsInstance<NotificationCentre>()
        assertEquals(listOf("New episode", "Welcome!"), items.map { it.title })

        val rows = fragment.binding.recyclerView!!
        h.waitUntil { rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0) as com.elsator.android.views.commonAdapter.BaseListAdapter.BindingViewHolder
        h.tap((row.binding as app.databinding.NotificationItemBinding).clickArea)
        assertTrue((adapter.items[0] as NotificationCentre).isRead)
    }

    @Test
    fun mainScreenBadgeShowsTheUnreadCountUntilTheMessagesAreRead() {
        Freshchat.unreadCount = 3
        h.logIn()
        val main = h.main()
        val badge = main.binding.messageCountBadge
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("3", badge.text.toString())

        // a new message while the screen is open raises the count through the chat's broadcast
        Freshchat.unreadCount = 4
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent(Freshchat.FRESHCHAT_UNREAD_MESSAGE_COUNT_CHANGED))
        h.settle(200)
        assertEquals("4", badge.text.toString())

        val shown = Freshchat.conversationsShown
        h.tap(badge)
        h.settle(200)
        assertEquals(shown + 1, Freshchat.conversationsShown)
        assertEquals(View.GONE, badge.visibility)
        assertEquals(0, main.messageCount)
    }
}
