/*
 * Keeps the app's settings and cached server data in one shared-preferences store, each under a
 * fixed string key. Objects are written as JSON with the shared Gson and read back with it. An
 * empty string is the cleared state, so each reader treats a blank value as absent and returns
 * null, an empty list or false. Day markers are stored as yyyy-MM-dd strings, which isToday
 * compares with the current date. The server configuration is built lazily on first use, and all
 * three backend properties share it.
 */
package app.prefs

import app.analytics3.AppsflyerConversionData
import app.api.ApiClient
import app.error.ProductionServerConfig
import app.error.ServerConfig
import app.error.ServerEnvironmentRepository
import app.json.adapters.AuthResponseBody
import app.model.Language2
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.BuildConfig
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.User
import java.text.SimpleDateFormat
import java.util.Date

object AppPrefs {

    val prefs = SharedPrefsHelper
    val stagingUrlKey = "staging_server_url"

    val gson = ApiClient.gson
    /**
     * Built once, on the first read of any backend property. Kotlin's default lazy is
     * synchronized, so concurrent first reads still get a single instance.
     */
    val lazyBackend =
        lazy {
            // Application ids containing preprod get the switchable environment repository backed
            // by prefs; every other build gets the production config.
            val qa = BuildConfig.APPLICATION_ID.contains("preprod")
            val backend =
                if (qa) {
                    ServerEnvironmentRepository(prefs)
                } else {
                    ProductionServerConfig()
                }
            // Called here, before the config is returned from the lazy block, so callers only
            // receive it after its default environment step has run.
            backend.ensureDefaultEnvironment()
            backend
        }

    /**
     * The selected server, under each name the callers use. All three are the one ServerConfig
     * that lazyBackend built.
     */
    val backend: ServerConfig get() = lazyBackend.value
    val serverConfig: ServerConfig get() = lazyBackend.value
    val environmentProvider: ServerConfig get() = lazyBackend.value

    /**
     * The preference helper under the other names callers use for it.
     */
    val prefsHelper: SharedPrefsHelper get() = prefs
    val sharedPrefs: SharedPrefsHelper get() = prefs
    val preferences: SharedPrefsHelper get() = prefs

    fun getAdvertisingId(): String = prefs.getString("advertising_id", "") ?: ""

    /**
     * Returns the first Language2 whose code equals en, ignoring case, and falls back to ENGLISH
     * when no constant matches.
     */
    fun getDefaultLanguage(): Language2 {
        Language2.values().forEach {
            if (it.code.equals("en", true)) return it
        }
        return Language2.ENGLISH
    }

    fun getAppsFlyerData(): AppsflyerConversionData? {
        val json = prefs.getString("appsflyer_gcd", "")
        return if (AppUtils.isBlank(json)) {
            null
        } else {
            // If Gson cannot parse the stored JSON, the error message is sent as an analytics
            // event and the method returns null, as it does for a blank value.
            try {
                gson.fromJson(json, AppsflyerConversionData::class.java)
            } catch (e: Exception) {
                val event = AnalyticsLogger.newEvent("appsflyer_conversion_data_error")
                event.putParam("error_msg", e.message)
                event.log()
                null
            }
        }
    }

    fun getAuthTokens(): AuthResponseBody? {
        val json = prefs.getString("auth_tokens", "")
        return if (AppUtils.isBlank(json)) {
            null
        } else {
            ApiClient.gson.fromJson(json, AuthResponseBody::class.java)
        }
    }

    fun getCampaignUri(): String = prefs.getString("campaign_uri", "")!!

    /**
     * Starts from a fresh empty list, so a blank value still returns a usable mutable list.
     * CategoryListType carries the generic element type that Gson needs to build Category objects.
     */
    fun getCategories(): ArrayList<Category> {
        var list = ArrayList<Category>()
        val json = prefs.getString("categories", "")
        if (!AppUtils.isBlank(json)) {
            val type = CategoryListType().type
            list = ApiClient.gson.fromJson(json, type)
        }
        return list
    }

