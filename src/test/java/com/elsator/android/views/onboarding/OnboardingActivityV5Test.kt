/*
 * Drives a new user's onboarding through the real screens against the harness's backend, then
 * reads the backend to check what was stored. Each test starts from the launcher intent and
 * follows only the splash's next screen. It then works the views through the harness and waits on
 * the main looper for background answers. The class seed turns default_track_onboarding on, so a
 * fresh login lands on the track picker. A logged-in user whose onboarding_shown pref is false
 * lands on OnboardingActivityV5 instead. pickedTopics needs the access token that a login leaves
 * in the prefs.
 */
package com.elsator.android.views.onboarding

import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelAdapter
import app.databinding.ItemChannelBinding
import org.robolectric.RobolectricTestRunner
import android.net.ConnectivityManager
import android.view.View
import app.listeners.ViewClickListener
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.tap
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import com.elsator.android.onboarding.defaulttrack.DefaultTrackOnboardingActivity
import onboarding.DefaultTracksFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** A new user's onboarding after signup: picks interests, submits them and lands on the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h760dp")
class OnboardingActivityV5Test {
    /**
     * JUnit runs this once before the first test, so every harness in the class starts from the
     * seed with the config flag on.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun seed() = AppStartHarness.useSeedWithConfigOn("default_track_onboarding")
    }

    private lateinit var harness: AppStartHarness

    @Before
    fun setUp() {
        // Made fresh for each test and closed in tearDown, so no test starts from another's
        // harness.
        harness = AppStartHarness()
    }

    @After
    fun tearDown() {
        harness.close()
    }

    @Test
    fun newUserPicksInterestsAndLandsOnHomeWithThem() {
        harness.logIn("9876543210", """{"id":99,"name":"New User","phone":"9876543210","onboarding_pending":true}""")
        // logged in, onboarding not yet done on this device: from the launcher the splash opens it
        // (a login now would open the track picker, which this class's config turns on)
        harness.prefs().edit().putBoolean("onboarding_shown", false).commit()
        // max = 1 follows only the splash's next screen; the cast throws if the splash opened
        // anything other than onboarding.
        val activity = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as OnboardingActivityV5
        val list: RecyclerView = activity.binding.recyclerView
        // A view holder at position 2 means at least three topics are laid out, enough for the
        // taps on cards 0 and 2 below.
        harness.waitFor("the topics") { list.findViewHolderForAdapterPosition(2) != null }
        // nothing picked yet: submit stays off
        assertFalse(activity.binding.submitButton.isEnabled)

        // Reads each card from its row's binding, so it works only for positions that already have
        // a view holder.
        fun card(position: Int) =
            ((list.findViewHolderForAdapterPosition(position) as ChannelAdapter.ChannelViewHolder).binding as ItemChannelBinding).cardChannel
        harness.tap(card(0))
        harness.tap(card(2))
        assertTrue(activity.binding.submitButton.isEnabled)
        assertEquals("2", activity.binding.selectedCountText.text.toString())

        harness.tap(activity.binding.submitButton)
        harness.waitFor("the home screen") { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.elsator.android.views.mainActivity.MainActivity", next.component?.className)
        assertTrue(next.getBooleanExtra("from_onboarding", false))

        // Cards at positions 0 and 2 are expected to store topic ids 1 and 3; pickedTopics sorts
        // them, so tap order does not matter.
        assertEquals(listOf(1, 3), pickedTopics())
    }

    @Test
    fun newUserWithDefaultTrackOnboardingOnPicksATrackOverTheMainScreen() {
        // No logIn in this test, so the splash opens the phone login instead of onboarding.
        val login = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as PhoneAuthActivity
        login.binding.phoneNo.setText("9876543211")
        tap(login, login.binding.actionButton)
        harness.waitFor("the OTP step") { login.binding.otpInputLayout.visibility == View.VISIBLE }
        login.binding.otpInput.setText("123456")
        tap(login, login.binding.actionButton)
        harness.waitFor("the name step") { login.binding.nameLayout.visibility == View.VISIBLE }
        login.binding.userName.setText("Other User")
        tap(login, login.binding.actionButton)
        harness.waitFor("the next screen") { login.isFinishing }
        // the config's default_track_onboarding: the track picker, with the main screen under it
        val opened = generateSequence { shadowOf(login).nextStartedActivity }.toList()
        // The login finishes with two starts; the sequence drains nextStartedActivity until it
        // returns null, and a set compare ignores their order.
        assertEquals(
            setOf(MainActivity::class.java.name, DefaultTrackOnboardingActivity::class.java.name),
            opened.map { it.component?.className }.toSet()
        )

        val activity = harness.launch(opened.first { it.component?.className == DefaultTrackOnboardingActivity::class.java.name })
        val fragment = (activity as DefaultTrackOnboardingActivity).supportFragmentManager
            .fragments.first { it is DefaultTracksFragment } as DefaultTracksFragment
        val list: RecyclerView = fragment.binding.tracksRecycler
        // Waits until the second card has a height, because tapping a view that is not laid out
        // yet would miss it.
        harness.waitFor("the track cards") { list.childCount > 1 && list.getChildAt(1).height > 0 }
        tap(activity, list.getChildAt(1))
        // The second card (child 1) is expected to be track id 2, the id later found among the
        // backend's topics.
        assertEquals(listOf(2), fragment.viewModel.selectedTrackIds)
        // the picked card shows a white border, the others none
        harness.settle(300)
        val borders = (0 until list.childCount).map { (list.getChildAt(it) as com.elsator.android.onboarding.defaulttrack.ui.TrackView).binding.cardView.strokeColor }
        assertEquals(android.graphics.Color.WHITE, borders[1])
        // List minus removes only the first WHITE, so if a second card were also white, distinct
        // would hold two colours and the assert would fail.
        assertEquals(listOf(android.graphics.Color.TRANSPARENT), (borders - borders[1]).distinct())

        tap(activity, fragment.binding.continueButton)
        harness.waitFor("onboarding to close") { activity.isFinishing }
        assertEquals(listOf(2), pickedTopics())
    }

    @Test
    fun submitThroughTheSharedClickListenerWhileOfflineLeavesNoLoaderShowing() {
        harness.logIn("9876543210", """{"id":99,"name":"New User","phone":"9876543210","onboarding_pending":true}""")
        harness.prefs().edit().putBoolean("onboarding_shown", false).commit()
        val activity = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as OnboardingActivityV5
        harness.waitFor("the topics") { activity.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // Marks the default network inactive so the click below finds the device offline.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        // The screen's own submit button has its own listener; ViewClickListener's onboarding mode
        // is clicked directly, as no screen path sets it on a view.
        ViewClickListener(activity, 6).onClick(activity.binding.submitButton)
        assertFalse("no request went out, so no loader is left showing", activity.binding.emptyStates.isLoading())
    }

    /** The topics the backend holds as the logged-in user's interests. */
    private fun pickedTopics(): List<Int> {
        // The !! throws if no login stored tokens in the prefs.
        val tokens = JSONObject(
            harness.prefs().getString("auth_tokens", null)!!
        )
        val c = URL(harness.backend.baseUrl() + "api/v1.4/user/onboarding/").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "jwt " + tokens.getString("access_token"))
        val items = JSONObject(c.inputStream.bufferedReader().use { it.readText() }).getJSONArray("items")
        // Keeps only rows with is_selected true and sorts their ids, so the backend's row order
        // cannot change the result.
        return (0 until items.length()).map { items.getJSONObject(it) }
            .filter { it.getBoolean("is_selected") }.map { it.getInt("id") }.sorted()
    }
}
