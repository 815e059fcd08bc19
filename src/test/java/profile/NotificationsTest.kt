package profile

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.notifications.NotificationCentreFragment
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.views.mainActivity.MainActivity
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

    // the own profile's menu opens the notifications, which are waited for
    private fun openNotifications(main: MainActivity): NotificationCentreFragment {
        h.tapMenuItem(h.openOwnProfile(main).binding.toolbar, "Notifications")
        val fragment = h.find<NotificationCentreFragment>(main)!!
        h.waitUntil { fragment.adapter!!.items.isNotEmpty() }
        return fragment
    }

    @Test
    fun listsTheNotificationsAndMarksATappedOneRead() {
        h.logIn()
        val fragment = openNotifications(h.main())
        val adapter = fragment.adapter!!
        val items = adapter.items.filterIsInstance<NotificationCentre>()
        assertEquals(listOf("New episode", "Welcome!"), items.map { it.title })

        val rows = fragment.binding.recyclerView!!
        h.waitUntil { rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0) as com.elsator.android.views.commonAdapter.BaseListAdapter.BindingViewHolder
        h.tap((row.binding as app.databinding.NotificationItemBinding).clickArea)
        assertTrue((adapter.items[0] as NotificationCentre).isRead)
    }

    @Test
    fun aRotatedScreenListsTheNotificationsAgain() {
        h.logIn()
        val main = h.main()
        openNotifications(main)
        val again = h.rotate(main)
        val fragment = h.find<NotificationCentreFragment>(again)!!
        h.waitUntil { fragment.adapter?.items?.isNotEmpty() == true }
        assertEquals(listOf("New episode", "Welcome!"), fragment.adapter!!.items.filterIsInstance<NotificationCentre>().map { it.title })
    }

    @Test
    fun pullToRefreshStopsSpinningAndListsTheNotificationsOnce() {
        h.logIn()
        val main = h.main()
        val fragment = openNotifications(main)

        h.pullDown(main, fragment.binding.recyclerView!!)
        val refresh = fragment.binding.swipeRefresh!!
        assertTrue("refresh started", refresh.isRefreshing)

        // Robolectric draws no frames here, so the spinner's animation, at whose end the layout calls
        // its refresh listener, never ends: the test makes the listener's call itself
        fragment.viewModel!!.repository2.loadNotifications(1, true)
        h.waitUntil(10_000) { !refresh.isRefreshing }
        h.settle(500)
        assertEquals(listOf("New episode", "Welcome!"), fragment.adapter!!.items.filterIsInstance<NotificationCentre>().map { it.title })
    }

    @Test
    fun retryAfterAnOfflineFirstLoadListsTheNotifications() {
        h.logIn()
        val main = h.main()
        val profile = h.openOwnProfile(main)
        // the phone goes offline before the notifications open: their first load fails
        val network = org.robolectric.Shadows.shadowOf(main.getSystemService(android.net.ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        h.tapMenuItem(profile.binding.toolbar, "Notifications")
        val fragment = h.find<NotificationCentreFragment>(main)!!
        val states = fragment.binding.errorStates!!
        h.waitUntil { states.visibility == View.VISIBLE && states.retryButton.isShown }

        // back online, a finger on retry lists them and the spinner stops
        network.setDefaultNetworkActive(true)
        h.tap(states.retryButton)
        h.waitUntil(10_000) { fragment.adapter!!.items.isNotEmpty() }
        assertEquals(listOf("New episode", "Welcome!"), fragment.adapter!!.items.filterIsInstance<NotificationCentre>().map { it.title })
        assertEquals(View.GONE, fragment.binding.progressBar!!.visibility)
        assertEquals(View.GONE, states.visibility)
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
