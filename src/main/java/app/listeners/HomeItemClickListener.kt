/*
 * Turns a click on a home feed item into one action chosen by the mode fixed at construction:
 * logging a feedback event and opening SourceSearchDialog, passing the item to onRenewalClick,
 * posting an open-URI event, opening series search, or opening a premium screen. Every branch
 * casts the adapter's mListener to HomeInnerTabClickListener, so a click throws if the adapter
 * carries another kind of listener. Screens are opened from that listener's fragment, and the
 * fragment's tab slug forms the "home_" source screen name used both in analytics and in the
 * opened screen's arguments.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import app.dialogs.SourceSearchDialog
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.prebook.PremiumTabFragment
import app.prebook.PremiumTabFragment2
import app.search.SearchFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import home.tabs.HomeInnerTabClickListener

/**
 * mode picks the branch in onClick, and any value outside 0 to 5 takes the premium-screen path.
 */
class HomeItemClickListener(
    private val adapter: HomeFeedAdapter,
    private val dataItem: HomeDataItem,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val data = dataItem
        val ad = adapter
        when (mode) {
            // Log the feedback click and open SourceSearchDialog
            0 -> {
                val listener = ad.mListener as HomeInnerTabClickListener
                val frag = listener.fragment
                val searchBar = AnalyticsLogger.newEvent("feedback")
                // If the tab or its slug is null, string concatenation gives "home_null" instead
                // of failing.
                searchBar.putParam("source_screen", "home_" + frag.elsatorTab?.slug)
                searchBar.putParam("status", "clicked")
                searchBar.putParam("source_section", data.type)
                searchBar.log()
                val dialog = SourceSearchDialog()
                val bundle = Bundle()
                val screen = "home_" + frag.elsatorTab?.slug
                // Throws if the item has no type, and by then the click event has already been
                // logged.
                val section = data.type!!
                bundle.putString("source_screen", screen)
                bundle.putString("source_section", section)
                dialog.setArguments(bundle)
                dialog.show(frag.parentFragmentManager, "b")
            }
            // Modes 1, 2 and 3 all pass the item to onRenewalClick unchanged.
            1 -> {
                val listener = ad.mListener as HomeInnerTabClickListener
                listener.onRenewalClick(data)
            }
            2 -> {
                val listener = ad.mListener as HomeInnerTabClickListener
                listener.onRenewalClick(data)
            }
            3 -> {
                val listener = ad.mListener as HomeInnerTabClickListener
                listener.onRenewalClick(data)
            }
            // Post an OPEN_URI event for the item's URI
            4 -> {
                val listener = ad.mListener as HomeInnerTabClickListener
                // A missing URI is posted as an empty string instead of the post being skipped.
                EventBus.post(
                    EventWithArgs(EventType2.OPEN_URI, data.uri ?: "")
                )
            }
            // Open SearchFragment for series
            5 -> {
                val listener = ad.mListener as HomeInnerTabClickListener
                val frag = listener.fragment
                val screen = "home_" + frag.elsatorTab?.slug
                // The search screen opens with the fixed "series" kind and the same "home_" source
                // screen.
                val searchFrag = SearchFragment.newInstance("series", screen)
                frag.addFragment(searchFrag, "e")   // Navigate to search page
            }
            // Log the payment funnel click and open the matching premium screen
            else -> {
                val listener = ad.mListener as HomeInnerTabClickListener
                val frag = listener.fragment
                val event = AnalyticsLogger.newEvent("payment_funnel")
                // For example, type "banner" gives status "banner_clicked", and a null type gives
                // "null_clicked".
                val status = data.type + "_clicked"
                event.putParam("status", status)
                event.log()
                // Only an explicit true opens PremiumTabFragment, while false or null goes to
                // PremiumTabFragment2.
                val showSubscribed = data.openSyllabusPaywall == true
                if (showSubscribed) {
                    val screen = "home_" + frag.elsatorTab?.slug
                    val dialog = PremiumTabFragment()
                    val bundle = Bundle().apply {
                        putString("source_screen", screen)
                        // When the type is null, source_section is left out of the arguments
                        // rather than causing a throw.
                        data.type?.let { putString("source_section", it) }
                    }
                    dialog.setArguments(bundle)
                    frag.addFragment(dialog, "k")
                } else {
                    val screen = "home_" + frag.elsatorTab?.slug
                    val dialog = PremiumTabFragment2()
                    val bundle = Bundle().apply {
                        putString("source_screen", screen)
                        data.type?.let { putString("source_section", it) }
                    }
                    dialog.setArguments(bundle)
                    frag.addFragment(dialog, "o")
                }
            }
        }
    }
}
