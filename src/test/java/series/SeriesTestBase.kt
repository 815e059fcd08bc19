package series

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.player.VideoPlayerFragment
import app.series.dialog.CommentsBottomSheet
import app.util.AppUtils
import com.elsator.android.data.model.Series
import org.robolectric.RobolectricTestRunner
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The app from its start, logged in, against the backend stand-in. One job a class: the app keeps its first session in the JVM. */
abstract class SeriesTestBase {
    lateinit var backend: SeriesTestBackend
    lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = SeriesTestBackend()
        backend.logIn("9000000002")
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** Opens the series the way a tap on its card does, and waits for its episodes. */
    fun openSeries(slug: String): VideoPlayerFragment {
        main = backend.openMain()
        main.openSeries(Series(slug = slug), "home", "series")
        SeriesTestBackend.settle(200)
        val fragment = main.supportFragmentManager.findFragmentByTag("k") as VideoPlayerFragment
        assertTrue("episodes loaded", SeriesTestBackend.settleUntil { fragment.series?.title != null && AppUtils.pendingItems.isNotEmpty() })
        return fragment
    }

    fun watched(slug: String): List<Boolean> =
        backend.get("api/v1.1/series/$slug/").getAsJsonArray("content_units").map { it.asJsonObject.get("is_watched").asBoolean }

    /** The rating sheet the app shows, with the stars given. */
    fun rate(stars: String): app.rating.RatingDialogFragment {
        if (!::main.isInitialized) main = backend.openMain()
        val sheet = app.rating.RatingDialogFragment().apply { arguments = android.os.Bundle().apply { putString("rating", stars) } }
        sheet.show(main.supportFragmentManager, "rating")
        SeriesTestBackend.settle(300)
        return sheet
    }

    fun primary(sheet: androidx.fragment.app.Fragment): android.view.View =
        sheet.requireView().findViewById(main.resources.getIdentifier("primary_button", "id", main.packageName))

    fun reasons(sheet: androidx.fragment.app.Fragment): androidx.recyclerview.widget.RecyclerView =
        sheet.requireView().findViewById(main.resources.getIdentifier("reasons_list", "id", main.packageName))

}
