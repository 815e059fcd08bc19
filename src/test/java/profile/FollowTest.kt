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

/** Creators and follow: the creators list, and follow then unfollow from a followers list's button. */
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
    fun followThenUnfollowFromTheFollowersListsButton() {
        h.logIn()
        val main = h.main()
        val pager = h.open(main, CreatorsListFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable("user", User(id = 1, name = "Asha Rao")); putInt("index", 1) }
        })
        val followers = pager.childFragmentManager.fragments.filterIsInstance<FollowersFragment>().first { it.type == "followers" }
        val meera = { followers.adapter!!.items.indexOfFirst { (it as? User)?.id == 3 } }
        h.waitUntil { followers.adapter?.items?.isNotEmpty() == true }
        fun tapFollow() {
            val rows = followers.binding.recyclerView!!
            rows.measure(0, 0); rows.layout(0, 0, 1080, 2400)
            rows.findViewHolderForAdapterPosition(meera())!!.itemView.findViewById<android.view.View>(com.elsator.android.R.id.action_button).performClick()
        }

        tapFollow()
        h.waitUntil { (followers.adapter!!.items[meera()] as User).isFollowed == true }
        assertTrue(h.call("GET", "api/v1/social/1/following/").contains("\"id\":3"))

        tapFollow()
        h.waitUntil { (followers.adapter!!.items[meera()] as User).isFollowed == false }
        assertTrue(!h.call("GET", "api/v1/social/1/following/").contains("\"id\":3"))
    }
}