    fun getConfig(): Config? {
        val json = prefs.getString("config", "")!!
        return if (AppUtils.isBlank(json)) {
            null
        } else {
            ApiClient.gson.fromJson(json, Config::class.java)
        }
    }

    fun getFbAppLink(): String = prefs.getString("fb_app_link", "")!!

    fun getSilentNotification(): NotificationCentre? {
        val json = prefs.getString("silent_notification", "")
        return if (AppUtils.isBlank(json)) {
            null
        } else {
            ApiClient.gson.fromJson(json, NotificationCentre::class.java)
        }
    }

    fun getUser(): User? {
        val json = prefs.getString("user", "")!!
        return if (AppUtils.isBlank(json)) {
            null
        } else {
            ApiClient.gson.fromJson(json, User::class.java)
        }
    }

    /**
     * True only when the value under key equals today's date in yyyy-MM-dd form, using the
     * device's default time zone. A blank value, or one in another format, gives false.
     * saveDailyPaywallShownDate and saveUpgradePlanCtaShownDate write this format.
     */
    fun isToday(key: String): Boolean {
        val dateStr = prefs.getString(key, "")
        return if (AppUtils.isNotBlank(dateStr)) {
            val form = SimpleDateFormat("yyyy-MM-dd")
            val now = Date()
            form.format(now) == dateStr
        } else {
            false
        }
    }

    /**
     * Passes true as the default, so night mode counts as on until the key is written.
     */
    fun isNightMode(): Boolean = prefs.getBoolean("night_mode", true)

    fun saveAuthTokens(authTokens: AuthResponseBody) {
        val json = ApiClient.gson.toJson(authTokens)
        prefs.putString("auth_tokens", json)
    }

    fun saveCategories(items: List<Category>) {
        val json = ApiClient.gson.toJson(items)
        prefs.putString("categories", json)
    }

    fun saveConfig(config: Config) {
        val json = ApiClient.gson.toJson(config)
        prefs.putString("config", json)
    }

    fun saveDailyPaywallShownDate() {
        val form = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        val dateStr = form.format(date)
        prefs.putString("daily_paywall_shown_date", dateStr)
    }

    /**
     * A non-null response stores its JSON together with today's date. Null blanks both keys, so
     * neither is left without the other.
     */
    fun saveHomeTabsApiData(response: HomeAllResponse?) {
        if (response != null) {
            val json = ApiClient.gson.toJson(response)
            prefs.putString("home_tabs_api_data", json)

            val form = SimpleDateFormat("yyyy-MM-dd")
            val date = Date()
            val dateStr = form.format(date)
            prefs.putStringCommit("home_tabs_api_data_date", dateStr)
        } else {
            prefs.putStringCommit("home_tabs_api_data", "")
            prefs.putStringCommit("home_tabs_api_data_date", "")
        }
    }

    fun saveLastRatingPopupShown(date: String) {
        prefs.putString("last_rating_popup_shown", date)
    }

    /**
     * A given date string is stored as is, without checking its format. Null stores today's
     * yyyy-MM-dd, the form isToday matches.
     */
    fun saveMandateStartPopupDate(date: String? = null) {
        val now = Date()
        val form = SimpleDateFormat("yyyy-MM-dd")
        if (date != null) {
            prefs.putString("mandate_start_popup_date", date)
        } else {
            prefs.putString("mandate_start_popup_date", form.format(now))
        }
    }

    fun saveSilentNotification(centre: NotificationCentre?) {
        if (centre != null) {
            val json = ApiClient.gson.toJson(centre)
            prefs.putString("silent_notification", json)
        } else {
            prefs.putString("silent_notification", "")
        }
    }

    /**
     * Same rule as saveMandateStartPopupDate: the given string is stored as is, or today's date
     * when the argument is null.
     */
    fun saveStreakPopupShownDate(date: String? = null) {
        val now = Date()
        val form = SimpleDateFormat("yyyy-MM-dd")
        if (date != null) {
            prefs.putString("streak_popup_shown_date", date)
        } else {
            prefs.putString("streak_popup_shown_date", form.format(now))
        }
    }

