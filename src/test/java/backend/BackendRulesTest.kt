/*
 * Exercises the test backend through the app's Retrofit interface: login by OTP and authorization
 * on later calls, saving and unsaving a series, posting comments, and asking for a missing series.
 * Each test starts a fresh server from the same seed file, so a saved series or a posted comment
 * does not carry over between tests. The token field is read by the OkHttp interceptor on every
 * request, so setting it after login is what makes the calls that follow authorised.
 */
package backend

import com.elsator.android.data.api.IAPIService
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.data.model.CommentRequestBody
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.nio.file.Paths

/** The backend stand-in's own rules, driven through the app's IAPIService and its models. */
class BackendRulesTest {
    private lateinit var backend: BackendServer
    private lateinit var api: IAPIService
    private var token: String? = null

    @Before
    fun setUp() {
        backend = BackendServer.start(0, Paths.get("stubs/backend/seed.json"))
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "jwt $it") }
            chain.proceed(request.build())
        }.build()
        api = Retrofit.Builder().baseUrl(backend.baseUrl()).client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build().create(IAPIService::class.java)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * This calls only verifyOtp, so most tests log in without a prior sendOtp. The defaults give
     * the first seeded user and the OTP the backend accepts.
     */
    private fun login(phone: String = "9000000001", otp: String = "123456") =
        api.verifyOtp(AuthRequestBody(phoneNumber = phone, otp = otp, isResend = false)).blockingFirst()

    @Test
    fun loginByOtpThenAnAuthorisedCall() {
        // Before any token is set, the request carries no Authorization header and getMe answers
        // 401.
        assertEquals(401, api.getMe(hashMapOf()).blockingFirst().code())
        api.sendOtp(AuthRequestBody(phoneNumber = "9000000001", isResend = false)).blockingFirst()
        // A wrong OTP gives 400, and the login that follows still succeeds, so one failure does
        // not block the number.
        assertEquals(400, login(otp = "000000").code())

        token = login().body()!!.accessToken
        val me = api.getMe(hashMapOf()).blockingFirst().body()!!.user!!
        assertEquals(1, me.id)
    }

    @Test
    fun savedSeriesShowsInTheLibraryUntilUnsaved() {
        token = login().body()!!.accessToken
        api.saveUnSaveSeries(SeriesSaveUnSaveRequestBody(seriesId = 11, action = "save")).blockingFirst()
        val saved = api.fetchLibrarySeries(hashMapOf()).blockingFirst().body()!!.items!!
        // The library holds exactly this one series, so it lists what this user saved and nothing
        // else.
        assertEquals(listOf("resume-that-works"), saved.map { it.slug })

        api.saveUnSaveSeries(SeriesSaveUnSaveRequestBody(seriesId = 11, action = "unsave")).blockingFirst()
        // After the unsave, the library is empty again, so unsaving removes the entry rather than
        // only marking it.
        assertTrue(api.fetchLibrarySeries(hashMapOf()).blockingFirst().body()!!.items!!.isEmpty())
    }

    @Test
    fun postedCommentIsListedAndAnEmptyOneRefused() {
        token = login().body()!!.accessToken
        api.addSeriesComment("interview-ready", CommentRequestBody(text = "Clear and short")).blockingFirst()
        val comments = api.fetchSeriesCommentsV1("interview-ready", hashMapOf()).blockingFirst().body()!!.comments!!
        assertEquals("Clear and short", comments.first().text)

        // A comment of a single space counts as empty and is refused with 400.
        assertEquals(400, api.addSeriesComment("interview-ready", CommentRequestBody(text = " ")).blockingFirst().code())
    }

    @Test
    fun unknownSeriesAnswers404() {
        token = login().body()!!.accessToken
        // An unknown slug answers 404 even to a logged-in user.
        assertEquals(404, api.fetchSeriesDetail("no-such-series", hashMapOf()).blockingFirst().code())
    }
}
