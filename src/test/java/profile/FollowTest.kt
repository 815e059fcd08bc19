package profile

import android.widget.TextView
import app.creators.CreatorsFragment
import app.follow.ui.CreatorsListFragment
import app.follow.ui.FollowAdapterListener
import app.follow.ui.FollowersFragment
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.UserListAdapter
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Creators and follow: the creators list, and follow then unfollow from a followers list's button. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FollowTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    /** The followers tab of the list that a tap on one's own profile's follower count opens. */
    private fun openFollowers(main: MainActivity): FollowersFragment {
        val profile = h.openOwnProfile(main)
        h.waitUntil { profile.binding.followerCountText.text.isNotEmpty() }
        h.tap(profile.binding.followerCountText)
        return followersOf(main)
    }

    private fun followersOf(main: MainActivity): FollowersFragment =
        h.find<CreatorsListFragment>(main)!!.childFragmentManager.fragments
            .filterIsInstance<FollowersFragment>().first { it.type == "followers" }

    @Test
    fun creatorsListShowsTheBackendsCreators() {
        h.logIn()
        val main = h.main()
        // The creators list is a tab of CategoriesFragment, which only the settings row "see_all_creators"
        // opens, and SettingsFragment's list holds no such row: added directly.
        val fragment = h.open(main, CreatorsFragment())
        h.waitUntil { fragment.adapter?.items?.isNotEmpty() == true }
        assertTrue(fragment.adapter!!.items.filterIsInstance<User>().isNotEmpty())
    }

    /** Built directly: the followers screen, the adapter's one caller, starts it with an empty list. */
    @Test
    fun aUserListBuiltWithUsersHoldsThem() {
        h.logIn()
        val users = arrayListOf<Any?>(User(id = 3, name = "Meera Iyer"), User(id = 4, name = "Vikram Shah"))
        val adapter = UserListAdapter(h.main(), users, "followers", FollowAdapterListener(FollowersFragment()))
        assertEquals(users, adapter.items)
    }

    @Test
    fun aRotatedScreenListsTheCreatorsAgain() {
        h.logIn()
        val main = h.main()
        // added directly, as in the case above
        val fragment = h.open(main, CreatorsFragment())
        h.waitUntil { fragment.adapter?.items?.isNotEmpty() == true }
        val again = h.rotate(main)
        val recreated = h.find<CreatorsFragment>(again)!!
        h.waitUntil { recreated.adapter?.items?.filterIsInstance<User>()?.isNotEmpty() == true }
    }

    @Test
    fun aRotatedScreenListsTheFollowersAgain() {
        h.logIn()
        val main = h.main()
        val followers = openFollowers(main)
        h.waitUntil { followers.adapter?.items?.isNotEmpty() == true }
        val again = h.rotate(main)
        val recreated = followersOf(again)
        h.waitUntil(10_000) { recreated.adapter?.items?.filterIsInstance<User>()?.isNotEmpty() == true }
    }

    @Test
    fun pullToRefreshListsTheFollowersOnce() {
        h.logIn()
        val main = h.main()
        val followers = openFollowers(main)
        h.waitUntil { followers.adapter?.items?.isNotEmpty() == true }

        h.pullDown(main, followers.binding.recyclerView!!)
        val refresh = followers.binding.swipeRefresh!!
        assertTrue("refresh started", refresh.isRefreshing)

        // Robolectric draws no frames here, so the spinner's animation, at whose end the layout calls
        // its refresh listener, never ends: the test makes the listener's call itself
        followers.viewModel!!.fetchFollowers(followers.userId, 1, followers.type)
        h.waitUntil(10_000) { !refresh.isRefreshing }
        h.settle(500)
        assertEquals(listOf("Vikram Shah", "Meera Iyer"), followers.adapter!!.items.filterIsInstance<User>().map { it.name })
    }

    @Test
    fun followThenUnfollowFromTheFollowersListsButton() {
        h.logIn()
        val main = h.main()
        val followers = openFollowers(main)
        val meera = { followers.adapter!!.items.indexOfFirst { (it as? User)?.id == 3 } }
        h.waitUntil { followers.adapter?.items?.isNotEmpty() == true }
        val rows = followers.binding.recyclerView!!
        fun row() = rows.findViewHolderForAdapterPosition(meera())!!.itemView

        // the name beside the button, not under it
        val name = row().findViewById<TextView>(R.id.tv_user)
        assertEquals("Meera Iyer", name.text.toString())
        h.assertApart(name, row().findViewById(R.id.action_button), row().findViewById(R.id.avatar))

        h.tap(row().findViewById(R.id.action_button))
        h.waitUntil { (followers.adapter!!.items[meera()] as User).isFollowed == true }
        assertTrue(h.call("GET", "api/v1/social/1/following/").contains("\"id\":3"))

        h.tap(row().findViewById(R.id.action_button))
        h.waitUntil { (followers.adapter!!.items[meera()] as User).isFollowed == false }
        assertTrue(!h.call("GET", "api/v1/social/1/following/").contains("\"id\":3"))
    }
}
