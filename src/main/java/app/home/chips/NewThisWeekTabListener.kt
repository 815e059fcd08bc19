/*
 * Restyles the new-this-week tab chips as tabs change and refills the home view's series adapter.
 * On selection the title turns R.color.black in bold on an R.color.whiteAF card. The adapter is
 * then cleared and loaded with that tab's series before an analytics event is logged. On
 * unselection the title turns R.color.blackGrey in medium weight on R.color.whiteishAF, and an
 * unselect event is logged. Tabs without a custom view are skipped entirely, including the refill
 * and the logging.
 */
package app.home.chips

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.tracking.AnalyticsLogger
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.NewThisWeekTab
import com.elsator.android.home.NewThisWeekHomeView

/**
 * tabs must be indexed like the TabLayout, because tab.position is used directly as an index. A
 * tab past the list's end throws IndexOutOfBoundsException.
 */
class NewThisWeekTabListener(private val homeView: NewThisWeekHomeView, private val tabs: List<NewThisWeekTab>): TabLayout.OnTabSelectedListener {
    /**
     * Reselecting a tab does nothing, so the adapter keeps its current items.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            val card = tab.customView!!.findViewById<MaterialCardView>(R.id.card)
            val lastTabPosition = if (card.tag != null) {
                card.tag as Int
            } else {
                NewThisWeekHomeView.DEFAULT_POSITION
            }

            tab.customView?.let {
                val card = it.findViewById<MaterialCardView>(R.id.card)
                val tv = it.findViewById<TextView>(R.id.title)
                tv.setTextColor(ContextCompat.getColor(homeView.context, R.color.black))
                tv.typeface = ResourcesCompat.getFont(homeView.context, R.font.assistant_bold)

                // The stroke colour is the same in both states; only the title colour, the font
                // and the card background mark selection.
                val strokeColor = ContextCompat.getColor(homeView.context, R.color.vibrantRed)
                val cardBackgroundColor = ContextCompat.getColor(homeView.context, R.color.whiteAF)

                card.strokeColor = strokeColor
                card.setCardBackgroundColor(cardBackgroundColor)
            }

            // reset must run before appendItems, otherwise the new tab's series would be added
            // after the previous tab's items.
            homeView.adapter.reset()
            homeView.adapter.appendItems(tabs[tab.position].seriesList)

            // Logged after the adapter is refilled, with slug and type taken from the same tab
            // entry that supplied the series.
            AnalyticsLogger.instance.newEvent("new_this_week_tab_selected")
                .putParam("slug", tabs[tab.position].slug)
                .putParam("type", tabs[tab.position].type)
                .log()
        }
    }

    /**
     * TabLayout calls this for the old tab before onTabSelected for the new one, so the previous
     * chip is restyled first.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            val card = tab.customView!!.findViewById<MaterialCardView>(R.id.card)
            val lastTabPosition = if (card.tag != null) {
                card.tag as Int
            } else {
                NewThisWeekHomeView.DEFAULT_POSITION
            }

            tab.customView?.let {
                val card = it.findViewById<MaterialCardView>(R.id.card)
                val tv = it.findViewById<TextView>(R.id.title)
                tv.setTextColor(ContextCompat.getColor(homeView.context, R.color.blackGrey))
                tv.typeface = ResourcesCompat.getFont(homeView.context, R.font.assistant_medium)

                val strokeColor = ContextCompat.getColor(homeView.context, R.color.vibrantRed)
                val cardBackgroundColor = ContextCompat.getColor(homeView.context, R.color.whiteishAF)

                card.strokeColor = strokeColor
                card.setCardBackgroundColor(cardBackgroundColor)

            }

            AnalyticsLogger.instance.newEvent("new_this_week_tab_unselected")
                .putParam("slug", tabs[tab.position].slug)
                .putParam("type", tabs[tab.position].type)
                .log()
        }
    }
}
