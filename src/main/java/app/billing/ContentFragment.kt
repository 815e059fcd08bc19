package app.billing

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.analytics3.AppsFlyerTracker
import app.prefs.AppPrefs
import com.elsator.android.ElsatorApplication
import com.freshchat.consumer.sdk.ConversationOptions
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData

/**
 * Base of the screens shown inside MainActivity's tabs. It reads the stored user and config on
 * creation and hands screens it opens to MainActivity; under any other activity those calls do
 * nothing.
 */
open class ContentFragment : Fragment() {
    var user: User? = null
    var config: Config? = AppPrefs.getConfig()

    /** AppsFlyer events of the screen; the application is their context. */
    val appsFlyerTracker: AppsFlyerTracker by lazy { AppsFlyerTracker(ElsatorApplication.getInstance()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = AppPrefs.getUser()
        config = AppPrefs.getConfig()
    }

    fun addFragment(fragment: Fragment, tag: String) {
        (activity as? MainActivity)?.addFragment(fragment, tag)
    }

    fun addFragmentToMain(fragment: Fragment, tag: String) {
        (activity as? MainActivity)?.addFragment(fragment, tag)
    }

    open fun addPaywallFragment(
        series: Series? = null,
        screen: String? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        show: Show? = null
    ) {
        (activity as? MainActivity)?.addPaywallFragment(series, screen, sourceScreen, sourceSection, show)
    }

    open fun addSeriesPlayerFragment(
        series: Series? = null,
        screen: String? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        show: Show? = null,
        metaData: SeriesPlayerMetaData? = null
    ) {
        (activity as? MainActivity)?.addSeriesPlayerFragment(series, screen, sourceScreen, sourceSection, show, metaData)
    }

    /** A locked series from a show's list: its paywall (see addPaywallScreen). */
    fun openLockedSeries(series: Series?, show: Show?, position: Int?, sourceScreen: String?, sourceSection: String?, extras: Any?) =
        addPaywallScreen(series, show, position, sourceScreen, sourceSection, extras)

    /** Pops this screen off whichever manager holds it; a saved state leaves it in place. */
    fun popBackStackSafely() {
        try {
            parentFragmentManager.popBackStack()
        } catch (e: IllegalStateException) {
        }
    }

    fun showToast(duration: Int = Toast.LENGTH_SHORT, message: String) {
        if (!isAdded || requireActivity().isFinishing) return
        Toast.makeText(activity, message, duration).show()
    }

    fun showMessage(duration: Int, message: String) = showToast(duration, message)

    // What the library, search, profile, follow, settings and expert-chat screens call on their base.

    var isCurrentUser: Boolean = false

    /** Marks the screen as the signed-in user's own when [creatorId] is theirs. */
    fun updateIsCurrentUser(creatorId: Int) {
        isCurrentUser = user != null && user?.id == creatorId
    }

    val isPremiumUser: Boolean get() = AppPrefs.getUser()?.isPremium == true

    val baseActivity: PaymentBaseActivity? get() = activity as? PaymentBaseActivity

    /** Opens a series in its player screen. */
    fun openSeries(
        series: Series?,
        sourceScreen: String?,
        sourceSection: String? = null,
        keyword: String? = null,
        show: Show? = null,
        position: Int? = null,
        data: SeriesPlayerMetaData? = null
    ) {
        addSeriesPlayerFragment(series, sourceScreen, sourceScreen, sourceSection, show, data)
    }

    fun openSeriesScreen(series: Series?, sourceScreen: String?, sourceSection: String?) =
        openSeries(series, sourceScreen, sourceSection)

    fun addSeriesFragment(series: Series?, sourceScreen: String?, sourceSection: String?) =
        openSeries(series, sourceScreen, sourceSection)

    /** A locked series: the paywall, with the series it was opened for. */
    fun addPaywallScreen(series: Series?, show: Show?, position: Int?, sourceScreen: String?, sourceSection: String?, extra: Any?) =
        addPaywallFragment(series, sourceScreen, sourceScreen, sourceSection, show)

    /** The support chat's options, filtered to the given bot's conversations when there is one. */
    fun getConversationOptions(botTag: String?): ConversationOptions =
        ConversationOptions().apply { if (botTag != null) filterByTags(listOf(botTag), "") }

    fun popFragment() = popBackStackSafely()

    fun goBack() = popBackStackSafely()

    fun navigateBack() = popBackStackSafely()

    private var scrollList: RecyclerView? = null

    /** The list that scrollToTop brings back to its first item. */
    fun attachScrollListener(list: RecyclerView?) {
        scrollList = list
    }

    fun setExtendedFabListener(list: RecyclerView?) = attachScrollListener(list)

    fun registerRecyclerView(list: RecyclerView?) = attachScrollListener(list)

    /** Scrolls the registered list to its top; true when the tap was used (explore answers it itself). */
    open fun scrollToTop(): Boolean {
        scrollList?.smoothScrollToPosition(0)
        return true
    }
}
