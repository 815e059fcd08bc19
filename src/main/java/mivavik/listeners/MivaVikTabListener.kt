/*
 * Reacts to selection changes in the top-level screen's category tabs. On selection it hands
 * styling to the fragment and logs the category slug. The tab's index comes from the tag on the
 * card view inside its custom view. On unselection it restyles the label and card with neutral
 * colours and the regular font. Reselection does nothing, and tabs without a custom view are
 * ignored.
 */
package mivavik.listeners

import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.tracking.AnalyticsLogger
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.views.mivaVik.MivaVikFragment

class MivaVikTabListener(val fragment: MivaVikFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        Log.d("events", "onTabSelected")
        val customView = tab?.customView
        customView?.apply {
            // Every custom view must contain the card view, or reading its tag fails.
            val cardView = findViewById<MaterialCardView>(R.id.cardView)
            // A missing tag falls back to index 0, so the first tab's slug is logged; a tag
            // outside fragment.tabs makes the lookup throw.
            val position = if (cardView.tag != null) cardView.tag as Int else 0
            fragment.styleSelectedTab(tab)

            val event = AnalyticsLogger.newEvent("new_n_hot")
            event.putParam("status", "category_clicked")
            event.putParam("category_slug", fragment.tabs[position].slug)
            event.log()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        Log.d("events", "onTabUnselected")
        val customView = tab?.customView
        customView?.apply {
            val cardView = findViewById<MaterialCardView>(R.id.cardView)
            val position = if (cardView.tag != null) cardView.tag as Int else 0

            tab?.customView?.apply {

                val cardView = findViewById<MaterialCardView>(R.id.cardView)
                val label = findViewById<TextView>(R.id.label)

                label.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.neutral50
                    )
                )
                label.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_mono_regular)

                // These colours are the ones applied to a tab that is no longer selected.
                val selectedStrokeColor =
                    ContextCompat.getColor(fragment.requireContext(), R.color.neutral200)
                val selectedBackgroundColor =
                    ContextCompat.getColor(fragment.requireContext(), R.color.neutral100)
                cardView.strokeColor = selectedStrokeColor
                cardView.setCardBackgroundColor(selectedBackgroundColor)
            }

        }
    }
}
