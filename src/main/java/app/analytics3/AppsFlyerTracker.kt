/*
 * Wraps AppsFlyerLib event logging for the app. Each named log method builds a map of event
 * parameters and passes it, with a fixed event type, to logEvent2. logEvent2 sends it through the
 * AppsFlyerLib singleton, using the application as context. trackEvent passes arbitrary event
 * names and maps straight through.
 */
package app.analytics3

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.elsator.android.ElsatorApplication

class AppsFlyerTracker(val elsatorApp: ElsatorApplication) {

    /** The application object, the context AppsFlyer calls take. */
    val context: android.content.Context get() = elsatorApp

    companion object {
        const val defaultId = 0
    }

    /** Initiated Checkout Event */
    fun logInitiatedCheckout(screen: String?, sourceScreen: String?, sourceSection: String?) {
        logEvent2(
            AFInAppEventType.INITIATED_CHECKOUT,
            mapOf(
                "screen" to screen,
                "source_screen" to sourceScreen,
                "source_section" to sourceSection
            )
        )
    }

    /**
     * Currency is always "INR" for this event. Revenue is an Int, and orderId may be sent as null.
     */
    fun logSubscribe(orderId: Int?, revenue: Int) {
        logEvent2(
            AFInAppEventType.SUBSCRIBE,
            mapOf(
                AFInAppEventParameterName.ORDER_ID to orderId,
                AFInAppEventParameterName.CURRENCY to "INR",
                AFInAppEventParameterName.REVENUE to revenue
            )
        )
    }

    /** Add To Cart Event */
    fun logAddToCart(
        contentId: Int? = null,
        contentType: String?,
        content: String? = null
    ) {
        // Null values go into the map as they are. Nothing is filtered before sending, either here
        // or in logEvent2.
        logEvent2(
            AFInAppEventType.ADD_TO_CART,
            mapOf(
                AFInAppEventParameterName.CONTENT_ID to contentId,
                AFInAppEventParameterName.CONTENT to content,
                AFInAppEventParameterName.CONTENT_TYPE to contentType
            )
        )
    }

    /** Helper Function for Events  */
    fun trackEvent(eventType: String, properties: Map<String, Any?> = emptyMap()) = logEvent2(eventType, properties)

    /**
     * Every event in this class ends here, with elsatorApp passed as the context argument.
     */
    fun logEvent2(eventType: String, properties: Map<String, Any?>) {
        AppsFlyerLib.getInstance().logEvent(elsatorApp, eventType, properties)
    }
}
