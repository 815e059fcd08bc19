/*
 * Handles item clicks in the welcome-back nudge bottom sheet. A click on a Series turns off the
 * activity's nudge flag, dismisses the sheet held in the ref, logs the click with the series id
 * and slug, and opens the series.
 */
package home.tabs

import app.tracking.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesTypeAdapter
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import kotlin.jvm.internal.Ref

class WelcomeBackNudgeListener(
    private val fragment: HomeInnerTabFragment,
    private val bottomSheetRef: Ref.ObjectRef<*>
) : SeriesTypeAdapter.SeriesTypeListener {
    override fun onItemClick(position: Int, item: Any) {
        // Clicks on items that are not a Series are ignored.
        if (item is Series) {
            (fragment.activity as MainActivity).showWelcomeBackNudge = false
            (bottomSheetRef.element as BottomSheetDialog).dismiss()
            AnalyticsLogger.newEvent("welcome_back_nudge").apply {
                putParam("status", "item_clicked")
                putParam("series_id", item.id)
                putParam("series_slug", item.slug)
            }.log()
            // The source is "home_" plus the tab slug; with no tab, the concatenation gives
            // "home_null".
            fragment.openSeries(
                item,
                "home_" + fragment.elsatorTab?.slug,
                "welcome_back_nudge_item_clicked",
                null
            )
        }
    }
}
