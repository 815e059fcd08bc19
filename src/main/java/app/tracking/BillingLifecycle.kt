/*
 * Connects Play Billing callbacks to LiveData for the UI. When setup succeeds, it queries details
 * for one subscription product and the user's subscription purchases. Both answers come back to
 * this object's listener methods and are posted to productDetails and purchases. Disconnects and
 * failed detail queries call reconnect, which allows at most five connection attempts.
 * billingClient has to be assigned before setup finishes or reconnect runs, since both read it.
 */
package app.tracking

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList

class BillingLifecycle : LifecycleObserver, PurchasesUpdatedListener,
    BillingClientStateListener, ProductDetailsResponseListener, PurchasesResponseListener,
    com.android.billingclient.api.n_2 {
    /**
     * Counts startConnection calls made by reconnect. Nothing in this class resets it, so once it
     * reaches five, reconnect does nothing.
     */
    var reconnectAttempts = 0
    lateinit var billingClient: BillingClient
    val purchases = SingleEventLiveData<List<Purchase>>()
    val productDetails = MutableLiveData<Map<String, ProductDetails>>()
    val purchaseResult = MutableLiveData<Int>()
    val purchaseStatus = MutableLiveData<Any>()

    /** The response codes of purchase updates, under the name the order callback observes. */
    val purchaseUpdateEvent: MutableLiveData<Int> get() = purchaseResult

    /** Set when Play Billing can't take the order: the series name to pay for on the payment screen instead. */
    val billingErrors = SingleEventLiveData<String?>()

    /**
     * The response code isn't checked here; the list goes to handlePurchases as given.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>
    ) {
        Log.d("BillingLifecycle", "onQueryPurchasesResponse")
        handlePurchases(purchasesList)
    }

    /**
     * Only an OK code starts the two queries; any other code does nothing here.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode == BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            val productList: ImmutableList<QueryProductDetailsParams.Product> = ImmutableList.of(
                // Query GPBL's subscription products
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(AppUtils.lastQuery ?: "")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            // The single product asked for is the ID in AppUtils.lastQuery, or an empty ID when
            // that is null.
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            //Product Details
            billingClient.queryProductDetailsAsync(params, this)
            // If the client is not ready after the details query is issued, a reconnect attempt
            // starts, and the purchases query below is still sent.
            if (!billingClient.isReady) {
                reconnect()
            }

            //Purchases
            val purchasesParams =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            billingClient.queryPurchasesAsync(purchasesParams, this)
        }
    }

    override fun onBillingServiceDisconnected() {
        reconnect()
    }

    /**
     * Starts a connection only while fewer than five attempts have been made and the client is not
     * ready. Example: with reconnectAttempts at 4, one more startConnection runs and the count
     * becomes 5, so later calls return without effect. A successful connection lands in
     * onBillingSetupFinished, which reissues both queries.
     */
    fun reconnect() {
        if (reconnectAttempts < 5) {
            if (!billingClient.isReady) {
                billingClient.startConnection(this)
                reconnectAttempts++
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d("BillingLifecycle", "onPurchasesUpdated: $responseCode $debugMessage")
        // Posted before the when, so observers see every outcome, including codes that are only
        // logged or not matched below.
        purchaseResult.postValue(responseCode)
        when (responseCode) {
            BillingResponseCode.OK -> {
                // An OK result can still carry a null list; then nothing reaches purchases.
                if (list == null) {
                    Log.d("BillingLifecycle", "onPurchasesUpdated: null purchase list")
                } else {
                    handlePurchases(list)
                }
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i("BillingLifecycle", "onPurchasesUpdated: The user already owns this item")
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e(
                    "BillingLifecycle", "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
        }
    }

    /**
     * Posts the list unchanged, then logs acknowledgement counts read from the "acknowledged" flag
     * with a default of true, so a purchase lacking the flag counts as acknowledged. Example:
     * three purchases, one flagged false, logs acknowledged=2 unacknowledged=1.
     */
    fun handlePurchases(purchases: List<Purchase>) {
        this.purchases.postValue(purchases)

        Log.d(
            "BillingLifecycle",
            "logAcknowledgementStatus: acknowledged=" +
                    purchases.count { it.c.optBoolean("acknowledged", true) } +
                    " unacknowledged=" + purchases.count { !(it.c.optBoolean("acknowledged", true)) }
        )
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailList: MutableList<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d("BillingLifecycle", "onProductDetailsResponse: $responseCode $debugMessage")
        when (responseCode) {
            BillingResponseCode.OK -> {
                if (productDetailList.size == 0) {
                    productDetails.postValue(emptyMap())
                } else {
                    // If two entries share a product ID, the later one wins in the map.
                    val newSkuDetailsMap = HashMap<String, ProductDetails>()
                    for (productDet in productDetailList) {
                        newSkuDetailsMap[productDet.productId] = productDet
                    }
                    productDetails.postValue(newSkuDetailsMap)
                }
            }
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.ERROR -> {
                Log.d("BillingLifecycle", "onSkuDetailsResponse: $responseCode $debugMessage")
                // reconnect acts only when the client is not ready, so an error such as
                // ITEM_UNAVAILABLE on a live connection starts no new connection.
                reconnect()
            }
        }
    }
}
