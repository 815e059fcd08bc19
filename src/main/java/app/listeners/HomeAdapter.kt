/*
 * Builds the home feed from a growing list that holds popular-show sections, category sections and
 * an Int 1 marking a trailing loader row. appendItems adds each page and sends the matching change
 * notifications. getItemViewType maps each entry to a type, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills each section with a nested grid adapter whose taps go to
 * HomeItemListener; entries of any other kind get the loader layout and stay empty.
 */
package app.listeners

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.AllCategoriesBinding
import app.databinding.FrameLoaderBinding
import app.databinding.PopularShowsBinding
import app.prefs.AppPrefs
import app.tracking.ImageLoader
import app.ui.GridSpacingItemDecoration
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class HomeAdapter(context: FragmentActivity, val listener: HomeItemListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onTitleClick and onShowClick receive the section's type string, or an empty string when the
     * type is null.
     */
    interface HomeItemListener {
        fun onTitleClick(title: String)
        fun onShowClick(show: Show, title: String)
        fun onCategoryClick(category: Category)
    }

    val context: Context = context
    /**
     * Kotlin resolves remove(1) on this list of Any to removing the element 1, not the entry at
     * index 1. appendItems therefore drops the old loader marker before adding any new one.
     */
    val items: ArrayList<Any> = ArrayList()
    class HomeViewHolder(val binding: ViewBinding): RecyclerView.ViewHolder(binding.root) {
        private val handler = Handler(Looper.getMainLooper())
    }

    private val map = mutableMapOf<Any, Any>()
    private val hashMap = HashMap<Any, Any>()
    private val user = AppPrefs.user


    /**
     * Worked example: five rows (four sections plus loader) and three new sections with showLoader
     * true give 4, then 7, then 8 rows, so row 4 is reported changed and rows 5 to 7 inserted.
     * With no new items and showLoader false, the size drops from 5 to 4, reported as removal of
     * row 4.
     */
    fun appendItems(newItems: List<Any>, showLoader: Boolean) {
        val oldSize = items.size

        // only for front-end loader
        if(items.contains(1)) items.remove(1)

        items.addAll(newItems)
        if(showLoader) items.add(1)
        if (oldSize > items.size) {
            notifyItemRemoved(items.size)
        } else if(oldSize == items.size) {
            // Equal sizes arise, for example, when the loader is removed and put back with no new
            // sections. Only the last old row is refreshed.
            if (oldSize > 0) notifyItemChanged(oldSize - 1)
        } else {
            // The last old row may have been the loader, now the page's first section.
            if (oldSize > 0) notifyItemChanged(oldSize - 1)
            notifyItemRangeInserted(oldSize, items.size - oldSize)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Entries other than the two known section types, including the Int loader, fall through
        // to 3, which onCreateViewHolder treats as the loader layout.
        var viewType = 3
        if (items[position] is HomeDataItem) {
            when ((items[position] as HomeDataItem).type) {
                "popular_shows" -> viewType = 1
                "all_categories" -> viewType = 2
            }
        }
        return viewType
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val homeViewHolder = holder as HomeViewHolder
        when (val item = items[position]) {
            is HomeDataItem -> {
                when (item.type) {
                    "popular_shows" -> {
                        when (val binding = homeViewHolder.binding) {
                            is PopularShowsBinding -> {
                                ImageLoader.loadWithDrawable(binding.ivIcon, item.icon)
                                binding.tvTitle.text = item.title
                                // A new nested adapter is built on every bind, so the grid always
                                // shows this item's list. showsList must be non-null or the !!
                                // throws.
                                val adapter = ShowCardAdapter(context, item.showsList!!) { position, show  ->
                                    listener.onShowClick(show, item.type ?: "")
                                }
                                if (item.allCta != null) {
                                    binding.tvSeeAll.visibility = View.VISIBLE
                                    binding.tvSeeAll.text = item.allCta
                                    binding.tvSeeAll.setOnClickListener {
                                        listener.onTitleClick(item.type ?: "")
                                    }
                                } else {
                                    binding.tvSeeAll.visibility = View.GONE
                                }
                                val layoutManager = WrapContentGridLayoutManager(context, 3)
                                binding.rvShows.layoutManager = layoutManager
                                // Decorations accumulate on a reused RecyclerView, so the spacing
                                // is added only the first time this holder's grid is bound;
                                // otherwise gaps would grow with each rebind.
                                if (binding.rvShows.itemDecorationCount == 0) binding.rvShows.addItemDecoration(GridSpacingItemDecoration(
                                    header = null,
                                    spanCount = 3,
                                    spacing = context.resources.getDimensionPixelSize(R.dimen.margin_normal),
                                    includeEdge = false
                                ))
                                binding.rvShows.adapter = adapter
                            }
                        }
                    }
                    "all_categories" -> {
                        when (val binding = homeViewHolder.binding) {
                            is AllCategoriesBinding -> {
                                ImageLoader.loadWithDrawable(binding.ivIcon, item.icon)
                                binding.tvTitle.text = item.title
                                val adapter = CategoryAdapter2(context, item.categoryList!!) { category, position ->
                                    listener.onCategoryClick(category)
                                }
                                // Two columns, matching the spanCount given to the spacing
                                // decoration below; show sections use three.
                                binding.rvCategories.layoutManager = WrapContentGridLayoutManager(context, 2)
                                if (binding.rvCategories.itemDecorationCount == 0) binding.rvCategories.addItemDecoration(GridSpacingItemDecoration(
                                    header = null,
                                    spanCount = 2,
                                    spacing = context.resources.getDimensionPixelSize(R.dimen.margin_normal),
                                    includeEdge = false
                                ))
                                binding.rvCategories.adapter = adapter
                            }
                        }
                    }
                }
            }
            is Int -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) { // show
            val binding = PopularShowsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HomeViewHolder(binding)
        }
        if (viewType == 2) { // categories
            val binding = AllCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HomeViewHolder(binding)
        }
        val binding = FrameLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The cast holds because onCreateViewHolder only creates HomeViewHolder. Nothing is
        // cleared here, so nested adapters stay attached until the holder is bound again.
        val homeViewHolder = holder as HomeViewHolder
        super.onViewRecycled(homeViewHolder)
    }
}
