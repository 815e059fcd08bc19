/*
 * Drives the messaging service with data-only pushes built in the test and checks what lands in
 * the shadow of the app's notification manager. setUp starts a local backend from a copied seed
 * that also serves a small PNG poster, points the app's STAGING environment at it, and logs in
 * through the API's OTP verify and me calls. Only after that does it create the service, so every
 * push is handled for a logged-in user. Each test calls push, then awaitPosted idles the main
 * looper until the expected number of notifications exist, and tap reads the Intent each
 * notification would start.
 */
package com.elsator.android.messaging

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.api.ApiClient
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import backend.BackendServer
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.views.WebViewActivity
import com.elsator.android.videoplayer.VideoPlayerActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import config.Environment
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Pushes of each kind the messaging service handles become their notifications (title, text,
 * image, countdown) and a tap opens their screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    /**
     * A new backend for each test, built from the seed that seedWithPoster writes; its baseUrl
     * feeds both the staging URL and the image links in pushes.
     */
    private lateinit var server: BackendServer
    private lateinit var service: MyFirebaseMessagingService
    private lateinit var manager: NotificationManager

    @Before
    fun setUp() {
        server = BackendServer.start(0, seedWithPoster())
        AppPrefs.backend.setServerEnvironment(Environment.STAGING)
        // This must be stored before the API service is created on the next lines, so the client
        // targets this test's server.
        SharedPrefsHelper.putString("staging_server_url", server.baseUrl())
        val app = ElsatorApplication.getInstance()
        app.apiService = ApiClient.createApiService(app.localDataSource)
        // blockingFirst waits for the response; if the backend rejects the OTP, body()!! throws
        // and the whole test fails in setup.
        val tokens = app.apiService.verifyOtp(AuthRequestBody(phoneNumber = "9000000001", otp = "123456", isResend = false)).blockingFirst().body()!!
        AppPrefs.saveAuthTokens(tokens)
        // The stored user is the copy the premium test refreshes after its grant, so this is the
        // state the service reads.
        AppPrefs.saveUser(app.apiService.getMe(hashMapOf()).blockingFirst().body()!!.user!!)
        // The service is created only after login and the prefs are in place.
        service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Every notification the service posts is listed by this manager's shadow, which posted()
        // reads.
        manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The seed with a poster image among its media. */
    private fun seedWithPoster(): java.nio.file.Path {
        // The directory holds seed.json and a media folder beside it; the seed file's path is what
        // is returned.
        val dir = Files.createTempDirectory("seed")
        // the app's config lets a premium user's series push open the player
        val seed = File("stubs/backend/seed.json").readText()
            .replaceFirst("\"config\": {", "\"config\": {\"open_player_on_notification_click\": true, ")
        // replaceFirst only inserts the flag when the seed text contains exactly "config": {; with
        // other spacing the seed is written unchanged.
        Files.write(dir.resolve("seed.json"), seed.toByteArray())
        Files.createDirectories(dir.resolve("media"))
        // A 32 x 16 RGB image, served as media/poster.png for the expanded_image of image pushes.
        val image = java.awt.image.BufferedImage(32, 16, java.awt.image.BufferedImage.TYPE_INT_RGB)
        javax.imageio.ImageIO.write(image, "png", dir.resolve("media/poster.png").toFile())
        return dir.resolve("seed.json")
    }

    /**
     * Calls onMessageReceived directly on the test thread, so nothing goes through Firebase
     * delivery; with a repeated key, mapOf keeps the last value.
     */
    private fun push(vararg data: Pair<String, String>) {
        service.onMessageReceived(RemoteMessage.Builder("elsator@fcm").setData(mapOf(*data)).build())
    }

    private fun posted(): List<Notification> = shadowOf(manager).allNotifications

    /**
     * Polls for up to 15 s, idling the main looper and sleeping 20 ms a round, since a post may
     * finish off the test thread. It then asserts the exact count, so extra notifications fail
     * too.
     */
    private fun awaitPosted(count: Int): List<Notification> {
        val end = System.currentTimeMillis() + 15_000
        while (posted().size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(count, posted().size)
        return posted()
    }

    /** The Intent a tap on the notification starts (the last of a back stack). */
    private fun tap(notification: Notification): Intent {
        // A PendingIntent over a back stack saves several Intents and the last one is the screen
        // shown on top; otherwise the single saved Intent is used.
        val shadow = shadowOf(notification.contentIntent)
        return shadow.savedIntents?.lastOrNull() ?: shadow.savedIntent
    }

    @Test
    fun eachKindOfPushBecomesItsNotificationAndATapOpensItsScreen() {
        push("type" to "default", "title" to "New <b>episode</b>", "message" to "Interview Ready, part 2",
            "uri" to "https://elsator.example/series/interview-ready", "notification_id" to "11")
        val plain = awaitPosted(1)[0]
        // The bold markup in the pushed title is parsed away: "New <b>episode</b>" shows as "New
        // episode".
        assertEquals("New episode", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Interview Ready, part 2", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val openSeries = tap(plain)
        assertEquals(MainActivity::class.java.name, openSeries.component?.className)
        assertEquals("https://elsator.example/series/interview-ready", openSeries.data.toString())
        // The tap carries the push's type as the notification_type extra.
        assertEquals("default", openSeries.getStringExtra("notification_type"))

        push("type" to "title_image", "title" to "Top pick", "message" to "Watch now",
            "expanded_image" to server.baseUrl() + "media/poster.png",
            "uri" to "https://elsator.example/series/interview-ready", "notification_id" to "12")
        // Nothing is cancelled between pushes, so counts accumulate within the test: this is the
        // second notification, at index 1.
        val withImage = awaitPosted(2)[1]
        assertNotNull("an expanded view with the image", withImage.bigContentView)
        assertTrue(tap(withImage).getBooleanExtra("is_expanded_notification", false))

        // Two hours ahead (7,200,000 ms) in ISO-8601 with an offset; the seconds-only format drops
        // up to 999 ms.
        val inTwoHours = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(Date(System.currentTimeMillis() + 7_200_000))
        push("type" to "title_timer_3", "title" to "Offer ends soon", "message" to "50% off",
            "countdown_timer" to inTwoHours, "cta" to "Buy now", "discount_percentage" to "50",
            "uri" to "https://elsator.example/premium", "notification_id" to "13")
        val timer = awaitPosted(3)[2]
        // Timer pushes go to their own channel, named after the package with ".timer" added.
        assertEquals(service.packageName + ".timer", timer.channelId)
        // The timeout is the remaining countdown, at most 7,200,000 ms less the dropped
        // milliseconds and the time taken to post; the range allows 100 s of slack.
        assertTrue("the countdown ends the notification", timer.timeoutAfter in 7_100_000..7_200_000)
        val openOffer = tap(timer)
        assertEquals(MainActivity::class.java.name, openOffer.component?.className)
        assertEquals("https://elsator.example/premium", openOffer.data.toString())

        push("type" to "webview_link", "title" to "Read this", "message" to "An article",
            "uri" to "https://elsator.example/blog/first-job", "notification_id" to "14")
        val link = awaitPosted(4)[3]
        // A webview_link push opens WebViewActivity rather than MainActivity.
        assertEquals(WebViewActivity::class.java.name, tap(link).component?.className)
    }

    @Test
    fun theTimerPushsTapOpensThePremiumTab() {
        val inAnHour = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(Date(System.currentTimeMillis() + 3_600_000))
        push("type" to "title_timer_3", "title" to "Offer ends soon", "message" to "50% off",
            "countdown_timer" to inAnHour, "uri" to "https://elsator.example/premium", "notification_id" to "61")
        // MainActivity is built from the notification's own tap Intent, as a real tap would start
        // it.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap(awaitPosted(1)[0])).setup().get()
        // the link's tab change and its premium page run on delayed posts
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The selected page equals the premium tab's id.
        assertEquals(app.model.NavTab.PREMIUM.id, main.binding.viewPager?.currentItem)
        assertTrue(main.premiumNav?.premiumFragment is app.prebook.PremiumFragment2)
    }

    @Test
    fun theMainScreenSendsTheFcmTokenToTheBackend() {
        // The id of the user logged in during setUp.
        val userId = server.userIdForPhone("9000000001")!!
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val token = FirebaseMessaging.getInstance().token.result
        val end = System.currentTimeMillis() + 30_000
        // The token is sent from the main screen's work off the test thread; the loop waits up to
        // 30 s.
        while (server.fcmTokensOf(userId).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // List equality means exactly one token is registered, and it is the SDK's.
        assertEquals(listOf(token), server.fcmTokensOf(userId))
    }

    @Test
    fun theSamePushTwiceWithinTheElapseTimeIsShownOnce() {
        val data = arrayOf("type" to "default", "title" to "Daily tip", "message" to "Keep going",
            "uri" to "https://elsator.example/series/interview-ready", "notification_id" to "21")
        // Both pushes carry identical data, including notification_id 21.
        push(*data)
        push(*data)
        shadowOf(Looper.getMainLooper()).idle()
        // One notification means the second, identical push was dropped.
        assertEquals(1, posted().size)
    }

    @Test
    fun streakAndBannerPushesGetTheirOwnLayouts() {
        push("type" to "streak", "title" to "7 day streak", "message" to "Keep it up",
            "uri" to "https://elsator.example/streaks", "notification_id" to "31")
        val streak = awaitPosted(1)[0]
        assertEquals(R.layout.notification_compact_streak, streak.contentView.layoutId)
        assertEquals(R.layout.notification_expanded_streak, streak.bigContentView.layoutId)
        assertEquals("https://elsator.example/streaks", tap(streak).data.toString())

        push("type" to "title_banner", "title" to "New season", "message" to "Out now",
            "expanded_image" to server.baseUrl() + "media/poster.png",
            "uri" to "https://elsator.example/series/interview-ready", "notification_id" to "32")
        val banner = awaitPosted(2)[1]
        // A banner's expanded view uses the big-picture layout rather than the streak layouts.
        assertEquals(R.layout.notification_big_picture, banner.bigContentView.layoutId)
    }

    @Test
    fun aSilentPushShowsNothingAndIsKeptForTheApp() {
        push("type" to "silent", "title" to "Come back", "message" to "50% off today",
            "uri" to "https://elsator.example/premium/offer", "notification_id" to "41")
        // a silent push without a path in its link is dropped
        push("type" to "silent", "title" to "Ignored", "uri" to "https://elsator.example", "notification_id" to "42")
        // Neither push posts anything, so a single idle is enough before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, posted().size)
        // The kept title is the first push's, so the second push, whose link has no path, did not
        // replace it.
        val kept = AppPrefs.getSilentNotification()!!
        assertEquals("Come back", kept.title)
        assertEquals("https://elsator.example/premium/offer", kept.uri)
    }

    @Test
    fun forAPremiumUserASeriesPushOpensThePlayerAndARestartOfferIsNotKept() {
        val app = ElsatorApplication.getInstance()
        // The app reads stored copies, so after the grant both the user and the config are fetched
        // again and saved; the config carries the player flag added to the seed.
        server.grantPremium(server.userIdForPhone("9000000001")!!)
        AppPrefs.saveUser(app.apiService.getMe(hashMapOf()).blockingFirst().body()!!.user!!)
        AppPrefs.saveConfig(app.apiService.getAndroidConfig(hashMapOf()).blockingFirst().body()!!)

        push("type" to "title_image_play", "title" to "Continue", "message" to "Part 3 is waiting",
            "uri" to "https://elsator.example/series/interview-ready", "notification_id" to "51")
        val play = awaitPosted(1)[0]
        val open = tap(play)
        // For this premium user the tap opens the player directly, with the series link as its
        // data.
        assertEquals(VideoPlayerActivity::class.java.name, open.component?.className)
        assertEquals("https://elsator.example/series/interview-ready", open.data.toString())

        push("type" to "silent", "title" to "Restart premium", "uri" to "https://elsator.example/premium/restart",
            "notification_id" to "52")
        // Null means no silent notification is stored after this restart offer.
        assertNull(AppPrefs.getSilentNotification())
    }
}
