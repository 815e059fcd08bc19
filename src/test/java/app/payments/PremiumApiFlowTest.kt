/*
 * Drives the premium endpoints of IAPIService against a test backend started from a seed file,
 * through Retrofit with a Gson converter and an RxJava 2 call adapter. setUp starts the server and
 * logs the first seeded user in by OTP, then stores the access token, which an OkHttp interceptor
 * adds to every later request. One test walks from plans through order, payment and verification
 * to an unpaid result with no subscription. The other grants premium on the server side and checks
 * that cancelling autopay needs both a reason and confirmation.
 */
package app.payments

import backend.BackendServer
import com.elsator.android.data.api.IAPIService
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.InitiatePaymentRequestBody
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.nio.file.Paths

/**
 * The premium calls of the app's IAPIService, with its request and response models, against the
 * backend stand-in: the client is built as ApiClient builds it (Gson converter, RxJava 2 calls, the
 * "jwt" authorization of a logged-in user). Nothing here pays: every payment answers unpaid.
 */
class PremiumApiFlowTest {

    private lateinit var backend: BackendServer
    private lateinit var api: IAPIService
    /**
     * This stays null until verifyOtp returns, so the two login calls go out with no Authorization
     * header.
     */
    private var token: String? = null

    @Before
    fun setUp() {
        backend = BackendServer.start(0, Paths.get("stubs/backend/seed.json"))
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // The header value is the scheme word jwt, a space, then the token. With no token, the
            // request passes through unchanged.
            token?.let { request.header("Authorization", "jwt $it") }
            chain.proceed(request.build())
        }.build()
        // Each call below ends in blockingFirst, which waits for the single response, so every
        // request in these tests runs synchronously and in order.
        api = Retrofit.Builder()
            .baseUrl(backend.baseUrl())
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(IAPIService::class.java)
        // the seed's first user (id 1) logs in by OTP
        api.sendOtp(AuthRequestBody(phoneNumber = "9000000001", isResend = false)).blockingFirst()
        // The !! fails the setup outright if verification returns no body, so no test runs without
        // a token.
        token = api.verifyOtp(AuthRequestBody(phoneNumber = "9000000001", otp = "123456", isResend = false))
            .blockingFirst().body()!!.accessToken
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun plansAreListedAndTheirPaymentAnswersUnpaid() {
        val plans = api.getPremiumPlansV6(hashMapOf("lang" to "en")).blockingFirst().body()!!.plans!!
        // The order below uses the second plan, so its deal price is 1499.
        assertEquals(listOf(199, 1499), plans.map { it.discountedPrice })
        // A null price counts as 0. So a plan missing its original price always fails this check,
        // and one missing only its discounted price passes whenever the original price is
        // positive.
        assertTrue(plans.all { (it.originalPrice ?: 0) > (it.discountedPrice ?: 0) })
        // the trial paywall's "Pay ₹%s today" price
        assertEquals("1", api.getTrialPremiumPlan(hashMapOf()).blockingFirst().body()!!.trialData!!.trialPrice)

        val plan = plans[1]
        val order = api.createOrder(CreateOrderRequestBody(premiumPlanId = plan.id, dealPrice = plan.discountedPrice), hashMapOf())
            .blockingFirst().body()!!
        // dealPrice comes back as a Double, so it is compared with 1499.0 at zero tolerance.
        assertEquals(1499.0, order.dealPrice!!, 0.0)
        val payment = api.initiatePayment(
            InitiatePaymentRequestBody(elsatorOrderId = order.elsatorOrderId, paymentGateway = "razorpay", paymentMethod = "upi"),
            hashMapOf()
        ).blockingFirst().body()!!
        val verified = api.verifyPayment(
            VerifyPaymentRequestBody(order.elsatorOrderId, payment.elsatorPaymentId, "razorpay", true)
        ).blockingFirst().body()!!

        // The payment is verified with the last argument true, yet the backend reports it
        // unverified and the order failed. No subscription follows, as the next call shows.
        assertFalse(verified.isVerified!!)
        assertEquals("failed", verified.elsatorOrderStatus)
        val subscriptions = api.fetchSubscriptionDetails(hashMapOf()).blockingFirst().body()!!.subscriptionDetails
        assertTrue(subscriptions.isNullOrEmpty())
    }

    @Test
    fun cancelFlowOffersReasonsAndStopsRenewalOnlyWhenConfirmedWithOne() {
        // no subscription: nothing to cancel
        assertEquals(404, api.fetchCancelFlowStates(hashMapOf()).blockingFirst().code())

        // This acts on the server directly, for user 1, who is the user logged in by setUp.
        backend.grantPremium(1)
        val subscription = api.fetchSubscriptionDetails(hashMapOf()).blockingFirst().body()!!.subscriptionDetails!!.single()
        assertTrue(subscription.isAutopayEnabled == true)
        val states = api.fetchCancelFlowStates(hashMapOf()).blockingFirst().body()!!
        val reason = states.cancelReason!!.reasons!!.first()
        assertNotNull(states.cancelConfirmation)

        val id = subscription.subscriptionId
        // A request with a null reason is refused with 400 even with the last flag set.
        assertEquals(400, api.cancelAutopayV1(SubscriptionCancelRequestBody(id, null, true)).blockingFirst().code())
        assertTrue(api.cancelAutopayV1(SubscriptionCancelRequestBody(id, reason, false)).blockingFirst().isSuccessful)
        // A reason with the flag false is accepted as a call but leaves autopay on. Only the
        // request below, with both set, turns autopay off, and the subscription stays active
        // afterwards.
        assertTrue(api.fetchSubscriptionDetails(hashMapOf()).blockingFirst().body()!!.subscriptionDetails!!.single().isAutopayEnabled == true)

        assertTrue(api.cancelAutopayV1(SubscriptionCancelRequestBody(id, reason, true)).blockingFirst().isSuccessful)
        val after = api.fetchSubscriptionDetails(hashMapOf()).blockingFirst().body()!!.subscriptionDetails!!.single()
        assertFalse(after.isAutopayEnabled == true)
        assertEquals("active", after.status)
    }
}
