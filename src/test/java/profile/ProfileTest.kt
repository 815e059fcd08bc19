/*
 * Each test logs in as the seed's first user and drives the app through the harness against the
 * backend, then checks both the screens and the backend's answers to the same user's calls. A
 * creator's profile is reached in two ways: one's own, through the home header's picture, or
 * another's, through followersProfile, which chains openOwnProfile, followers and tapRow and then
 * waits for the new profile's name. Edit profile opens from the profile menu, except in the
 * empty-name test, which launches it with the "subscribe" source. The picker, crop and camera
 * steps are answered by hand through reflection and the Robolectric shadows.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.follow.ui.CreatorsListFragment
import app.follow.ui.FollowersFragment
import app.notifications.NotificationCentreFragment
import app.profile.ProfileFragment
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.data.model.Series
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Profile: one's own (from the home header) and another creator's (from one's followers), with
 * their series and their followers; edit profile from the profile menu, with a cropped picture; an
 * empty name refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own harness,
     * which tearDown closes.
     */
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    /**
     * Reads the items of whichever adapter the series child uses, the grid's first, then the
     * list's; with neither set, the result is an empty list. If seriesFragment is null, the !!
     * throws.
     */
    private fun series(fragment: ProfileFragment) =
        (fragment.seriesFragment!!.gridAdapter ?: fragment.seriesFragment!!.listAdapter)?.items?.filterIsInstance<Series>().orEmpty()

    /** The followers tab the profile's follower count opens. */
    private fun followers(main: MainActivity, fragment: ProfileFragment): FollowersFragment {
        // The count's text stays empty until the profile has loaded, so tapping it any earlier
        // would not open the followers list.
        h.waitUntil { fragment.binding.followerCountText.text.isNotEmpty() }
        h.tap(fragment.binding.followerCountText)
        val list = h.find<CreatorsListFragment>(main)!!
        // The list screen holds several FollowersFragment children told apart by their type; only
        // the one whose type is "followers" is taken.
        return list.childFragmentManager.fragments.filterIsInstance<FollowersFragment>().first { it.type == "followers" }
    }

    /** The profile of the follower named [name], opened by tapping their row in one's followers. */
    private fun followersProfile(main: MainActivity, name: String): ProfileFragment {
        val followers = followers(main, h.openOwnProfile(main))
        h.waitUntil { followers.adapter?.items?.isNotEmpty() == true }
        // indexOfFirst gives -1 when no row has that name, and then the !! in tapRow throws.
        h.tapRow(followers.binding.recyclerView!!, followers.adapter!!.items.indexOfFirst { (it as? User)?.name == name })
        val profile = h.find<ProfileFragment>(main)!!
        // find returns the last shown ProfileFragment, so waiting for the name makes sure it is
        // the follower's newly opened profile and not one's own.
        h.waitUntil { profile.binding.nameText.text.toString() == name }
        return profile
    }

    @Test
    fun anotherCreatorsProfileShowsTheirSeriesWithTitlesAndFollowToggles() {
        h.logIn()
        val main = h.main()
        val fragment = followersProfile(main, "Vikram Shah")
        h.waitUntil { series(fragment).isNotEmpty() }
        // another's profile, to a viewer without premium: the two-column grid, each cell with its title
        val grid = fragment.seriesFragment!!.binding.recyclerView!!
        // A view holder exists only once the grid has laid out that row.
        h.waitUntil { grid.findViewHolderForAdapterPosition(0) != null }
        val cell = grid.findViewHolderForAdapterPosition(0)!!.itemView
        val title = cell.findViewById<TextView>(R.id.title_view)
        assertEquals(series(fragment)[0].title, title.text.toString())
        h.assertApart(title, cell.findViewById(R.id.image_card))

        h.tap(fragment.binding.followButton)
        // The follow request is sent by the app in the background, so the test polls the backend's
        // following list for user 1 until user 2 shows up.
        h.waitUntil { h.call("GET", "api/v1/social/1/following/").contains("\"id\":2") }
        assertTrue(h.call("GET", "api/v1/social/1/following/").contains("\"id\":2"))
    }

    @Test
    fun ownProfileFromTheHomeHeaderShowsTheUsersSeriesFollowersAndMenu() {
        h.logIn()
        val main = h.main()
        val fragment = h.openOwnProfile(main)
        h.waitUntil { fragment.binding.nameText.text.isNotEmpty() && series(fragment).isNotEmpty() }
        // the name as the backend has it now (the edit test of this class may have changed it)
        assertTrue(h.call("GET", "api/v1/users/me/").contains("\"name\":\"${fragment.binding.nameText.text}\""))
        // One's own profile hides the follow button.
        assertEquals(android.view.View.GONE, fragment.binding.followButton.visibility)
        // The slugs are compared as a set, so the order of the series does not matter.
        assertEquals(setOf("interview-ready", "resume-that-works"), series(fragment).map { it.slug }.toSet())

        val followers = followers(main, fragment)
        h.waitUntil { followers.adapter?.items?.isNotEmpty() == true }
        // Unlike the series, the followers are compared as a list, so the order the backend
        // returns them in matters.
        assertEquals(listOf("Vikram Shah", "Meera Iyer"), followers.adapter!!.items.filterIsInstance<User>().map { it.name })
        // Going back closes the followers list. The profile's toolbar then shows again, which
        // tapMenuItem's tap needs.
        main.onBackPressedDispatcher.onBackPressed()
        h.settle()

        h.tapMenuItem(fragment.binding.toolbar, "Notifications")
        assertTrue(h.find<NotificationCentreFragment>(main) != null)
    }

    @Test
    fun aCreatorWithNoFollowersShowsTheEmptyList() {
        h.logIn()
        val main = h.main()
        val meera = followersProfile(main, "Meera Iyer")
        val followers = followers(main, meera)
        // A creator with no followers shows the error-states view in place of rows.
        h.waitUntil { followers.binding.errorStates?.visibility == android.view.View.VISIBLE }
        assertEquals(0, followers.adapter!!.items.count { it is User })
    }

    /** Edit profile, opened from the profile menu. */
    private fun editProfile(): EditProfileActivity {
        val main = h.main()
        h.tapMenuItem(h.openOwnProfile(main).binding.toolbar, "Edit profile")
        // This is the activity that main started from the menu tap.
        return h.app.follow(main, max = 1) as EditProfileActivity
    }

    @Test
    fun editProfileSavesNameAndBioWithACroppedPicture() {
        h.logIn()
        val activity = editProfile()
        // A 4×4 PNG is written to the activity's cache to stand as the picked picture.
        val picture = java.io.File(activity.cacheDir, "pick.png").apply {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        // the system picker's answer (no picker app runs under Robolectric)
        android.app.Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, 123, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The picker's answer makes the activity start the crop screen for a result.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.elsator.android.imagecropper.CropImageActivity", crop.intent.component!!.className)
        // The crop screen's answer carries the file path and its uri, and the activity uses them
        // as the new picture.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
            Intent().putExtra("path", picture.path).putExtra("image_uri", Uri.fromFile(picture)))

        activity.binding.nameEt.setTitle("Asha R")
        activity.binding.bioEt.setTitle("Coach and mentor")
        h.tap(activity.binding.btnSubmit)
        // The activity finishes once the save is done, so only after that is the backend read.
        h.waitUntil { activity.isFinishing }
        val me = h.call("GET", "api/v1/users/me/")
        // The name, the bio and an avatar with the "avatar-1-" prefix must all be stored.
        assertTrue(me.contains("\"name\":\"Asha R\"") && me.contains("Coach and mentor") && me.contains("avatar-1-"))
    }

    @Test
    fun aRotatedEditProfileHidesItsProgressOnceTheConfigLoads() {
        h.logIn()
        val activity = editProfile()
        h.waitUntil { activity.binding.progressBar.visibility == android.view.View.GONE }
        // The recreated activity loads its config again, and its progress bar must hide within 10
        // seconds.
        val again = h.rotate(activity)
        h.waitUntil(10_000) { again.binding.progressBar.visibility == android.view.View.GONE }
    }

    @Test
    fun theCameraIsGivenAContentUriItCanWriteThePictureTo() {
        h.logIn()
        val activity = editProfile()
        h.tap(activity.binding.addProfilePhoto)
        val chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        h.tap(h.findAll(chooser.listView) { (it as? TextView)?.text?.toString() == "Camera" }.single())
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // This is where the camera is asked to write its picture.
        val output = camera.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // a file uri throws on start on Android 7 and later, and another app can't write the app's cache
        assertEquals("content", output.scheme)
        // the camera app writes the picture through it, and the crop screen gets it
        activity.contentResolver.openOutputStream(output)!!.use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Writing through the uri has to produce a non-empty "profile_" file in the app's cache,
        // which shows that the uri leads there.
        assertTrue(activity.cacheDir.listFiles()!!.any { it.name.startsWith("profile_") && it.length() > 0 })
        // With EXTRA_OUTPUT set, the camera sends back no data, so the result is null and the
        // activity has to use the uri it handed out.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The crop screen is started with the camera's output uri as its "uri" extra.
        assertEquals(output, shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Uri>("uri"))
    }

    @Test
    fun anEmptyNameIsRefused() {
        h.logIn()
        // The name alone is checked only for the "subscribe" source, and no screen opens edit profile
        // with it (the profile menu's "profile" source checks nothing): launched directly.
        val activity = h.app.launch(EditProfileActivity.newIntent(h.app.context, "subscribe")) as EditProfileActivity
        activity.binding.nameEt.setTitle("")
        h.tap(activity.binding.btnSubmit)
        h.settle()
        assertEquals("Please enter your name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The name on the backend is still "Asha Rao", so nothing was saved.
        assertTrue(h.call("GET", "api/v1/users/me/").contains("\"name\":\"Asha Rao\""))
    }
}
