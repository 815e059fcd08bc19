/*
 * Parses hand-written JSON into the app's response models with a Moshi whose first factory is
 * ApiJsonAdapterFactory, then checks field by field what came out. Together the tests pin down how
 * the adapters treat keys. Snake_case names map to camelCase properties, and unknown keys are
 * skipped. A null or missing primitive leaves the property's default. A null or missing required
 * property fails with a message that names the property and its JSON path. Each test stands alone,
 * and the shared parse helper is its only entry point.
 */
package app.json

import app.api.ApiJsonAdapterFactory
import app.history.WatchHistoryResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeFeedResponse
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import onboarding.GetDefaultTracksResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Responses written by hand from the adapters' keys, parsed by the Moshi that ApiClient.getMoshi()
 * builds (ApiJsonAdapterFactory ahead of Moshi's own adapters).
 */
class ModelJsonParsingTest {
    /**
     * Factories added to the builder are asked before Moshi's built-in adapters, so
     * ApiJsonAdapterFactory decides how each model here is read.
     */
    private val moshi: Moshi = Moshi.Builder().add(ApiJsonAdapterFactory).build()

    /**
     * The reified T lets the helper pass the class to moshi.adapter, and the !! turns a top-level
     * JSON null into a NullPointerException instead of a null result.
     */
    private inline fun <reified T> parse(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    @Test
    fun seriesResponseReadsTheSeriesItsUnitsAndKeepsDefaultsForNullPrimitives() {
        // unknown_key holds an array that no property reads, and parsing still succeeds, so
        // unknown keys are skipped whatever their shape.
        val response = parse<SeriesApiResponse>(
            """
            {"series": {"id": 10, "slug": "interview-ready", "title": "Interview Ready", "n_units": 2,
                        "is_saved": true, "is_liked": false, "is_premium": false, "duration_s": 135,
                        "category": {"id": 1, "slug": "career", "title": "Career"},
                        "creator": {"id": 1, "name": "Asha Rao"}},
             "content_units": [{"id": 101, "slug": "interview-ready-1", "title": "Know the role", "duration_s": 60,
                                "n_comments": 3, "is_watched": true},
                               {"id": 102, "slug": "interview-ready-2", "title": "Tell me about yourself"}],
             "premium_series_left": null, "has_more": true, "page": 2, "unknown_key": [1, 2]}
            """
        )
        val series = response.series!!
        assertEquals(10, series.id)
        assertEquals("interview-ready", series.slug)
        assertTrue(series.isSaved)
        assertEquals(false, series.isLiked)
        // The expected value is a Long, so series.duration must box to Long for
        // assertEquals(Object, Object) to pass.
        assertEquals(135L, series.duration)
        assertEquals("Career", series.category?.title)
        assertEquals("Asha Rao", series.creator?.name)
        // The second unit carries only id, slug and title, so units with keys missing still parse.
        assertEquals(listOf(101, 102), response.videoContentUnits!!.map { it.id })
        assertEquals(3, response.videoContentUnits!![0].nComments)
        // A JSON null on a primitive leaves the class's default.
        assertEquals(-1, response.premiumSeriesLeft)
        assertTrue(response.hasMore)
        assertEquals(2, response.page)
    }

    @Test
    fun missingRequiredKeysAreNamedWithTheirPath() {
        val error = assertThrows(JsonDataException::class.java) {
            // series_list is null and the object has no title, so two properties fail at once. The
            // expected text must match exactly: the explicit null comes first, then the absent
            // title with the path of its enclosing object.
            parse<SeriesApiResponse>("""{"autoplay_series": {"series_list": null}}""")
        }
        assertEquals(
            "The following properties were null: seriesList (JSON name series_list), title (at path \$.autoplay_series)",
            error.message
        )
    }

    @Test
    fun watchHistoryResponseKeepsDefaultsForMissingKeys() {
        // A null has_more reads as false. In the next call, a missing items key reads as an empty
        // list rather than null, since .size is taken with no null check.
        assertFalse(parse<WatchHistoryResponse>("""{"items": [], "has_more": null}""").hasMore)
        assertEquals(0, parse<WatchHistoryResponse>("""{"has_more": true}""").items.size)
    }

    @Test
    fun onboardingTrackWithoutHomeIconParses() {
        val tracks = parse<GetDefaultTracksResponse>(
            """{"title": "Pick", "sub_title": "", "cta": "Go", "description": "",
                "onboarding_items": [{"id": 1, "title": "Career"}, {"id": 2, "title": "Finance", "home_icon": null}]}"""
        ).tracks
        // The first item has no home_icon and the second has a null one, yet both give the same
        // imageUrl, so callers see no difference between the two cases.
        assertEquals(listOf("", ""), tracks.map { it.imageUrl })
    }

    @Test
    fun searchFiltersWithoutTitleOrIconParse() {
        val filter = parse<HomeAllResponse>(
            """{"items": [], "filters": [{"filter_by": "category", "values": [{"title": "Career", "slug": "career"}]}]}"""
        ).filters.single()
        // Neither the filter's title nor the value's icon is in the JSON, and both come back null
        // without failing, unlike the required title in the autoplay case.
        assertNull(filter.title)
        assertEquals(listOf("career" to null), filter.values.map { it.slug to it.icon })
    }

    @Test
    fun userReadsItsKeysAndKeepsDefaultsForNullPrimitives() {
        val user = parse<User>(
            """
            {"id": 7, "name": "Meera Iyer", "n_followers": 12, "n_following": 3, "is_followed": true,
             "is_premium": null, "pos": null, "category": {"id": 3, "slug": "english", "title": "Spoken English"},
             "user_age_info": null, "gender": "f"}
            """
        )
        assertEquals(7, user.id)
        assertEquals("Meera Iyer", user.name)
        assertEquals(12, user.followersCount)
        assertEquals(true, user.isFollowing)
        // is_premium and pos are JSON null and read as false and 0, while user_age_info stays null
        // because that property accepts null.
        assertFalse(user.isPremium)
        assertEquals(0, user.pos)
        assertEquals("english", user.category?.slug)
        assertNull(user.userAge)
    }

    @Test
    fun homeFeedResponseReadsItsItems() {
        val feed = parse<HomeFeedResponse>(
            """
            {"items": [{"type": "series", "index": 4, "has_more": null,
                        "series": {"id": 11, "slug": "resume-that-works", "is_new": true},
                        "creator": {"id": 2, "name": "Vikram Shah"},
                        "units": [{"id": 111, "slug": "resume-that-works-1"}]},
                       {"type": "video", "index": null}]}
            """
        )
        val items = feed.items!!
        assertEquals(2, items.size)
        assertEquals("series", items[0].type)
        assertEquals(4, items[0].index)
        // A null has_more reads as false, and the second item's null index reads as -1, the same
        // default-keeping rule as premium_series_left.
        assertFalse(items[0].hasMore)
        assertTrue(items[0].series!!.isNew)
        assertEquals("Vikram Shah", items[0].creator?.name)
        assertEquals(111, items[0].units!!.single().id)
        assertEquals(-1, items[1].index)
    }

    @Test
    fun plansResponseReadsItsPlans() {
        val plans = parse<PremiumPlansResponse>(
            """
            {"plans": [{"id": 1, "title": "Monthly", "plan_type": "monthly", "is_selected": true, "original_price": 299},
                       {"id": 2, "title": "Yearly", "plan_type": "yearly", "is_selected": null}],
             "benefits_title": "What you get", "name": "Elsator Premium"}
            """
        )
        assertEquals(listOf("Monthly", "Yearly"), plans.plans!!.map { it.title })
        // A null is_selected on the second plan reads as false. original_price and the top-level
        // name key are parsed but not checked here.
        assertTrue(plans.plans!![0].isSelected)
        assertFalse(plans.plans!![1].isSelected)
        assertEquals("What you get", plans.benefitsTitle)
    }
}
