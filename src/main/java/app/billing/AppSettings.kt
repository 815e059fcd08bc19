/*
 * Gathers shared dependencies and settings for billing-side code: the API service, the application
 * context, the stored config and user, a disposable manager, and a content language chosen from
 * the app brand. Every value except cache is computed once, when an instance is constructed. An
 * existing instance therefore does not see later changes in prefs.
 */
package app.billing

import android.content.Context
import app.api.ApiClient
import app.api.DisposableManager
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.util.AppBrand
import app.util.AppLanguage
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.User

open class AppSettings {
    val api = ElsatorApplication.holder.get().apiService
    private var cacheHolder: DisposableManager? = DisposableManager()
    /**
     * Recreates the manager whenever cacheHolder is null, so callers always receive a non-null
     * instance.
     */
    val cache: DisposableManager
        get() {
            if (cacheHolder == null) {
                cacheHolder = DisposableManager()
            }
            return cacheHolder!!
        }
    val appContext: Context = ElsatorApplication.holder.get().applicationContext

    val config = AppPrefs.getConfig()

    /**
     * The value of user is whatever AppPrefs.getUser() returns at construction.
     */
    val user: User? = run {
        val premiumPlan = SharedPrefsHelper.getString("premium_plan", "")
        if (!premiumPlan.isNullOrBlank()
        ) {
            ApiClient.gson.fromJson(
                premiumPlan, PremiumItemPlan::class.java
            )
        }

        AppPrefs.getUser()
    }


    /**
     * Branches are tried in order: the ARIVU check gives Tamil, then the Telugu check gives
     * Telugu, then the JUNIOR check gives Hindi. Any other case also gives Hindi.
     */
    val contentLanguage = when {
            "com.elsator.android".contains(
                AppBrand.ARIVU.appName.lowercase()
            ) -> AppLanguage.TAMIL
            AppBrand.TeluguCheck.isTeluguApp() -> AppLanguage.TELUGU
            "com.elsator.android".contains(
                AppBrand.JUNIOR.appName.lowercase()
            ) -> AppLanguage.HINDI

            else -> AppLanguage.HINDI
        }.contentLanguage

    // The same members under the other names the presenters and repositories use.
    val apiService get() = api
    val context: Context get() = appContext
    val disposables: DisposableManager get() = cache
    val compositeDisposable: DisposableManager get() = cache
    val lang: String get() = contentLanguage
    val language: String get() = contentLanguage
}
