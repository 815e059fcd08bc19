/*
 * Each test starts a fresh MockWebServer, stores its URL as the staging address, builds the
 * service against it and queues canned answers. It then checks both the Result2 that safeCall
 * returns and the request the server recorded: path, method, headers, body or query. The cases
 * cover a success with a stored token, three error bodies, no network, an Rx call and a search
 * with filters.
 */
package app.api

import android.content.Context
import android.net.ConnectivityManager
import app.error.ConnectivityNetworkMonitor
import app.json.adapters.AuthResponseBody
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.search.SearchFilter
import app.search.SearchFilterKind
import app.search.SearchRequestLambda
import app.search.SearchViewModel
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.network.NoNetworkException
import config.Environment
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import onboarding.SelectOnboardingTrackBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * IAPIService built by ApiClient.createApiService, pointed at a local server through the app's own
 * setting (STAGING with its staging_server_url), and called through ApiClient.safeCall; a signed-in
 * user's stored access token goes out in the Authorization header.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * There is one server per test instance; JUnit makes a new instance for each test, so queued
     * answers do not carry over.
     */
    private val server = MockWebServer()

    @Before
    fun pointTheAppAtTheLocalServer() {
        server.start()
        AppPrefs.backend.setServerEnvironment(Environment.STAGING)
        // server.url needs the server already started, and the address is written with a commit
        // before any test builds a service.
        SharedPrefsHelper.putStringCommit(AppPrefs.stagingUrlKey, server.url("/").toString())
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    /**
     * Each call builds a new service; the error test builds one and reuses it for its three calls.
     */
    private fun api() = ApiClient.createApiService(ConnectivityNetworkMonitor(RuntimeEnvironment.getApplication()))

    @Test
    fun successCarriesTheParsedBodyOfTheStagingServersAnswer() = runBlocking {
        // Expiries are epoch seconds as strings: the access token runs one day (86,400 s) past
        // now, and the refresh token runs 180 days.
        val now = System.currentTimeMillis() / 1000
        AppPrefs.saveAuthTokens(AuthResponseBody(accessToken = "acc-1", accessTokenExpiry = (now + 86400).toString(),
            refreshToken = "ref-1", refreshTokenExpiry = (now + 180L * 86400).toString()))
        server.enqueue(MockResponse().setBody("""{"message": "tracks saved", "has_more": false}"""))

        val result = ApiClient.safeCall { api().selectOnboardingTrack(SelectOnboardingTrackBody(listOf(3, 5))) }

        // The cast throws ClassCastException, failing the test, if safeCall returned any other
        // Result2 case.
        assertEquals("tracks saved", (result as Result2.SuccessResult).data.message)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v1/users/onboarding/", request.path)
        assertEquals("240011275", request.getHeader("Version-Code"))
        assertEquals("jwt acc-1", request.getHeader("Authorization"))
        // The track ids 3 and 5 must reach the body as onboarding_category_ids, in list order.
        assertEquals(listOf(3, 5), JSONObject(request.body.readUtf8()).getJSONArray("onboarding_category_ids").let { a -> List(a.length()) { a.getInt(it) } })
    }

    @Test
    fun errorMessageFollowsTheDocumentedPrecedence() = runBlocking {
        // A plain "error" string is skipped for the top-level message.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error": "x", "message": "y"}"""))
        // An "error" object's message comes before error_message.
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"error": {"message": "nested"}, "error_message": "flat"}"""))
        // error_message comes before error_code and message.
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"error_code": "E12", "error_message": "flat", "message": "m"}"""))

        val service = api()
        // The three calls run one after another and take the queued answers in order, so result i
        // pairs with answer i.
        val results = List(3) { ApiClient.safeCall { service.selectOnboardingTrack(SelectOnboardingTrackBody(emptyList())) } }

        assertEquals(listOf("y" to 400, "nested" to 403, "flat" to 422), results.map { (it as Result2.ApiErrorResult).message to it.code })
    }

    @Test
    fun noActiveNetworkStopsTheCallAsNoInternetFailure() = runBlocking {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clears both the default-network flag and the active network info, so either check sees
        // no network.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val result = ApiClient.safeCall { api().selectOnboardingTrack(SelectOnboardingTrackBody(emptyList())) }

        assertTrue((result as Result2.NoNetworkErrorResult).exception is NoNetworkException)
        // Zero recorded requests shows the call was stopped before anything was sent.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun editCommentGoesToItsUnitsEditPath() {
        server.enqueue(MockResponse().setBody("""{"body": "edited"}"""))

        // editComment returns an Rx stream rather than a suspend call; blockingFirst waits for its
        // first answer.
        api().editComment("unit-7", CommentReplyBody(body = "edited")).blockingFirst()

        assertEquals("/api/v1/units/comment/unit-7/edit/", server.takeRequest().path)
    }

    @Test
    fun searchSendsEachFilterValueUnderItsOwnKey() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"items": []}"""))
        // Two category filters and one sort filter; both category values must be sent under
        // category, in this order.
        val filters = listOf("career", "tech").map { SearchFilter(-1, "category", it, it, true, SearchFilterKind.FILTER) } +
            SearchFilter(-1, "sort_by", "newest", "Newest", true, SearchFilterKind.SORT)

        // The trailing () invokes the lambda object, which sends the search for q = job.
        SearchRequestLambda(SearchViewModel(), "job", 1, filters, "")()

        val url = server.takeRequest().requestUrl!!
        assertEquals("/api/v1/search/results/", url.encodedPath)
        assertEquals(listOf("career", "tech"), url.queryParameterValues("category"))
        assertEquals(listOf("newest"), url.queryParameterValues("sort_by"))
        assertEquals("job", url.queryParameter("q"))
    }
}
