/*
 * Restyles tab custom views as the selection changes and logs each change to analytics. Both
 * callbacks read the tab's index from the card_view tag that setupTabs sets, use 0 when it is
 * null, and take the slug and type from fragment.items at that index. In ALL_CATEGORY mode,
 * selection goes through fragment.styleTab and deselection sets a blue title on a grey card. In
 * CATEGORY mode the look depends on whether the view has an image_card: with one it toggles an
 * orange stroke, without one it swaps the card background. Reselecting a tab does nothing.
 */
package home.tabs

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.tracking.AnalyticsLogger
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R

class TabSelectionListener(private val tabMode: TabMode, private val fragment: HomeFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Change style for selected tab
        val customView = tab?.customView
        var position = 0
        // A null tab or a tab without a custom view is neither styled nor logged.
        if (customView != null) {
            val cardContainer = customView.findViewById<MaterialCardView>(R.id.card_view)
            // Every custom view must contain a card_view whose tag, if set, is an Int; for example
            // tag 3 picks fragment.items[3].
            position = if (cardContainer.tag != null) cardContainer.tag as Int else 0
            if (tabMode == TabMode.ALL_CATEGORY) {
                // tab is non-null here because customView was read from it.
                fragment.styleTab(tab!!)
            } else {
                val titleTextView = customView.findViewById<AppCompatTextView>(R.id.titleText)
                val deselectedCard = customView.findViewById<MaterialCardView>(R.id.image_card)
                // A present image_card gets a semibold title in color_ccc_v2 and a 6 px orange
                // stroke, the same look setupTabs gives the first tab.
                if (deselectedCard != null) {
                    titleTextView?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.color_ccc_v2
                        )
                    )
                    titleTextView?.typeface =
                        ResourcesCompat.getFont(fragment.requireContext(), R.font.poppins_semibold)
                    deselectedCard.strokeColor = ContextCompat.getColor(
                        fragment.requireContext(), R.color.orange_1_v2
                    )
                    deselectedCard.strokeWidth = 6
                } else {
                    // Cards without image_card show selection through the tab_selected_color_v2
                    // title and a white card background.
                    titleTextView?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.tab_selected_color_v2
                        )
                    )
                    cardContainer.setCardBackgroundColor(Color.parseColor("#ffffff"))
                }
            }
            AnalyticsLogger.newEvent("home_tab_selected").apply {
                // The position must be below fragment.items.size, so a tag of 3 with a three-item
                // list would throw here.
                putParam("slug", fragment.items[position].slug)
                putParam("type", fragment.items[position].type)
                log()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Set default text and background color for unselected tabs
        val customView = tab?.customView
        var position = 0
        if (customView != null) {
            val cardContainer = customView.findViewById<MaterialCardView>(R.id.card_view)
            position = if (cardContainer.tag != null) cardContainer.tag as Int else 0
            if (tabMode == TabMode.ALL_CATEGORY) {
                // Reads the same custom view that was checked above, so this block runs in
                // ALL_CATEGORY mode.
                tab?.customView?.let {
                    val container = it.findViewById<MaterialCardView>(R.id.card_view)
                    // This mode's card shows its title in title_text (CardItemBinding2), as styleTab reads it.
                    val titleText = it.findViewById<TextView>(R.id.title_text)

                    titleText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.color_2196f3_v2
                        )
                    )
                    titleText.typeface =
                        ResourcesCompat.getFont(fragment.requireContext(), R.font.poppins_semibold)

                    val borderColor = ContextCompat.getColor(
                        fragment.requireContext(), R.color.grey_2_v2
                    )
                    val cardBackgroundColor = ContextCompat.getColor(
                        fragment.requireContext(), R.color.grey_0_v2
                    )

                    // Only the stroke color and background change here; the stroke width is left
                    // as it was.
                    container.strokeColor = borderColor
                    container.setCardBackgroundColor(cardBackgroundColor)
                }
            } else {
                val titleTextView = customView.findViewById<AppCompatTextView>(R.id.titleText)
                val deselectedCard = customView.findViewById<MaterialCardView>(R.id.image_card)
                // A stroke width of 0 removes the orange ring added on selection, and the title
                // returns to color_808080_v2.
                if (deselectedCard != null) {
                    titleTextView?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.color_808080_v2
                        )
                    )
                    titleTextView?.typeface =
                        ResourcesCompat.getFont(fragment.requireContext(), R.font.poppins_semibold)
                    deselectedCard.strokeColor = ContextCompat.getColor(
                        fragment.requireContext(), R.color.color_333333_v2
                    )
                    deselectedCard.strokeWidth = 0
                } else {
                    // Cards without image_card return to a color_ccc_v2 title on the #212121
                    // background.
                    titleTextView?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.color_ccc_v2
                        )
                    )
                    cardContainer.setCardBackgroundColor(Color.parseColor("#212121"))
                }
            }
            // Every unselect is logged, so one tab switch produces both an unselected event for
            // the old tab and a selected event for the new one.
            AnalyticsLogger.newEvent("home_tab_unselected").apply {
                putParam("slug", fragment.items[position].slug)
                putParam("type", fragment.items[position].type)
                log()
            }
        }
    }

}
