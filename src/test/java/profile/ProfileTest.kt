package profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.follow.ui.CreatorsListFragment
import app.follow.ui.FollowersFragment
import app.notifications.NotificationCentreFragment
import app.profile.ProfileFragment
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.data.model.Series
import com.elsator.android.views.editProfile.EditProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Profile: one's own (from the home header) and another creator's, with their series and their
 * followers; edit profile with a cropped picture; an empty name refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun anotherCreatorsProfileShowsTheirSeriesAndFollowToggles() {
        h.logIn()
        val main = h.main()
        val fragment = h.open(main, ProfileFragment.newInstance(2, "home", null))
        h.waitUntil { fragment.binding.nameText.text.isNotEmpty() && ((fragment.seriesFragment!!.gridAdapter ?: fragment.seriesFragment!!.listAdapter)?.items?.isNotEmpty() == true) }
        assertEquals("Vikram Shah", fragment.binding.nameText.text.toString())
        val series = (fragment.seriesFragment!!.gridAdapter ?: fragment.seriesFragment!!.listAdapter)!!.items.filterIsInstance<Series>()
        assertTrue(series.isNotEmpty())

        fragment.binding.followButton.performClick()
        h.waitUntil { h.call("GET", "api/v1/social/1/following/").contains("\"id\":2") }
        assertTrue(h.call("GET", "api/v1/social/1/following/").contains("\"id\":2"))
    }

    private fun series(fragment: ProfileFragment) =
        (fragment.seriesFragment!!.gridAdapter ?: fragment.seriesFragment!!.listAdapter)?.items?.filterIsInstance<Series>().orEmpty()

    /** The followers tab the profile's follower count opens. */
    private fun followers(main: com.elsator.android.views.mainActivity.MainActivity, fragment: ProfileFragment): FollowersFragment {
        fragment.binding.followerCountText.performClick()
        h.settle()
        val list = h.find<CreatorsListFragment>(main)!!
        return list.childFragmentManager.fragments.filterIsInstance<FollowersFragment>().first { it.type == "followers" }
    }

    @Test
    fun ownProfileFromTheHomeHeaderShowsTheUsersSeriesFollowersAndMenu() {
        h.logIn()
        val main = h.main()
        h.find<home.tabs.HomeFragment>(main)!!.binding.profileImage.performClick()
        h.settle()
        val fragment = h.find<ProfileFragment>(main)!!
        h.waitUntil { fragment.binding.nameText.text.isNotEmpty() && series(fragment).isNotEmpty() }
        // the name as the backend has it now (the edit test of this class may have changed it)
        assertTrue(h.call("GET", "api/v1/users/me/").contains("\"name\":\"${fragment.binding.nameText.text}\""))
        assertEquals(android.view.View.GONE, fragment.binding.followButton.visibility)
        assertEquals(setOf("interview-ready", "resume-that-works"), series(fragment).map { it.slug }.toSet())

        val followers = followers(main, fragment)
        h.waitUntil { followers.adapter?.items?.isNotEmpty() == true }
        assertEquals(listOf("Vikram Shah", "Meera Iyer"), followers.adapter!!.items.filterIsInstance<User>().map { it.name })

        fragment.binding.toolbar.menu.performIdentifierAction(R.id.menuNotification, 0)
        h.settle()
        assertTrue(h.find<NotificationCentreFragment>(main) != null)
    }

    @Test
    fun aCreatorWithNoFollowersShowsTheEmptyList() {
        h.logIn()
        val main = h.main()
        val fragment = h.open(main, ProfileFragment.newInstance(3, "home", null))
        h.waitUntil { fragment.binding.nameText.text.isNotEmpty() }
        val followers = followers(main, fragment)
        h.waitUntil { followers.binding.errorStates?.visibility == android.view.View.VISIBLE }
        assertEquals(0, followers.adapter!!.items.count { it is User })
    }

    @Test
    fun editProfileSavesNameAndBioWithACroppedPicture() {
        h.logIn()
        val activity = h.app.launch(EditProfileActivity.newIntent(h.app.context, "profile")) as EditProfileActivity
        val picture = java.io.File(activity.cacheDir, "pick.png").apply {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        android.app.Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, 123, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.elsator.android.imagecropper.CropImageActivity", crop.intent.component!!.className)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
            Intent().putExtra("path", picture.path).putExtra("image_uri", Uri.fromFile(picture)))

        activity.binding.nameEt.setTitle("Asha R")
        activity.binding.bioEt.setTitle("Coach and mentor")
        activity.binding.btnSubmit.performClick()
        h.waitUntil { activity.isFinishing }
        val me = h.call("GET", "api/v1/users/me/")
        assertTrue(me.contains("\"name\":\"Asha R\"") && me.contains("Coach and mentor") && me.contains("avatar-1-"))
    }

    @Test
    fun anEmptyNameIsRefused() {
        h.logIn()
        val activity = h.app.launch(EditProfileActivity.newIntent(h.app.context, "subscribe")) as EditProfileActivity
        activity.binding.nameEt.setTitle("")
        activity.binding.btnSubmit.performClick()
        h.settle()
        assertEquals("Please enter your name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(h.call("GET", "api/v1/users/me/").contains("\"name\":\"Asha Rao\""))
    }
}