    fun saveUpgradePlanCtaShownDate() {
        val form = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        val dateStr = form.format(date)
        prefs.putString("upgrade_plan_cta_shown_date", dateStr)
    }

    fun saveUser(user: User) {
        val json = ApiClient.gson.toJson(user)
        prefs.putString("user", json)
    }

    fun resetVideoQuality() {
        prefs.putString("video_quality_v2", "")
    }

    /**
     * Serialization errors are logged as the same analytics event used for read errors, and the
     * stored value is left unchanged.
     */
    fun saveAppsFlyerData(appsflyerConversionData: AppsflyerConversionData) {
        try {
            val json = gson.toJson(appsflyerConversionData)
            prefs.putString("appsflyer_gcd", json)
        } catch (e: Exception) {
            val event = AnalyticsLogger.newEvent("appsflyer_conversion_data_error")
            event.putParam("error_msg", e.message)
            event.log()
        }
    }

    /**
     * Keeps a comma-separated id list whose entries are trimmed before comparing. With a stored
     * value of "3, 7", following 7 writes nothing, while following 9 appends it to give "3, 7, 9".
     * A null stored value makes the safe-call chain yield null rather than false, so nothing is
     * written.
     */
    fun addShowFollowedId(showId: Int) {
        val cs = prefs.getString("show_followed_ids", "")
        if (cs?.split(",")?.map { it.trim() }?.contains(showId.toString()) == false) {
            prefs.putString("show_followed_ids", "$cs, $showId")
        }
    }

    // Property forms of the getters above, for callers that read them as values.
    val user: User? @JvmName("userValue") get() = getUser()
    val config: Config? @JvmName("configValue") get() = getConfig()
    val categories: ArrayList<Category> @JvmName("categoriesValue") get() = getCategories()
    val authTokens: AuthResponseBody? @JvmName("authTokensValue") get() = getAuthTokens()
    val fbAppLink: String @JvmName("fbAppLinkValue") get() = getFbAppLink()
    val campaignUri: String @JvmName("campaignUriValue") get() = getCampaignUri()
    val defaultLanguage: Language2 @JvmName("defaultLanguageValue") get() = getDefaultLanguage()

    /**
     * Alternate names that delegate straight to the getters and the follow method above.
     */
    fun categories(): ArrayList<Category> = getCategories()

    fun getAuthToken(): AuthResponseBody? = getAuthTokens()

    fun isDarkMode(): Boolean = isNightMode()

    fun addFollowedShowId(showId: Int) = addShowFollowedId(showId)

    /**
     * Passthroughs to the helper for keys that have no dedicated method here.
     */
    fun getInt(key: String): Int = prefs.getInt(key)

    fun putInt(key: String, value: Int) = prefs.putInt(key, value)

    fun putString(key: String, value: String) = prefs.putString(key, value)

    /**
     * The tab to open when the main screen next shows; null clears it.
     */
    fun setPendingTab(tab: String?) {
        prefs.putString("pending_tab", tab ?: "")
    }

    /**
     * Forgets the day the daily paywall was last shown, so isToday on its key is false again.
     */
    fun resetDailyPaywall() {
        prefs.putString("daily_paywall_shown_date", "")
    }

    /** Counts the openings of the payment screen. */
    fun onPaymentScreenOpened() {
        prefs.putInt("payment_screen_opened", prefs.getInt("payment_screen_opened") + 1)
    }

    /** Remembers that the payment screen was reached from signup. */
    fun onSignupPaymentScreen() {
        prefs.putBoolean("signup_payment_screen", true)
    }

    /** The payment awaiting verification, as JSON; null clears it. */
    fun setPendingPayment(payment: Any?) {
        // The parameter is typed Any, so Gson serializes whatever runtime class is passed in.
        prefs.putString("pending_payment", if (payment == null) "" else gson.toJson(payment))
    }

    /** The cached plans response, as JSON; null clears it so the plans are fetched again. */
    fun setPremiumPlans(plans: Any?) {
        prefs.putString("premium_plans", if (plans == null) "" else gson.toJson(plans))
    }
}
