package series

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveSeriesBinding
import com.elsator.android.views.commonAdapter.BaseListAdapter
import app.profile.ProfileFragment
import com.elsator.android.data.model.Series
import org.robolectric.RobolectricTestRunner
import com.elsator.android.start.allFragments
import com.elsator.android.views.seriesDetails.TorneFenActivity
import home.tabs.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The series form, as a creator reaches it: home's profile picture, their own series, its page's
 * title and its edit action, tapped. A blank title is refused; then the new title, colour, category and image reach the backend.
 */
@RunWith(RobolectricTestRunner::class)
// a phone's screen, on which the whole form shows above its submit button
@Config(sdk = [35], qualifiers = "w360dp-h760dp")
class SeriesFormTest : SeriesTestBase() {
    private inline fun <reified T : Fragment> find(): T? =
        allFragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

    @Test
    fun creatorEditsTitleColourAndImageAndABlankTitleIsRefused() {
        main = backend.openMain()
        assertTrue("home", SeriesTestBackend.settleUntil { find<HomeFragment>() != null })
        tap(find<HomeFragment>()!!.binding.profileImage)
        assertTrue("own series listed", SeriesTestBackend.settleUntil {
            find<ProfileFragment>()?.seriesFragment?.listAdapter?.items?.any { it is Series } == true })
        val list: RecyclerView = find<ProfileFragment>()!!.seriesFragment!!.binding.recyclerView!!
        assertTrue(SeriesTestBackend.settleUntil { list.childCount > 0 })
        val row = (list.getChildViewHolder(list.getChildAt(0)) as BaseListAdapter.BindingViewHolder).binding as LiveSeriesBinding
        tap(row.contentLayout)
        assertTrue("series page", SeriesTestBackend.settleUntil { find<app.series.actions.SeriesDetailFragment>()?.series?.title != null })
        val page = find<app.series.actions.SeriesDetailFragment>()!!
        val slug = page.series!!.slug!!
        // the page's title is the series' display name
        assertEquals(page.series!!.title, page.binding.seriesTitleTv!!.text.toString())
        tap(page.binding.editSeriesTv)
        val form = backend.harness.launch(shadowOf(main).nextStartedActivity) as TorneFenActivity

        // an image, cropped the way the app's cropper hands it back
        val picture = java.io.File(form.cacheDir, "series.png").apply {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(form, 123, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK,
            Intent().putExtra("path", picture.path).putExtra("image_uri", Uri.fromFile(picture)))

        // a blank title is refused, and nothing is sent
        val before = backend.get("api/v1/series/$slug/").getAsJsonObject("series").get("title").asString
        form.binding.titleField.setTitle("   ")
        tap(form.binding.submitButton)
        assertEquals(form.getString(com.elsator.android.R.string.title_is_empty), ShadowToast.getTextOfLatestToast())
        assertEquals(before, backend.get("api/v1/series/$slug/").getAsJsonObject("series").get("title").asString)

        // the colour from the app's picker: the fourth of its palette
        tap(form.binding.colorField.inputView)
        val picker = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(picker).clickOnItem(3)
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        SeriesTestBackend.settle(100)
        assertEquals("#3949ab", form.binding.colorField.title)

        // the category sheet opens on the series' category; another one tapped there is what confirm keeps
        tap(form.binding.categoryField.inputView)
        val sheet = form.categoryDialog!!.findViewById<RecyclerView>(com.elsator.android.R.id.results_list)!!
        val tech = (sheet.adapter as app.listeners.CategoryAdapter).items.indexOfFirst { it.title == "Tech Skills" }
        tap(sheet.findViewHolderForAdapterPosition(tech)!!.itemView)
        tap(form.categoryDialog!!.findViewById(2131362268)!!) // its confirm button
        assertEquals("Tech Skills", form.binding.categoryField.title)

        form.binding.titleField.setTitle("Money in a Week")
        tap(form.binding.submitButton)
        assertTrue("form closes: " + ShadowToast.getTextOfLatestToast(), SeriesTestBackend.settleUntil { form.isFinishing })
        val saved = backend.get("api/v1/series/$slug/").getAsJsonObject("series")
        assertEquals("Money in a Week", saved.get("title").asString)
        assertEquals("#3949ab", saved.get("color").asString)
        assertTrue(saved.get("image").asString.contains("series-"))
        assertEquals("tech", saved.getAsJsonObject("category").get("slug").asString)
    }
}
