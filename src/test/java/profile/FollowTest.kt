package profile

import app.creators.CreatorsFragment
import app.follow.ui.CreatorsListFragment
import app.follow.ui.FollowersFragment
import com.elsator.android.data.model.User
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Creators and follow: the creators list, follow and unfollow, and the followers and following lists. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FollowTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun creatorsListShowsTheBackendsCreators() {
        h.logIn()
        val main = h.main()
        val fragment = h.open(main, CreatorsFragment())
        h.waitUntil { fragment.adapter?.items?.isNotEmpty() == true }
        assertTrue(fragment.adapter!!.items.filterIsInstance<User>().isNotEmpty())
    }

    @Test
    fun followThenUnfollowChangesTheFollowingList() {
        h.logIn()
        val main = h.main()
        val pager = h.open(main, CreatorsListFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable("user", User(id = 1, name = "Asha Rao")); putInt("index", 0) }
        })
        val following = pager.childFragmentManager.fragments.filterIsInstance<FollowersFragment>().first { it.type == "following" }
        following.viewModel!!.followUnfollow(User(id = 3, name = "Meera"), "follow")
        h.waitUntil { h.call("GET", "api/v1/social/1/following/").contains("\"id\":3") }
        assertTrue(h.call("GET", "api/v1/social/1/following/").contains("\"id\":3"))

        following.viewModel!!.followUnfollow(User(id = 3, name = "Meera"), "unfollow")
        h.waitUntil { !h.call("GET", "api/v1/social/1/following/").contains("\"id\":3") }
        assertTrue(!h.call("GET", "api/v1/social/1/following/").contains("\"id\":3"))
    }
}
