/*
 * Keeps the explore tab cards' look in step with the selection and reports each selection to
 * analytics. On selection it delegates styling to ExploreFragment.applySelectedTabStyle and logs
 * the tab's slug and type, taken from the fragment's current loaded state. On unselection it
 * reverts text colour, font and background. Tabs with no custom view are ignored in both paths.
 */
package app.bravovo

import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.tracking.AnalyticsLogger
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R

class TabSelectionListener(val fragment: ExploreFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        Log.d("l", "onTabSelected")
        val customView = tab?.customView

        if (tab != null && customView != null) {
            val cardView: MaterialCardView = customView.findViewById(R.id.card_view)
            // The card's tag holds the tab index
            val t = if (cardView.tag != null) {
                cardView.tag as Int
            } else
                0

            fragment.applySelectedTabStyle(tab)
            // Reads the current value without waiting; any state other than TabsLoaded gives null.
            val state = fragment.viewModel.stateFlow.value as? HomeTabsState.TabsLoaded
            val position = tab.position
            // With no loaded state the bound falls to 0, so nothing is logged; with three tabs,
            // positions 0 to 2 are logged and anything else is skipped.
            if (position >= 0 && position < (state?.tabs?.size ?: 0)) {
                AnalyticsLogger.newEvent("top_nav_clicked").apply {

                    putParam("source_screen", "explore")
                    val currentTab = state?.tabs?.get(position)

                    putParam("category_slug", currentTab?.slug)
                    putParam("type", currentTab?.type)

                }.log()
            }
        }
    }

    /**
     * Reselecting does nothing, so tapping the current tab neither restyles nor logs.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        Log.d("l", "onTabUnselected")
        val customView = tab?.customView

        if (customView != null) {
            val cardView: MaterialCardView = customView.findViewById(R.id.card_view)

            val textView = customView.findViewById<TextView>(R.id.title_text)


            textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.grey_text));
            textView.typeface = ResourcesCompat
                .getFont(fragment.requireContext(), R.font.poppins_regular)

            val stroke = ContextCompat.getColor(fragment.requireContext(), R.color.libraryTabsStroke)
            val background =
                ContextCompat.getColor(fragment.requireContext(), R.color.libraryTabsUnselectedBackground)

            cardView.apply {
                strokeColor = stroke
                setCardBackgroundColor(background)
            }
        }


    }

}
