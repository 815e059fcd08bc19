package com.elsator.android

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import app.analytics3.AppsFlyerTracker
import app.api.ApiClient
import app.error.ConnectivityNetworkMonitor
import app.error.NetworkMonitor
import app.prefs.PreferenceStore
import app.repository.PagingSource
import app.tracking.AnalyticsLogger
import app.tracking.BillingLifecycle
import app.tracking.RemoteConfigManager
import com.elsator.android.data.api.IAPIService
import com.elsator.android.data.model.Series
import com.elsator.android.database.ElsatorDatabase
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The application: holds the one instance every screen reads (preferences DataStore, database,
 * API services, analytics, billing client) and the feature switches read from remote config.
 */
class ElsatorApplication : Application(), Configuration.Provider {

    /** Saved and liked changes of a series, as (series, isAdded) pairs, for the library rows. */
    class SeriesChangeFlows {
        val events = MutableSharedFlow<Pair<Series, Boolean>>(extraBufferCapacity = 16)
        val signals = MutableSharedFlow<Pair<Series, Boolean>>(extraBufferCapacity = 16)
    }

    /** The debug network inspector is not part of this build: every hook leaves the client as it is. */
    class FlipperInitializer {
        fun addInterceptor(httpClient: Any) {}
        fun addFlipperNetworkPlugin(httpClient: Any) {}
        fun configureHttpClient(httpClient: Any) {}
    }

    /** Static access the callers use: ElsatorApplication.holder.instance / get() / getInstance(). */
    object Holder {
        @get:JvmName("instanceProp")
        val instance: ElsatorApplication get() = app!!
        fun get(): ElsatorApplication = app!!
        fun getInstance(): ElsatorApplication = app!!
    }

    val preferencesDataStore: PreferenceStore by lazy { PreferenceStore(this) }

    @get:JvmName("databaseValue")
    val database: ElsatorDatabase by lazy { ElsatorDatabase.provider.getDatabase(this) }

    fun getDatabase(): ElsatorDatabase? = database

    val liveNetworkMonitor: NetworkMonitor by lazy { ConnectivityNetworkMonitor(this) }

    val localDataSource: NetworkMonitor get() = liveNetworkMonitor

    private var apiServiceHolder: IAPIService? = null

    /** Built on first use against the backend of the selected server environment; login swaps it. */
    @get:JvmName("apiServiceProp")
    var apiService: IAPIService
        get() = apiServiceHolder ?: ApiClient.createApiService(localDataSource).also { apiServiceHolder = it }
        set(value) {
            apiServiceHolder = value
        }

    fun getApiService(): IAPIService = apiService

    var refreshTokenApiService: IAPIService? = null

    val matsApiDefault: IAPIService get() = getApiService()

    @get:JvmName("chatRepositoryField")
    val chatRepository: PagingSource by lazy { PagingSource(database) }

    fun getChatRepository(): PagingSource = chatRepository

    val appRepository: PagingSource get() = chatRepository

    val analyticsTracker = SeriesChangeFlows()

    val flipperInitializer = FlipperInitializer()

    val appsFlyerConfigLazy: Lazy<AppsFlyerTracker> = lazy { AppsFlyerTracker(this) }

    val notificationRepository: Lazy<com.elsator.android.messaging.NotificationRepository> =
        lazy { com.elsator.android.messaging.NotificationRepository(database.eventDao() as app.database.dao.NotificationDao) }

    val isLowRamLazy: Lazy<Any> = lazy {
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
    }

    /** Downstream bandwidth of the active network in kbps, 0 when unknown. */
    val networkBandwidthLazy: Lazy<Any> = lazy {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.getNetworkCapabilities(cm.activeNetwork)?.linkDownstreamBandwidthKbps ?: 0
    }

    val notificationStatus: String
        get() = if (NotificationManagerCompat.from(this).areNotificationsEnabled()) "enabled" else "disabled"

    /** Set while a notification deep link is being handled, so it is opened once. */
    var notificationsEnabled = false

    var billingLifecycle: BillingLifecycle? = null

    override fun onCreate() {
        super.onCreate()
        app = this
        AnalyticsLogger.initialize()
    }

    /** WorkManager starts on its first use with this configuration (the manifest holds no startup initializer). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    fun subscribeToRemoteConfig() {
        RemoteConfigManager.fetchConfig()
    }

    fun initFreshchat() {
        Freshchat.getInstance(this).init(FreshchatConfig("", ""))
    }

    fun shouldPingServer(): Boolean = isChatSupportEnabled()

    fun isChatSupportEnabled(): Boolean = RemoteConfigManager.getBoolean("open_freshchat")

    fun isFeedbackFormEnabled(): Boolean = RemoteConfigManager.getString("feedback_uri").isNotBlank()

    /** Ends the billing connection made for a purchase; the next purchase makes a new one. */
    fun releaseBillingClient() {
        billingLifecycle?.let {
            if (it.billingClient.isReady) it.billingClient.endConnection()
        }
        billingLifecycle = null
    }

    companion object {
        private var app: ElsatorApplication? = null

        val holder = Holder

        @get:JvmName("instanceProp")
        val instance: ElsatorApplication get() = app!!

        val component: ElsatorApplication get() = app!!

        @JvmStatic
        fun getInstance(): ElsatorApplication = app!!

        @JvmStatic
        fun getAppInstance(): ElsatorApplication = app!!

        @JvmStatic
        fun getApp(): ElsatorApplication = app!!
    }
}
