/*
 * A card-backed section showing a title, a row of tabs built from NewThisWeekTab titles, and a
 * three-column grid of series backed by SeriesAdapter5. The constructor sets up the grid once,
 * starting from an empty list, with grid taps routed to NewThisWeekItemListener. bind stores the
 * click listener and hands tracking context to the recycler view. It then swaps in a
 * NewThisWeekTabListener over the new tabs and syncs the tab row. bind can run again on the same
 * view, since it replaces rather than adds the tab listener and setTabs reuses existing tabs.
 */
package com.elsator.android.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.NewThisWeekHomeBinding
import app.databinding.RelativeCardBinding
import com.elsator.android.R
import com.elsator.android.data.model.NewThisWeekTab
import com.elsator.android.views.commonAdapter.HomeItemCallback
import com.elsator.android.views.commonAdapter.SeriesAdapter5
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import app.home.chips.NewThisWeekItemListener
import app.home.chips.NewThisWeekClickListener
import app.home.chips.NewThisWeekTabListener
import app.ui.GridSpacingItemDecoration

class NewThisWeekHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned in init, so it is set before any other member can read it.
     */
    lateinit var adapter: SeriesAdapter5
    val binding: NewThisWeekHomeBinding
    /**
     * Set by bind. bind assigns a HomeItemCallback here, so that type must also be a
     * NewThisWeekClickListener.
     */
    var listener: NewThisWeekClickListener? = null

    init {
        resources.getDimensionPixelSize(R.dimen.spacing_3)

        LayoutInflater.from(context).inflate(R.layout.new_this_week_home, this)
        binding = NewThisWeekHomeBinding.bind(this)
        background = ResourcesCompat.getDrawable(resources, R.drawable.card_1, null)

        setPadding(
            0,
            resources.getDimensionPixelSize(R.dimen.spacing_7),
            0,
            resources.getDimensionPixelSize(R.dimen.spacing_12)
        )

        val ctx = this@NewThisWeekHomeView.context

        adapter = SeriesAdapter5(ctx, mutableListOf(), NewThisWeekItemListener(this), null)

        // For grid layout
        val layoutManager: LinearLayoutManager = WrapContentGridLayoutManager(ctx, 3)
        // Vertical orientation with a span count of 3 lays cards out in rows of three, top to
        // bottom.
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // Removes an existing decoration at index 0 before adding the grid spacing, so spacing is
        // not applied twice.
        if (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        val spacing = ctx.resources.getDimensionPixelSize(R.dimen.spacing_1)
        // The 3 here matches the layout manager's span count, so changing one needs the other
        // changed too.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(null, 3, spacing, false))

        // With nested scrolling off, the grid's height and drags follow the enclosing scroll
        // container, not the grid itself.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
    }

    /**
     * InflateParams is suppressed because each tab view is inflated with a null parent, then
     * attached as the tab's custom view.
     */
    @SuppressLint("InflateParams")
    private fun setTabs(tabs: List<String>) {
        // Reuses tabs by index and only creates missing ones. Tabs beyond the list length are
        // removed. Only a newly created tab 0 is selected.
        tabs.forEachIndexed { position, value ->
            var tab = binding.tabs.getTabAt(position)
            if (tab == null) {
                tab = binding.tabs.newTab()
                val root = LayoutInflater.from(context).inflate(R.layout.relative_card, null, false)
                val tabBinding = RelativeCardBinding.bind(root)
                tabBinding.card.tag = position
                tabBinding.title.text = value
                tab.customView = tabBinding.root
                // Passing true selects the new tab, which fires the tab-selected listener that
                // bind attaches before calling setTabs.
                binding.tabs.addTab(tab, position == 0)
            } else {
                val rootView = tab.customView
                rootView?.rootView?.tag = position
                val title = rootView?.findViewById<TextView>(R.id.title)
                title?.text = value
            }
        }
        // Removing at index tabs.size moves a removed selection onto the list's last tab, which the
        // listener can index; with no tabs all go at once, selecting none.
        if (tabs.isEmpty()) binding.tabs.removeAllTabs()
        // Example: with 5 tabs and a 3-item list, index 3 is removed twice, leaving tabs 0 to 2.
        while (binding.tabs.tabCount > tabs.size) {
            binding.tabs.removeTabAt(tabs.size)
        }
    }

    /**
     * Order matters here: the tab listener is replaced before setTabs, so any selection made while
     * syncing reaches the listener holding the new tab list.
     */
    fun bind(title: String, newThisWeekTabs: List<NewThisWeekTab>, sourceScreen: String, sourceSection: String?, sectionIndex: Int, listener: HomeItemCallback) {
        this.listener = listener
        binding.title.text = title

        val tabsList = newThisWeekTabs.map { it.title }

        with(binding.recyclerView) {
            this.sourceScreen = sourceScreen
            this.sourceSection = sourceSection
            this.sectionIndex = sectionIndex
            // Source screen, section and index are set first, so this tracking call sees the
            // current section.
            trackVisibleItems()
        }

        with(binding.tabs) {
            // Clearing first keeps a single listener across repeated binds. Otherwise each bind
            // would add one holding an older tab list.
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(NewThisWeekTabListener(this@NewThisWeekHomeView, newThisWeekTabs))
        }

        setTabs(tabsList)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
