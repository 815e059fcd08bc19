/*
 * Packs up to six loosely typed values and an integer action code into one Runnable, so a caller
 * can post it and have one of four actions run later. Each typed constructor feeds the general
 * one, which stores its arguments in fixed slots whose meaning depends on the code, and run()
 * casts the slots back per branch. Code 0 sends an event through the activity's eventHandler, 1
 * handles tab navigation, 2 opens a category fragment and 3 hands a Uri to ContentNavigator.
 */
package app.main.listeners

import android.net.Uri
import android.os.Handler
import app.category.ui.CategoryFragment2
import app.model.NavTab
import app.tracking.ContentNavigator
import com.elsator.android.data.model.Category
import com.elsator.android.views.mainActivity.MainActivity

/**
 * Runnable shared by several callers; [task] selects the action that [run] performs
 * on the captured values.
 */
class DeferredTask: Runnable {
    /**
     * Action code read by run(); the secondary constructors set 1, 3 and 0, so code 2 only comes
     * from the general constructor.
     */
    @JvmField val task: Int
    @JvmField val thisOwner: Any?
    @JvmField val source: String?
    @JvmField val type: Any?
    @JvmField val secondArg: Any?
    @JvmField val position: Any?
    @JvmField val runnerName: Any?

    constructor(tab: NavTab?, activity: MainActivity?, source: String?, from: String?, ctaLabel: String?, type: String?): this(activity, source, from, ctaLabel, type, tab, 1)

    /**
     * Slots for code 3: secondArg holds the Uri, runnerName the Int position and position the
     * listener, matching the casts in branch 3.
     */
    constructor(thisOwner: ContentNavigator?, uri: Uri?, source: String?, type: String?, position: Int?, listener: ContentNavigator.ContentNavigatorListener?): this(thisOwner, source, type, uri, listener, position, 3)

    /**
     * Slots for code 0: secondArg holds name, runnerName holds the Int position and position is
     * null, so the last sendEvent argument is always null from this constructor.
     */
    constructor(activity: MainActivity?, source: String?, type: String?, name: String?, position: Int?): this(activity, source, type, name, null, position, 0)

    constructor(thisOwner: Any?, source: String?, type: Any?, secondArg: Any?, position: Any?, runnerName: Any?, task: Int) {
        this.task = task
        this.thisOwner = thisOwner
        this.source = source
        this.type = type
        this.secondArg = secondArg
        this.position = position
        this.runnerName = runnerName
    }

    override fun run() {
        when (this.task) {
            0 ->{
                (thisOwner as MainActivity).eventHandler?.sendEvent(
                    source ?: "",
                    type as String? ?: "",
                    this.secondArg as String?,
                    this.runnerName as Int?,
                    position as String?
                )
            }
            1 ->{
                val tab = runnerName as NavTab
                val activity = this.thisOwner as MainActivity
                // Users without premium are moved to the premium tab first
                if (tab == NavTab.PREMIUM) {
                    val user = activity.user
                    if (user != null && !user.isPremium) {
                        activity.binding.viewPager?.setCurrentItem(tab.id)
                        // type and position are cast to non-null String here, so both must be set
                        // or the cast throws; the new runnable is posted to run 100 ms after the
                        // page switch is requested.
                        Handler().postDelayed(
                            DeferredActionRunnable(
                                activity,
                                source,
                                type as String,
                                secondArg as String?,
                                position as String,
                                0
                            ), 100
                        )
                    }
                }
                activity.refreshTabs()
            }
            2 ->{
                val activity = thisOwner as MainActivity
                // Skipping a finishing activity avoids adding a fragment to it. type falls back to
                // secondArg and position to runnerName when null, and each fallback is cast to
                // non-null String.
                if (!activity.isFinishing) activity.addFragment(
                    CategoryFragment2.newInstance(
                        Category(slug = source),
                        type as String? ?: secondArg as String,
                        position as String? ?: runnerName as String
                    ), "h"
                )
            }
            3 ->{
                ContentNavigator.handleUri(secondArg as Uri, source as String, type as String, runnerName as Int?, position as ContentNavigator.ContentNavigatorListener?)
            }
            // The default branch was the Vungle SDK's own web-client lambda, which no app code
            // constructs; it was taken out.
        }
    }
}
