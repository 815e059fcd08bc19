/*
 * Feeds a home tab's RecyclerView from one mixed list of HomeDataItem rows plus an integer 6 that
 * marks the loading footer. Each row's type string picks a view type code. getItemViewType and
 * onCreateViewHolder must agree on those codes, because onBindViewHolder dispatches on the type
 * string again and casts the holder for banner, top 10, category series and chip rows. Most
 * binders build a nested adapter for the row's series, restore a scroll state keyed by layout
 * position, and hand that list its screen, section and index values. Paging runs through addItems
 * and the near-end check that ends each bind.
 */
package com.elsator.android.views.commonAdapter

import app.listeners.AutoScrollRunnable
import app.listeners.ShowAllClickListener
import app.listeners.BaseViewHolder
import app.listeners.CarouselPageTransformer
import app.listeners.HomeItemClickListener
import app.listeners.HomeItemClickListener2
import app.listeners.HomeRowClickListener
import app.listeners.InfiniteLoopPageCallback
import app.listeners.LearningDayAdapter
import app.listeners.LoopPageChangeCallback
import homeui.ModuleSeriesScrollListener
import app.listeners.ParallaxScrollListener
import app.listeners.ParallaxScrollListener3
import app.listeners.ShowsAdapter
import app.listeners.SeriesAdapter
import app.listeners.ShowsScrollTracker
import app.listeners.SpacingItemDecoration
import app.listeners.ViewClickListener
import app.listeners.ViewPagerAdvanceTask
import app.listeners.ViewPagerPageTransformer
import app.databinding.CardSectionBinding
import app.databinding.CarouselBinding
import app.databinding.CategoryChipsBinding
import databinding.ContinueLearningBinding
import databinding.ContinueLearningHeaderBinding
import databinding.ContinueWatchingBinding
import app.databinding.CustomListBinding
import app.databinding.ItemCategorySeriesV2LayoutBinding
import databinding.ExploreCategoryBinding
import databinding.FeedbackBinding
import app.databinding.FrameImageBinding
import app.databinding.HomeFeedVideosBinding
import app.databinding.InfoListBinding
import databinding.LearningBinding
import app.databinding.ListPanelBinding
import databinding.ModuleSeriesBinding
import databinding.ModuleSeriesHeaderBinding
import app.databinding.NewThisWeekBinding
import app.databinding.PagerCardBinding
import app.databinding.PagerLayoutBinding
import databinding.PopularShowsBinding
import databinding.PremiumPromotionBinding
import app.databinding.RecyclerContentBinding
import app.databinding.RecyclerOnlyBinding
import databinding.ReferAndEarnBinding
import databinding.SearchItemBinding
import databinding.SeriesHeaderBinding
import databinding.SubscriptionRenewalBinding
import databinding.Top10SeriesBinding
import app.home.chips.CategoryChipsHomeUiModel
import app.home.chips.CategorySeriesViewHolder
import app.home.chips.HomeFeedVideoUiModel
import app.home.chips.HomeFeedVideosUiState
import app.home.top10.Top10SeriesViewHolder
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.util.AppUtils
import app.ui2.ViewUtils
import app.ui.GridSpacingItemDecoration
import app.showdetail.CoroutineDispatchers
import media.player.PlayerPool
import media.player.PlayerProvider
import home.tabs.HomeInnerTabClickListener
import shared.Helpers
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Learning7Day
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.home.CategoryChipsHomeView
import com.elsator.android.home.HomeFeedVideosView
import com.elsator.android.home.NewThisWeekHomeView
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.CustomRecyclerView
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * The constructor takes the tab listener as HomeInnerTabClickListener but stores it as
 * ItemClickListener. onBindViewHolder casts it back to call the paging and FAB hooks. isCompact
 * and isRanked change only row headers: compact rows drop the icon card and add top padding, and
 * ranked affects top_series alone. lifecycleOwner may be null; banner auto-scroll then never
 * starts. Every created holder gets the same listener and tab, so the adapter belongs to one tab.
 */
class HomeFeedAdapter(
    context: FragmentActivity,
    val elsatorTab: ElsatorTab?,
    user: User?,
    listener: HomeInnerTabClickListener,
    val isCompact: Boolean,
    val isRanked: Boolean,
    val lifecycleOwner: LifecycleOwner?,
    playerPool: PlayerPool<*>,
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * The FragmentActivity is kept only as a plain Context. It inflates dimensions and strings and
     * is passed to the nested adapters and layout managers each binder creates.
     */
    val context: Context = context
    /**
     * Each row listener and holder sends taps here. Because the constructor takes a
     * HomeInnerTabClickListener, the casts in onBindViewHolder always succeed.
     */
    val listener: ItemClickListener = listener
    /**
     * This and the next property are read-only aliases of listener, so all three names lead to the
     * same object.
     */
    val mListener: ItemClickListener get() = listener
    val onChildClickListener: ItemClickListener get() = listener
    /**
     * The pool is stored as PlayerProvider and handed to the trailer videos row as its callbacks
     * in bindShowSeriesTrailer.
     */
    val playerPool: PlayerProvider = playerPool
    /**
     * The list holds HomeDataItem rows, with at most one integer 6 appended as the loading footer.
     * getItemViewType maps any non-HomeDataItem entry to type 6, which falls to the loader
     * inflation in onCreateViewHolder.
     */
    val items = ArrayList<Any>()
    /**
     * addItems sets this to the last hasMoreData value. Only while it is true can a bind near the
     * end request another page, and only then does updateLoadingFooter remove the footer.
     */
    var isLoadingMore = false

    /**
     * Starts at 1 and goes up by one each time addItems gets hasMoreData. The near-end check
     * passes this value to onTabReselected, so after the first page arrives with more to come, the
     * next request asks for page 2.
     */
    var currentPage = 1
    /** The page count under the name the home tab logs it by. */
    val page: Int get() = currentPage
    /** Rows of the last page that brought any, as the home tab records it. */
    var lastPageSize = 0
    /**
     * The number of rows before the end at which the next page is requested when load
     * optimizations are off. For example, with 20 items and the value 5, binding position 15
     * triggers the request.
     */
    var preloadThreshold = 5

    /**
     * Nested list scroll states keyed by the parent row's layout position. Every binder that
     * restores one falls back to scrolling to 0 when no state is stored or restoring throws.
     * Insertion order is kept because the map is linked.
     */
    val scrollStates = LinkedHashMap<Int, Parcelable>()
    /**
     * Cache for findFreeSeriesPosition, -1 while unknown. bindFreeSeries also writes the bound
     * position here, so the cache can be filled without a scan.
     */
    var freeSeriesPosition = -1
    val noPosition = -1
    var top10Position = -1
    var mixedItemsPosition = -1
    /**
     * Maps a show slug to the adapter position where its show_series row was last bound. The
     * payload bind reads it for Show payloads. A null slug is a valid key.
     */
    val showPositions = HashMap<String?, Int>()
    val viewUtils = ViewUtils()
    /**
     * bindBanner writes this position, and the learning_schedule branch writes the next one. Both
     * default to 0, not -1.
     */
    var bannerPosition = 0
    var learningSchedulePosition = 0
    /**
     * The row that updateSeriesInItems patches. It defaults to 0, so the first row is patched
     * unless someone else sets it first.
     */
    var pendingUpdatePosition = 0
    /** Rows that HomeItemUpdater patches on bus events; -1 while no such row is known. */
    var seriesListPosition = -1
    var coursesPosition = -1
    var scrollUpPosition = -1
    /**
     * Only the enableHomeLoadOptimizations flag is read. A null config counts as false and keeps
     * the threshold-based paging check.
     */
    var config: Config? = null
    /** The page-change callback each shows or free series pager registered on its last bind. */
    private val pageCallbacks = HashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()

    /**
     * Appends one page and moves the loading footer behind it. The old footer is removed first,
     * then the new rows are added, then a fresh footer is added if more pages remain. The notify
     * calls afterwards compare the old size with the new one so that RecyclerView sees a footer
     * change, a removal or an inserted range that matches the list.
     */
    fun addItems(newItems: List<Any>, hasMoreData: Boolean) {
        // The size before the footer is removed. The branches below compare against it, so a
        // footer that leaves and comes back counts as no net change.
        val positionStart = items.size
        // 6 marks the loading footer
        val oldFooterIndex = items.indexOf(6)
        // Only the first 6 is found. The footer is the only non-HomeDataItem entry this adapter
        // adds, so at most one exists.
        if (oldFooterIndex != -1) {
            items.removeAt(oldFooterIndex)
        }

        items.addAll(newItems)
        // Paging state follows the caller's flag even for an empty page. A page with no rows can
        // still leave loading on.
        isLoadingMore = hasMoreData

        // The page counter advances before the footer goes back, so the next near-end request asks
        // for the following page.
        if (hasMoreData) {
            currentPage++
            items.add(6)
        }

        // The list shrank, which happens only when the footer left and nothing replaced it. For
        // example, 10 items with the footer at 9, an empty page and no more data leave 9 items.
        // Index 9 then gets a change and a removal.
        if (positionStart > items.size) {
            isLoadingMore = false
            notifyItemChanged(oldFooterIndex)
            notifyItemRemoved(oldFooterIndex)
        } else if (positionStart == items.size) {
            if (oldFooterIndex != -1) notifyItemChanged(oldFooterIndex)
        } else {
            // The growth case. For example, 10 items with the footer at 9, five new rows and more
            // data give 15 items: slot 9, which now holds the first new row, is changed, and
            // positions 10 to 14 are inserted.
            if (oldFooterIndex != -1) notifyItemChanged(oldFooterIndex)
            notifyItemRangeInserted(positionStart, items.size - positionStart)
        }
    }

    /** A page without rows: only the footer and the paging state change. */
    fun addEmptyPage(hasMoreData: Boolean) = addItems(emptyList(), hasMoreData)

    /**
     * Returns the cached position once it is above -1, so later list changes do not trigger a
     * rescan. Otherwise the first free_series row found is cached and returned. When no such row
     * exists the result stays -1.
     */
    fun findFreeSeriesPosition(): Int {
        if (freeSeriesPosition > -1) {
            return freeSeriesPosition
        }
        val size = items.size
        // Scans in list order and stops at the first match, so only the earliest free_series row
        // is ever cached.
        for (index in 0..<size) {
            val homeDataItem = items[index]
            if (homeDataItem is HomeDataItem) {
                val item = homeDataItem
                if (item.type == "free_series") {
                    freeSeriesPosition = index
                    break
                }
            }
        }
        return freeSeriesPosition
    }

    override fun getItemCount(): Int = items.size

    /**
     * Translates a row's type string into the view type code that onCreateViewHolder switches on.
     * Several types share a code and so share a layout: banner_v2, followed_show_series and
     * recommended give 7; both trending types give 9; topic_series and group_series_v2 give 16;
     * both top 10 series types give 18. Unknown types and the footer give 6, which inflates the
     * loader. A new type string needs an entry both here and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is HomeDataItem) {
            when (item.type) {
                "premium_promotion" -> 8
                "popular_shows" -> 39
                "banner_v2" -> 7
                "explore_category" -> 14
                "programmed_series" -> 34
                "module_series" -> 10
                "continue_watching" -> 42
                "top_10_series_horizontal" -> 18
                "subscription_renewal" -> 17
                "show_series_trailer" -> 48
                "top_series" -> 41
                "category_series_v2" -> 15
                "category_series_v3" -> 25
                "renewal_strip" -> 20
                "search_item" -> 19
                "feedback" -> 28
                "trending_series" -> 9
                "prebook_banner" -> 45
                "free_series" -> 22
                "shows" -> 37
                "refer_and_earn" -> 21
                "show_series" -> 40
                "continue_learning_v2" -> 13
                "new_series" -> 23
                "category_series_horizontal" -> 47
                "topic_series_v2" -> 30
                "new_this_week" -> 46
                "followed_show_series" -> 7
                "topic_series" -> 16
                "group_series_v2" -> 16
                "group_series_v3" -> 26
                "recommended" -> 7
                "trending_series_v2" -> 9
                "mixed_items" -> 11
                "top_10_series_v4" -> 27
                "learning_schedule" -> 50
                "category_chips" -> 49
                "top_10_series" -> 18
                else -> 6
            }
        } else {
            // Integers and any other non-row entries get type 6, the loader layout.
            6
        }
    }

    /**
     * Drops the footer without adding rows, but only while loading was on and the caller reports
     * no more data. isLoadingMore is left unchanged here.
     */
    fun updateLoadingFooter(hasMore: Boolean) {
        if (isLoadingMore && !hasMore) {
            val footerIndex = items.indexOf(6)
            if (footerIndex != -1) {
                items.removeAt(footerIndex)
                notifyItemRemoved(footerIndex)
            }
        }
    }

    /**
     * Binds a continue_watching row: the title doubles as a click target, and the horizontal list
     * gets a fresh SeriesTypeAdapter on every bind. The saved scroll state for this layout
     * position is restored after the adapter is set, because a layout manager restore needs the
     * items in place.
     */
    fun bindContinueWatching(holder: BaseViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ContinueWatchingBinding) {
            binding.titleText.text = item.title
            binding.titleText.setOnClickListener(HomeRowClickListener(holder, item, this))
            val recyclerView = binding.recyclerView
            // Removes at most one leftover decoration from an earlier bind of this reused view.
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            val adapter: BaseListAdapter<Any, RecyclerView.ViewHolder> = SeriesTypeAdapter(
                context,
                item.type!!,
                SeriesTapRelayB(holder, item, this)
            )
            // The series list is cast to ArrayList, so a null or differently typed categorySeries
            // fails here. The false argument and the size are passed through to addPage as given.
            adapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
            recyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = adapter
            // State is looked up by layout position, the same key the other binders use. A restore
            // that throws falls back to the start of the list.
            val savedState = scrollStates[holder.getLayoutPosition()]
            if (savedState != null) {
                try {
                    recyclerView.getLayoutManager()?.onRestoreInstanceState(savedState)
                } catch (e: Exception) {
                    recyclerView.getLayoutManager()?.scrollToPosition(0)
                }
            } else {
                recyclerView.getLayoutManager()?.scrollToPosition(0)
            }
            // The screen name is built as home_ plus the tab slug, so it reads home_null when the
            // tab is missing. The section is the row type, and the index is this row's adapter
            // position.
            recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
            recyclerView.setSourceSection(item.type.toString())
            recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())
            recyclerView.trackVisibleItems()
        }
    }

    /**
     * Dispatches on the row's type string to a binding branch or helper. Rows with a null type,
     * unknown types and the footer bind nothing but still run the paging and FAB checks at the
     * end. Branches that first test the binding's class skip silently on a mismatch. The cast
     * branches require onCreateViewHolder to have built the matching holder class for that type's
     * code.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        if (item is HomeDataItem) {
            val type = item.type
            // The when below mirrors getItemViewType. Keep both in step, or a row reaches a branch
            // that expects another binding.
            if (type != null) {
                when (type) {
                    "premium_promotion" -> {
                        bindPremiumPromotion(holder, item = item)
                    }

                    "popular_shows" -> bindPopularShows(holder, item = item)

                    "banner_v2",
                    "trending_series",
                    "followed_show_series",
                    "recommended",
                    "trending_series_v2" -> {
                        // All five types share one banner carousel. They map to codes 7 and 9,
                        // which both create a BannerViewHolder, and bindBanner's cast depends on
                        // that.
                        bindBanner(holder, item = item)
                    }

                    "explore_category" -> {
                        val binding = holder.binding
                        if (binding is ExploreCategoryBinding) {
                            binding.titleText.text = item.title
                            ImageLoader.loadWithDrawable(binding.ivExplore, item.image)
                        }
                    }

                    "programmed_series" -> {
                        bindProgrammedSeries(holder, item = item)
                    }

                    "module_series" -> {
                        bindModuleSeries(holder, item = item)
                    }

                    "continue_watching" -> {
                        bindContinueWatching(holder, item = item)
                    }

                    "top_10_series_horizontal", "top_10_series" -> {
                        (holder as Top10SeriesViewHolder).bindItem(item)
                    }

                    "subscription_renewal" -> {
                        bindSubscriptionRenewal(holder, item = item)
                    }

                    "show_series_trailer" -> bindShowSeriesTrailer(holder, item = item)

                    "top_series" -> {
                        bindTopSeries(holder, item = item)
                    }

                    "category_series_v2" -> {
                        (holder as CategorySeriesViewHolder).bind(item)
                    }

                    "category_series_v3",
                    "topic_series_v2",
                    "group_series_v3",
                    "top_10_series_v4" -> {
                        bindCategorySeries(holder, item = item)
                    }

                    "renewal_strip" -> {
                        val binding = holder.binding
                        if (binding is InfoListBinding) {
                            binding.thirdText.text = item.title ?: ""
                            binding.secondText.text = item.subTitle ?: ""
                            binding.firstText.text = item.amount ?: ""
                            binding.fourthText.text = item.priceText ?: ""

                            // The integer passed to HomeItemClickListener is a per-view code that
                            // goes out with the tap. This row uses 1; the search, feedback,
                            // prebook and refer rows below use 5, 0, 6 and 4.
                            binding.secondaryLayout.setOnClickListener(
                                HomeItemClickListener(
                                    this,
                                    item,
                                    1
                                )
                            )
                        }
                    }

                    "search_item" -> {
                        val binding = holder.binding
                        if (binding is SearchItemBinding) {
                            binding.titleText.text = item.title ?: ""
                            binding.subtitleText.text = item.subTitle ?: ""
                            binding.clickLayout.setOnClickListener(
                                HomeItemClickListener(
                                    this,
                                    item,
                                    5
                                )
                            )
                        }
                    }

                    "feedback" -> {
                        val binding = holder.binding
                        if (binding is FeedbackBinding) {
                            binding.titleText.text = item.title
                            binding.subtitleText.text = item.subTitle
                            binding.actionButton.text = item.cta

                            binding.actionText.setOnClickListener(
                                HomeItemClickListener(
                                    this,
                                    item,
                                    0
                                )
                            )
                        }
                    }

                    "prebook_banner" -> {
                        val binding = holder.binding
                        if (binding is FrameImageBinding) {
                            ImageLoader.loadWithDrawable(binding.imageView, item.image)
                            binding.imageView.setOnClickListener(
                                HomeItemClickListener(
                                    this,
                                    item,
                                    6
                                )
                            )
                        }
                    }

                    "free_series" -> {
                        bindFreeSeries(holder, item = item)
                    }

                    "shows" -> {
                        Log.d("freeSeriesPos", "----------")
                        val binding = holder.binding
                        if (binding is PagerLayoutBinding) {
                            val currentPage = Ref.IntRef()
                            currentPage.element = 1

                            val mixedItems = ArrayList<Any>()
                            val categoryItems = ArrayList<Any>()

                            // Needs a non-null, non-empty showsList: the wrap below reads the
                            // first and last items. The copy in categoryItems keeps the row's own
                            // list unchanged.
                            mixedItems.addAll(item.showsList!!)
                            categoryItems.addAll(mixedItems)
                            // Puts a copy of the last show in front and of the first show behind.
                            // For shows A, B and C the pager holds C, A, B, C, A, and starts on
                            // index 1, the real first show.
                            categoryItems.add(0, mixedItems[mixedItems.size - 1])
                            categoryItems.add(mixedItems[0])

                            item.title?.takeIf { it.isNotBlank() }?.let {
                                binding.title.text = item.title
                                binding.title.visibility = View.VISIBLE
                            } ?: run {
                                binding.title.visibility = View.GONE
                            }

                            // Stored on the holder so onViewRecycled can remove it from the
                            // holder's handler when the view is recycled.
                            holder.pendingRunnable = AutoScrollRunnable(binding, 1)

                            // Add PageTransformer for peek effect
                            val marginPageTransformer = MarginPageTransformer(AppUtils.dpToPx(20))
                            // Each bind sets a margin of 20 dp converted to pixels between pages.
                            binding.viewpager.setPageTransformer(marginPageTransformer)

                            val viewPager = binding.viewpager

                            val adapter = ShowAdapter(
                                viewPager.context,
                                categoryItems,
                                ShowTapRelay(holder, item, this)
                            )
                            viewPager.adapter = adapter

                            // Drops the callback this pager got on its last bind, so a reused
                            // pager never runs two loop callbacks.
                            pageCallbacks.remove(viewPager)?.let { viewPager.unregisterOnPageChangeCallback(it) }
                            // The wrapped list always holds at least three entries once a show
                            // exists, so the looping setup runs. The shared IntRef starts at page
                            // 1 and is handed to the callback.
                            if (categoryItems.size > 1) {
                                viewPager.setCurrentItem(currentPage.element, true)
                                viewPager.offscreenPageLimit = 2

                                viewPager.registerOnPageChangeCallback(
                                    LoopPageChangeCallback(holder, currentPage, viewPager).also { pageCallbacks[viewPager] = it }
                                )
                            } else {
                                viewPager.setCurrentItem(0, true)
                            }
                        }
                    }

                    "refer_and_earn" -> {
                        val binding = holder.binding
                        if (binding is ReferAndEarnBinding) {
                            binding.cardView.setOnClickListener(
                                HomeItemClickListener(
                                    this, item, 4
                                )
                            )
                            ImageLoader.loadWithDrawable(binding.ivImage, item.image)
                        }
                    }

                    "show_series" -> {
                        if (holder.binding is SeriesHeaderBinding) {
                            // Records where this show's row sits so the payload bind can match a
                            // Show by its slug.
                            showPositions[item.show?.slug] = holder.getAbsoluteAdapterPosition()
                            val binding = holder.binding as SeriesHeaderBinding
                            binding.titleText.text = item.title
                            binding.titleText.setOnClickListener(
                                HomeRowClickListener(
                                    this,
                                    item,
                                    holder,
                                    3
                                )
                            )

                            val adapter: BaseListAdapter<Any, RecyclerView.ViewHolder> = SeriesTypeAdapter(
                                context,
                                item.type!!,
                                SeriesTapRelayD(holder, item, this)
                            )
                            // The spacing decoration uses home_row_item_spacing in the third
                            // position of its six arguments. onViewRecycled removes the decoration
                            // at index 0 for SeriesHeaderBinding.
                            val paddingDecoration = SpacingItemDecoration(
                                0, 0,
                                context.resources.getDimensionPixelSize(R.dimen.home_row_item_spacing),
                                0,
                                0, 0
                            )
                            adapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                            val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            binding.recyclerView.layoutManager = layoutManager
                            // Added on every bind. The removal of index 0 in onViewRecycled is
                            // what clears it between uses.
                            binding.recyclerView.addItemDecoration(paddingDecoration)
                            binding.recyclerView.adapter = adapter
                            val savedState2 = scrollStates[holder.getLayoutPosition()]
                            if (savedState2 != null) {
                                try {
                                    binding.recyclerView.getLayoutManager()?.onRestoreInstanceState(
                                        savedState2
                                    )
                                } catch (e4: Exception) {
                                    binding.recyclerView.getLayoutManager()?.scrollToPosition(0)
                                }
                            } else {
                                binding.recyclerView.getLayoutManager()?.scrollToPosition(0)
                            }

                            binding.recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
                            // The section carries the show slug after the type, for example
                            // show_series_ followed by the slug, or null when the row has no show.
                            binding.recyclerView.setSourceSection(item.type + "_" + item.show?.slug)
                            binding.recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())
                        }
                    }

                    "continue_learning_v2" -> {
                        val binding = holder.binding

                        if (binding is ContinueLearningBinding) {
                            // Continue learning builds its own SeriesTypeAdapter with a different
                            // tap listener than continue_watching, but restores scroll and tags
                            // the list the same way.
                            val adapter: BaseListAdapter<Any, RecyclerView.ViewHolder> = SeriesTypeAdapter(
                                context, item.type!!,
                                SeriesTapListener(
                                    holder, item, this
                                )
                            )
                            adapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)

                            binding.recyclerView.layoutManager =
                                WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            binding.recyclerView.adapter = adapter

                            // Restores the scroll position when the view is rebound
                            val savedState = scrollStates[holder.getLayoutPosition()]
                            if (savedState != null) {
                                try {
                                    binding.recyclerView.getLayoutManager()
                                        ?.onRestoreInstanceState(savedState)
                                } catch (e: Exception) {
                                    binding.recyclerView.getLayoutManager()?.scrollToPosition(0)
                                }
                            } else {
                                binding.recyclerView.getLayoutManager()?.scrollToPosition(0)
                            }

                            binding.recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
                            binding.recyclerView.setSourceSection(item.type.toString())
                            binding.recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())

                            // setOnScrollListener replaces the single legacy listener instead of
                            // adding one, so rebinding does not stack parallax listeners.
                            binding.recyclerView.setOnScrollListener(
                                ParallaxScrollListener(
                                    binding
                                )
                            )
                        }
                    }

                    "new_series" -> {
                        val binding = holder.binding
                        if (binding is ListPanelBinding) {
                            binding.headerBinding.textView.text =
                                item.newSeriesCount.toString()
                            // categorySeries is required here; a null list throws before any view
                            // changes. The header shows newSeriesCount as plain text.
                            val list = item.categorySeries!!
                            val homeAdapter = SeriesGridAdapter2(
                                context,
                                list,
                                SeriesItemClickHandler(holder, item, this)
                            )

                            val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            binding.listView.layoutManager = layoutManager
                            binding.listView.adapter = homeAdapter

                            val savedState = scrollStates[holder.getLayoutPosition()]
                            if (savedState != null) {
                                try {
                                    binding.listView.getLayoutManager()?.onRestoreInstanceState(
                                        savedState
                                    )
                                } catch (e: Exception) {
                                    binding.listView.getLayoutManager()?.scrollToPosition(0)
                                }
                            } else {
                                binding.listView.getLayoutManager()?.scrollToPosition(0)
                            }

                            try {
                                // The header gets a fixed left-to-right gradient on every bind.
                                // The catch leaves the previous background if building it fails.
                                val gradient = GradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    intArrayOf(
                                        Color.parseColor("#046272"),
                                        Color.parseColor("#0E191F")
                                    )
                                )
                                binding.headerView.background = gradient
                            } catch (e: Exception) {
                                // Keep the default background if color parsing fails
                            }

                            // The container color comes from endColor only when it is not blank. A
                            // value that does not parse leaves the old color.
                            if (AppUtils.isNotBlank(item.endColor)) {
                                try {
                                    binding.containerLayout.setBackgroundColor(
                                        Color.parseColor(item.endColor)
                                    )
                                } catch (e: Exception) {
                                    // Keep the default background if color parsing fails
                                }
                            }

                            binding.listView.setSourceScreen("home_" + elsatorTab?.slug)
                            binding.listView.setSourceSection(item.type + "_" + item.slug)
                            binding.listView.setSectionIndex(holder.getAbsoluteAdapterPosition())

                            binding.listView.setOnScrollListener(
                                ParallaxScrollListener3(
                                    binding
                                )
                            )
                        }
                    }

                    "category_series_horizontal" -> {
                        (holder as CategorySeriesViewHolder).bind(
                            item.copy(
                                horizontalScroll = true
                            )
                        )
                    }

                    "new_this_week" -> {
                        val binding = holder.binding
                        if (binding is NewThisWeekBinding) {
                            val tabName = "home_" + elsatorTab?.slug
                            binding.rootView.bind(
                                item.title!!,
                                item.newThisWeekTabs,
                                tabName,
                                item.type,
                                holder.getAbsoluteAdapterPosition(),
                                HomeItemCallback(
                                    holder, item, this
                                ),
                            )
                        }
                    }

                    "topic_series", "group_series_v2" -> {
                        bindCustomList(holder, holder, item = item)
                    }

                    "mixed_items" -> {
                        if (holder.binding is RecyclerOnlyBinding) {
                            // Records where the mixed items grid sits, taken on each bind.
                            mixedItemsPosition = holder.getAbsoluteAdapterPosition()

                            val binding = holder.binding as RecyclerOnlyBinding

                            val homeAdapter = CategoryAdapter(
                                context,
                                item.mixedItems!!,
                                CategoryClickHandler(
                                    holder, item, this
                                )
                            )
                            binding.recyclerView.layoutManager =
                                WrapContentGridLayoutManager(context, 4)

                            val recyclerView = binding.recyclerView
                            // Removes the previous decoration before adding a new one, so the
                            // four-column grid always has exactly one spacing decoration.
                            if (recyclerView.itemDecorationCount > 0) {
                                recyclerView.removeItemDecorationAt(0)
                            }

                            item.mixedItems?.forEach { category ->
                                if (category.isUserFavorite == true) {
                                    lifecycleOwner?.lifecycleScope?.launch(CoroutineDispatchers.io) {
                                    }
                                }
                            }

                            // Uses the home tag, 4 columns and creators_grid_spacing, and the
                            // false flag passed through. The column count matches the grid layout
                            // manager above.
                            recyclerView.addItemDecoration(
                                GridSpacingItemDecoration(
                                    "home", 4,
                                    context.resources.getDimensionPixelSize(R.dimen.creators_grid_spacing),
                                    false
                                )
                            )

                            recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
                            recyclerView.setSourceSection(item.type)
                            recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())

                            recyclerView.adapter = homeAdapter
                            val savedState = scrollStates[holder.getLayoutPosition()]
                            if (savedState != null) {
                                try {
                                    recyclerView.getLayoutManager()
                                        ?.onRestoreInstanceState(savedState)
                                } catch (e: Exception) {
                                    recyclerView.getLayoutManager()?.scrollToPosition(0)
                                }
                            } else {
                                recyclerView.getLayoutManager()?.scrollToPosition(0)
                            }
                            recyclerView.trackVisibleItems()
                        }
                    }

                    "learning_schedule" -> {
                        val binding = holder.binding
                        if (binding is LearningBinding) {
                            val recyclerView = binding.scheduleRecycler
                            if (binding.scheduleRecycler.itemDecorationCount > 0) {
                                recyclerView.removeItemDecorationAt(0)
                            }

                            // Records this row's position, and the next line sets a global flag on
                            // AppUtils on every bind of this row.
                            this.learningSchedulePosition = holder.getAbsoluteAdapterPosition()
                            AppUtils.isPremium = true
                            binding.dayTitleText.visibility = View.GONE
                            binding.titleText.text = item.title
                            binding.subtitleText.text = item.subTitle

                            val adapter = LearningDayAdapter(
                                context, item.daysJourneyList.toMutableList(),
                                LearningDayClickHandler(
                                    binding,
                                    this, holder, item
                                )
                            )
                            // Each selected day paints the gradient from its own colors and binds
                            // its series grid through bindLearningDay. If more than one day is
                            // selected, the last one wins. A day missing either color keeps the
                            // old background, and a bad color string is caught.
                            item.daysJourneyList.forEachIndexed { _, day ->
                                if (day.isSelected == true) {
                                    try {
                                        if (day.startColor != null && day.endColor != null) {
                                            val background = GradientDrawable(
                                                GradientDrawable.Orientation.TL_BR,
                                                intArrayOf(
                                                    Color.parseColor(day.startColor),
                                                    Color.parseColor(day.endColor)
                                                )
                                            )

                                            binding.backgroundLayout.background =
                                                background
                                        }
                                    } catch (e: Exception) {
                                        // Keep default background if gradient fails
                                    }
                                    bindLearningDay(holder, day, item.type!!)
                                }
                            }

                            // The day strip is a seven-column grid. Its decoration at index 0 was
                            // removed at the top of this branch, so one decoration is left after
                            // this bind.
                            recyclerView.layoutManager = WrapContentGridLayoutManager(context, 7)
                            val spacing = context.resources?.getDimensionPixelSize(R.dimen.home_section_spacing)!!
                            recyclerView.addItemDecoration(
                                GridSpacingItemDecoration(
                                    null, 7,
                                    spacing,
                                    false
                                )
                            )
                            recyclerView.adapter = adapter
                        }
                    }

                    "category_chips" -> {
                        // The cast holds only because code 49 creates a CategoryChipsViewHolder.
                        // The title is required, and missing categories become an empty list.
                        val chipsHolder = holder as CategoryChipsViewHolder
                        chipsHolder.categoryChipsBinding.rootView.setData(
                            CategoryChipsHomeUiModel(
                                item.title!!,
                                item.categories ?: emptyList(),
                                item,
                            )
                        )
                    }

                    else -> {}
                }
            }
        }

        // Chooses the row whose bind asks for the next page. With optimizations on, it is the last
        // row. Otherwise it is size minus preloadThreshold, clamped to the last row when negative:
        // with 3 items and threshold 5, position 2 triggers. After the page check, the FAB is
        // shown for any bound position above 5 and hidden otherwise.
        val enableOptimizations = config?.enableHomeLoadOptimizations ?: false
        val isNearEnd: Boolean = if (enableOptimizations) {
            holder.getAbsoluteAdapterPosition() == items.size - 1
        } else {
            (if (items.size - preloadThreshold < 0) items.size - 1 else items.size - preloadThreshold) == holder.getAbsoluteAdapterPosition()
        }

        // A page request happens only while more data is expected and this bind is the trigger
        // row. It passes currentPage, which addItems has already advanced past the last page
        // loaded.
        if (isLoadingMore && isNearEnd) {
            val nextPage = currentPage
            val currentPos = holder.getAbsoluteAdapterPosition()
            (listener as HomeInnerTabClickListener).onTabReselected(nextPage)
        }

        // Update FAB visibility
        if (position > 5) {
            (listener as HomeInnerTabClickListener).setFabVisible(true)
        } else {
            (listener as HomeInnerTabClickListener).setFabVisible(false)
        }
    }

    /**
     * Throws a NullPointerException that names the missing view's resource. Every required child
     * lookup in onCreateViewHolder ends here when its view is absent.
     */
    private fun missingView(rootView: View, id: Int): Nothing {
        throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )
    }

    /**
     * Builds a holder for a view type code. The first when returns special holder subclasses for
     * banners, category series, top 10 and chips. The second builds a plain ViewBinding that is
     * wrapped in a BaseViewHolder, with the child views checked up front so a layout missing a
     * view fails at creation, not at bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            // Codes 7 and 9 both come from getItemViewType. Each banner holder gets the adapter's
            // listener, tab and lifecycle owner for its clicks, analytics and auto-scroll.
            7, 9, 38 -> {
                val bannerBinding = CarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BannerViewHolder(bannerBinding, listener, elsatorTab, lifecycleOwner)
            }

            // Codes 15 and 47 share one holder class. The horizontal variant differs only in the
            // copied item its branch binds.
            15, 47 -> {
                val customListBinding = ItemCategorySeriesV2LayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val screenName = "home_" + elsatorTab?.slug
                return CategorySeriesViewHolder(context, customListBinding, screenName, isCompact, listener, viewUtils)
            }

            // Codes 18 and 35 build the top 10 holder with a null argument in its sixth position.
            18, 35 -> {
                val top10Binding = Top10SeriesBinding.inflate(LayoutInflater.from(parent.context), parent)
                val screenName = "home_" + elsatorTab?.slug
                return Top10SeriesViewHolder(context, top10Binding, screenName, isCompact, listener, null, viewUtils)
            }

            // The chips row root must be a CategoryChipsHomeView, or the cast throws. The null
            // check covers an inflate that returns nothing.
            49 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.category_chips_row, parent, false)
                    ?: throw NullPointerException("rootView")
                val categoryChipsBinding = CategoryChipsBinding(view as CategoryChipsHomeView)
                return CategoryChipsViewHolder(categoryChipsBinding, listener)
            }
        }

        // Every branch either returns a finished binding or throws from missingView. Codes not
        // listed fall to the loader inflation, which also covers the footer's 6.
        val binding: ViewBinding = when (viewType) {
            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.premium_promotion, parent, false)
                // Lookups whose result is not kept only prove that the view exists. The binding is
                // built from the others.
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.promotion_layout)
                    ?: missingView(view, R.id.promotion_layout)
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_view)
                    ?: missingView(view, R.id.image_view)
                val discountContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.discount_container)
                    ?: missingView(view, R.id.discount_container)
                ViewBindings.findChildViewById<MaterialCardView>(view, R.id.promotion_card)
                    ?: missingView(view, R.id.promotion_card)
                val ctaView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.cta_view)
                    ?: missingView(view, R.id.cta_view)
                val priceText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.price_text)
                    ?: missingView(view, R.id.price_text)
                val originalPriceText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.original_price_text)
                    ?: missingView(view, R.id.original_price_text)
                val discountText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.discount_text)
                    ?: missingView(view, R.id.discount_text)
                val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.subtitle_text)
                    ?: missingView(view, R.id.subtitle_text)
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.promotion_title)
                    ?: missingView(view, R.id.promotion_title)
                PremiumPromotionBinding(
                    view as FrameLayout, imageView, discountContainer, ctaView,
                    priceText, originalPriceText, discountText, subtitleText, titleText
                )
            }

            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.module_series, parent, false)
                val backgroundView = ViewBindings.findChildViewById<View>(view, R.id.background_view)
                    ?: missingView(view, R.id.background_view)
                val headerView = ViewBindings.findChildViewById<View>(view, R.id.header_view)
                    ?: missingView(view, R.id.header_view)
                // The header children are looked up inside headerView, not the root, and
                // missingView then names the header view's resources.
                ViewBindings.findChildViewById<LinearLayout>(headerView, R.id.header_layout)
                    ?: missingView(headerView, R.id.header_layout)
                val descriptionText = ViewBindings.findChildViewById<AppCompatTextView>(headerView, R.id.header_description)
                    ?: missingView(headerView, R.id.header_description)
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(headerView, R.id.header_title)
                    ?: missingView(headerView, R.id.header_title)
                val headerBinding = ModuleSeriesHeaderBinding(headerView as ConstraintLayout, descriptionText, titleText)
                val recyclerView = ViewBindings.findChildViewById<CustomRecyclerView>(view, R.id.rcv_module_series)
                    ?: missingView(view, R.id.rcv_module_series)
                val rootLayout = view as ConstraintLayout
                ModuleSeriesBinding(rootLayout, backgroundView, headerBinding, recyclerView, rootLayout)
            }

            // The title view is required to exist but is not passed to the binding.
            11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_only_row, parent, false)
                val recyclerView = ViewBindings.findChildViewById<CustomRecyclerView>(view, R.id.rcv_mixed_items)
                    ?: missingView(view, R.id.rcv_mixed_items)
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                    ?: missingView(view, R.id.tv_title)
                RecyclerOnlyBinding(view as ConstraintLayout, recyclerView)
            }

            13 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.continue_learning, parent, false)
                val backgroundView = ViewBindings.findChildViewById<View>(view, R.id.cl_background)
                    ?: missingView(view, R.id.cl_background)
                val headerView = ViewBindings.findChildViewById<View>(view, R.id.cl_header)
                    ?: missingView(view, R.id.cl_header)
                ViewBindings.findChildViewById<AppCompatTextView>(headerView, R.id.header_description)
                    ?: missingView(headerView, R.id.header_description)
                ViewBindings.findChildViewById<AppCompatTextView>(headerView, R.id.header_title)
                    ?: missingView(headerView, R.id.header_title)
                val headerBinding = ContinueLearningHeaderBinding(headerView as ConstraintLayout)
                val recyclerView = ViewBindings.findChildViewById<CustomRecyclerView>(view, R.id.rcv_continue)
                    ?: missingView(view, R.id.rcv_continue)
                ContinueLearningBinding(view as ConstraintLayout, backgroundView, headerBinding, recyclerView)
            }

            14 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.explore_category, parent, false)
                val ivExplore = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_explore)
                    ?: missingView(view, R.id.iv_explore)
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_explore_title)
                    ?: missingView(view, R.id.tv_explore_title)
                ExploreCategoryBinding(view as FrameLayout, ivExplore, titleText)
            }

            // Code 16 serves both topic_series and group_series_v2 through the custom list binder.
            16 -> CustomListBinding.inflate(LayoutInflater.from(parent.context), parent)

            17 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.subscription_renewal, parent, false)
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.renewal_frame)
                    ?: missingView(view, R.id.renewal_frame)
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.renewal_content)
                    ?: missingView(view, R.id.renewal_content)
                val ivBg = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_bg)
                    ?: missingView(view, R.id.iv_bg)
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_view)
                    ?: missingView(view, R.id.image_view)
                val ivRightImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_right_image)
                    ?: missingView(view, R.id.iv_right_image)
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.discount_container)
                    ?: missingView(view, R.id.discount_container)
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.renewal_price_frame)
                    ?: missingView(view, R.id.renewal_price_frame)
                val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_container)
                    ?: missingView(view, R.id.card_container)
                val rootLayout = view as FrameLayout
                val discountText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_renewal_discount)
                    ?: missingView(view, R.id.tv_renewal_discount)
                val priceText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_renewal_price)
                    ?: missingView(view, R.id.tv_renewal_price)
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                    ?: missingView(view, R.id.title_view)
                val ctaButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cta_button)
                    ?: missingView(view, R.id.cta_button)
                SubscriptionRenewalBinding(
                    rootLayout, ivBg, ivRightImage, cardView,
                    discountText, priceText, titleText, ctaButton
                )
            }

            19 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false)
                val rootLayout = view as ConstraintLayout
                val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_search_subtitle)
                    ?: missingView(view, R.id.tv_search_subtitle)
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                    ?: missingView(view, R.id.title_view)
                SearchItemBinding(rootLayout, rootLayout, subtitleText, titleText)
            }

            // InfoListBinding does its own lookups in bind, unlike the hand-built bindings around
            // it.
            20 -> InfoListBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.info_list, parent, false)
            )

            21 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.refer_and_earn, parent, false)
                val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.divider)
                    ?: missingView(view, R.id.divider)
                val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view3)
                    ?: missingView(view, R.id.app_compat_image_view3)
                ReferAndEarnBinding(view as ConstraintLayout, cardView, ivImage)
            }

            22 -> PagerCardBinding.inflate(LayoutInflater.from(parent.context), parent)

            23 -> ListPanelBinding.inflate(LayoutInflater.from(parent.context), parent)

            // Codes 25, 26, 27 and 30 share one layout. bindCategorySeries picks its grid or
            // horizontal form by type.
            25, 26, 27, 30 -> RecyclerContentBinding.inflate(LayoutInflater.from(parent.context), parent)

            28 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.feedback, parent, false)
                val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button)
                    ?: missingView(view, R.id.button)
                val actionText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.input)
                    ?: missingView(view, R.id.input)
                ViewBindings.findChildViewById<ViewPager>(view, R.id.feedback_pager)
                    ?: missingView(view, R.id.feedback_pager)
                val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_feedback_subtitle)
                    ?: missingView(view, R.id.tv_feedback_subtitle)
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                    ?: missingView(view, R.id.title_view)
                FeedbackBinding(view as ConstraintLayout, actionButton, actionText, subtitleText, titleText)
            }

            34 -> CardSectionBinding.inflate(LayoutInflater.from(parent.context), parent)

            37 -> PagerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)

            39 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.popular_shows, parent, false)
                val recyclerView = ViewBindings.findChildViewById<CustomRecyclerView>(view, R.id.recycler_view_2)
                    ?: missingView(view, R.id.recycler_view_2)
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                    ?: missingView(view, R.id.title_view)
                PopularShowsBinding(view as ConstraintLayout, recyclerView, titleText)
            }

            40 -> SeriesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)

            41 -> CardSectionBinding.inflate(LayoutInflater.from(parent.context), parent)

            42 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.continue_watching, parent, false)
                val recyclerView = ViewBindings.findChildViewById<CustomRecyclerView>(view, R.id.rcv_continue)
                    ?: missingView(view, R.id.rcv_continue)
                val rootLayout = view as ConstraintLayout
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_continue_title)
                    ?: missingView(view, R.id.tv_continue_title)
                ContinueWatchingBinding(rootLayout, recyclerView, titleText)
            }

            45 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_image, parent, false)
                val ivBanner = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_banner)
                    ?: missingView(view, R.id.iv_banner)
                ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_container)
                    ?: missingView(view, R.id.card_container)
                FrameImageBinding(view as FrameLayout, ivBanner)
            }

            // The row root must be NewThisWeekHomeView, and its own bind method takes the whole
            // row.
            46 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.new_this_week_row, parent, false)
                    ?: throw NullPointerException("rootView")
                NewThisWeekBinding(view as NewThisWeekHomeView)
            }

            48 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.home_feed_videos_row, parent, false)
                    ?: throw NullPointerException("rootView")
                HomeFeedVideosBinding(view as HomeFeedVideosView)
            }

            50 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.learning, parent, false)
                val scheduleRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_schedule)
                    ?: missingView(view, R.id.rcv_schedule)
                val seriesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_series)
                    ?: missingView(view, R.id.rcv_series)
                val rootLayout = view as ConstraintLayout
                val dayTitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_day_title)
                    ?: missingView(view, R.id.tv_day_title)
                val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.description)
                    ?: missingView(view, R.id.description)
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                    ?: missingView(view, R.id.title_view)
                LearningBinding(
                    rootLayout, scheduleRecycler, seriesRecycler, rootLayout,
                    dayTitleText, subtitleText, titleText
                )
            }

            else -> Helpers.inflateLoader(parent, parent, "inflate(...)")
        }
        // Plain holders carry only the binding. Clean-up for them happens through pendingRunnable
        // and the binding checks in onViewRecycled.
        return BaseViewHolder(binding)
    }

    /**
     * BannerViewHolder cancels its auto-scroll job here. bindBanner and onViewAttachedToWindow
     * start it again.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Calls reset on every holder. The only override shown is BannerViewHolder's, which
        // cancels auto-scroll.
        holder.reset()
    }

    /**
     * Restarts banner auto-scroll when a banner comes back on screen, undoing the cancel done at
     * detach.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BannerViewHolder) holder.startAutoScroll()
    }

    /**
     * Stops a pending pager runnable, or else returns the view to its default look. A holder with
     * both a handler and a runnable has the runnable removed and cleared and returns at once. The
     * binding resets below then do not run for that recycle.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val handler = holder.mainHandler
        // Both the handler and the runnable must be set for the early return. Otherwise the flow
        // continues to the binding resets.
        if (handler != null) {
            val runnable = holder.pendingRunnable
            if (runnable != null) {
                handler.removeCallbacks(runnable)
                holder.pendingRunnable = null
                return
            }
        }
        val binding = holder.binding
        // Puts a custom list header back to the state a new bind expects. Compact gets top padding
        // and a hidden icon card; otherwise padding is cleared and the default icon shown. The
        // label click and the list adapter are also cleared, since bindCustomList sets them again.
        if (binding is CustomListBinding) {
            if (isCompact) {
                binding.headerLayout.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.home_section_spacing), 0, 0)
                binding.primaryCard.visibility = View.GONE
            } else {
                binding.headerLayout.setPadding(0, 0, 0, 0)
                binding.primaryCard.visibility = View.VISIBLE
                binding.iconImage.setImageResource(R.drawable.ic_category_default)
            }
            binding.labelText.setOnClickListener(null)
            binding.itemList.adapter = null
        } else if (binding is CarouselBinding) {
            // The plan card starts hidden again; bindBanner shows it only for rows with a plan.
            binding.cardView.visibility = View.GONE
        } else if (binding is CardSectionBinding) {
            // Removes the single spacing decoration that the card section binders add on each
            // bind.
            if (binding.recyclerView.itemDecorationCount > 0) {
                binding.recyclerView.removeItemDecorationAt(0)
            }
        } else if (binding is SeriesHeaderBinding) {
            if (binding.recyclerView.itemDecorationCount > 0) {
                binding.recyclerView.removeItemDecorationAt(0)
            }
        }
    }

    /**
     * Binds the trailer videos row: each series becomes a video model with a zero long, and the
     * row state carries the title, the videos, the show and the row itself. slug, trailer and
     * title of each series, and the row's show, must be non-null, or the bind throws partway.
     */
    fun bindShowSeriesTrailer(holder: BaseViewHolder, item: HomeDataItem) {
        val binding = holder.binding as? HomeFeedVideosBinding
        if (binding != null) {
            val videosView = binding.rootView
            videosView.setClickListener(HomeItemClickHandler(holder, item, this))
            val title = item.title ?: ""
            // Each element of categorySeries is cast to Series, so any other element type throws.
            // A missing list gives no videos and so no tabs.
            val videos = item.categorySeries?.mapIndexed { _, element ->
                val series = element as Series
                HomeFeedVideoUiModel(
                    series.slug!!,
                    series.trailer!!,
                    series.title!!,
                    0L,
                    series.language ?: "",
                    series.genre ?: "",
                    series.thumbnail ?: "",
                    series.isLocked,
                    item,
                )
            } ?: emptyList()
            val uiState = HomeFeedVideosUiState(title, videos, item.show!!, item)
            // The player pool becomes the view's callbacks before data is set.
            videosView.callbacks = playerPool
            // The row's own views, looked up again from the view (HomeFeedVideosView keeps its binding private).
            val videosBinding = bindings.HomeFeedVideosBinding.bind(videosView)
            videosBinding.titleText.text = title
            videosView.adapter.setData(uiState)
            val tabLayout = videosBinding.tabLayout
            tabLayout.removeAllTabs()
            // One indicator tab per video
            for (index in videos.indices) {
                val tab = tabLayout.newTab()
                tab.setIcon(R.drawable.tab_indicator_dot)
                tabLayout.addTab(tab)
            }
        }
    }

    /**
     * Binds a horizontal shows list from showsList, which must be non-null. The list is tagged
     * with the row type as its section, and its visible items are tracked after the adapter is
     * set.
     */
    fun bindPopularShows(holder: BaseViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is PopularShowsBinding) {
            binding.titleText.text = item.title

            val list = item.showsList!!
            val showAdapter = ShowsAdapter(
                context, list,
                ShowClickLambda(holder, item, this)
            )

            val layoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(context)
            layoutManager.setOrientation(RecyclerView.HORIZONTAL)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
            binding.recyclerView.setSourceSection(item.type)
            binding.recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())

            binding.recyclerView.adapter = showAdapter
            binding.recyclerView.trackVisibleItems()

            // Clears every scroll listener before adding the tracker, so a reused row has one
            // ShowsScrollTracker tied to its current adapter and item.
            binding.recyclerView.clearOnScrollListeners()

            binding.recyclerView.addOnScrollListener(ShowsScrollTracker(showAdapter, this, item))
        }
    }

    /**
     * Binds topic and group rows into a custom list. The header follows compact mode or the row
     * icon, the label becomes a more link when hasMore is true, and the list runs horizontal or
     * vertical by the row's horizontalScroll flag. The two holder arguments come from the same
     * holder in the only caller shown.
     */
    private fun bindCustomList(holder: BaseViewHolder?, viewHolder: BaseViewHolder, item: HomeDataItem) {
        val binding = holder?.binding
        if (binding is CustomListBinding) {
            binding.labelText.text = item.title
            // When neither compact mode nor an icon applies, the header keeps the look that
            // onViewRecycled left.
            if (isCompact) {
                binding.headerLayout.setPadding(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.home_section_spacing),
                    0,
                    0
                )
                binding.primaryCard.visibility = View.GONE
            } else if (item.homeIcon != null) {
                binding.headerLayout.setPadding(0, 0, 0, 0)
                binding.primaryCard.visibility = View.VISIBLE

                ImageLoader.loadWithDrawable(binding.iconImage, item.homeIcon)
            }
            // A more link gets the row click listener with code 2 and a right arrow. Without it,
            // the compound drawables are cleared so a reused view shows no stale arrow.
            if (item.hasMore == true) {
                binding.labelText.setOnClickListener(
                    HomeRowClickListener(
                        this,
                        item,
                        viewHolder,
                        2
                    )
                )
                binding.labelText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_right_small, 0
                )
            } else {
                binding.labelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            val isHorizontal = item.horizontalScroll

            // The section defaults to type plus title; a category slug wins over a group slug. For
            // example, group_series_v2 with no category and group slug kids gives
            // group_series_v2_kids.
            var sourceSection = item.type + "_" + item.title
            if (item.category?.slug != null) {
                sourceSection = item.type + "_" + item.category?.slug
            } else if (item.group?.slug != null) {
                sourceSection = item.type + "_" + item.group?.slug
            }

            val gridListAdapter: BaseListAdapter<Any, RecyclerView.ViewHolder> = SeriesListAdapter2(
                context, item.type!!,
                isHorizontal, SeriesSelectListener(
                    viewHolder, item, this
                ), sourceSection
            )
            gridListAdapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)

            val screenName = "home_" + elsatorTab?.slug

            binding.itemList.setSourceScreen(screenName)
            binding.itemList.setSectionIndex(viewHolder.getAbsoluteAdapterPosition())
            binding.itemList.setSourceSection(sourceSection)

            // The orientation follows the item on each bind, so one reused view can switch between
            // a row and a column.
            if (isHorizontal) {
                val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.itemList.layoutManager = layoutManager
            } else {
                val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.itemList.layoutManager = layoutManager
            }

            binding.itemList.adapter = gridListAdapter
            val savedState = scrollStates[viewHolder.getLayoutPosition()]
            if (savedState != null) {
                try {
                    binding.itemList.getLayoutManager()?.onRestoreInstanceState(savedState)
                } catch (e: Exception) {
                    binding.itemList.getLayoutManager()?.scrollToPosition(0)
                }
            } else {
                binding.itemList.getLayoutManager()?.scrollToPosition(0)
            }
            binding.itemList.trackVisibleItems()
        }
    }

    /**
     * Binds the premium promotion card. A trial price wins and hides every discount view. Without
     * one, a positive discount shows the struck-through original price and the percentage, while
     * zero or a missing discount hides them. The discounted price is shown either way.
     */
    fun bindPremiumPromotion(
        holder: BaseViewHolder,
        item: HomeDataItem?,
    ) {
        val binding = holder.binding
        if (binding is PremiumPromotionBinding) {
            binding.titleText.text = item?.title ?: ""
            binding.subtitleText.text = item?.description ?: ""
            binding.imageView.setImageResource(R.drawable.ic_premium_promotion)
            val trialPrice = item?.plan?.trialPrice

            // The trial path formats trialPrice through the string_rs resource. It hides the
            // discount container twice, with the same effect.
            if (trialPrice != null) {
                binding.discountContainer.visibility = View.GONE
                binding.priceText.text = context.getString(
                    R.string.string_rs,
                    item?.plan?.trialPrice?.toString()
                )
                binding.originalPriceText.visibility = View.GONE
                binding.discountText.visibility = View.GONE
                binding.discountContainer.visibility = View.GONE
            } else {
                val discountPercentage = item?.plan?.discountPercentage ?: 0
                // A null discountPercentage counts as 0 and takes the hiding path.
                if (discountPercentage > 0) {
                    // Show original price with strikethrough
                    binding.originalPriceText.text =
                        context.getString(R.string.string_rs, item?.plan?.originalPrice?.toString())
                    binding.originalPriceText.paintFlags =
                        binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.discountText.text =
                        "${item?.plan?.discountPercentage?.toString()}%"
                } else {
                    binding.originalPriceText.visibility = View.GONE
                    binding.discountText.visibility = View.GONE
                    binding.discountContainer.visibility = View.GONE
                }

                // Show discounted price
                binding.priceText.text = context.getString(
                    R.string.string_rs,
                    item?.plan?.discountedPrice?.toString()
                )
            }
            // The button reports code 0 through ViewClickListener, without the item.
            binding.ctaView.setOnClickListener(
                ViewClickListener(
                    this,
                    0
                )
            )
        }
    }

    /**
     * The cast requires codes 7 or 9, which create a BannerViewHolder. The position is recorded
     * before the holder binds and starts its auto-scroll.
     */
    fun bindBanner(
        holder: BaseViewHolder,
        item: HomeDataItem,
    ) {
        holder as BannerViewHolder
        this.bannerPosition = holder.getAbsoluteAdapterPosition()
        holder.bindBanner(item)
    }

    /**
     * Binds the free series pager from freeItemsList, which must be non-empty. The list is wrapped
     * so the pager can loop, and the plan card and payment funnel event appear only when the row
     * has a plan.
     */
    fun bindFreeSeries(
        holder: BaseViewHolder,
        item: HomeDataItem,
    ) {
        this.freeSeriesPosition = holder.getAbsoluteAdapterPosition()
        Log.d("freeSeriesPos", "----------")

        val binding = holder.binding
        if (binding is PagerCardBinding) {
            val currentPage = Ref.IntRef()
            val mixedItems = ArrayList<Any>()
            val categoryItems = ArrayList<Any>()
            // For free items A and B the pager gets B, A, B, A: four entries, starting at index 1,
            // the real first item.
            mixedItems.addAll(item.freeItemsList!!)
            categoryItems.addAll(mixedItems)
            // Wrap the list with its last and first item so the pager can loop
            categoryItems.add(0, mixedItems[mixedItems.size - 1])
            categoryItems.add(mixedItems[0])

            // The holder keeps the advance task so onViewRecycled can remove it from the holder's
            // handler.
            holder.pendingRunnable = ViewPagerAdvanceTask(binding, 1)

            val marginPageTransformer =
                ViewPagerPageTransformer(binding, 1)
            val viewPager = binding.pager
            val adapter = MixedItemAdapter(
                viewPager.context, categoryItems, ArrayList<Any>(),
                ItemSelectionListener(holder, item, this)
            )
            viewPager.adapter = adapter
            viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

            // The old loop callback is unregistered before any new one, so a reused pager keeps at
            // most one.
            pageCallbacks.remove(viewPager)?.let { viewPager.unregisterOnPageChangeCallback(it) }
            // A non-empty list always wraps to three or more entries. The offscreen limit is the
            // entry count minus 3 and is set only when positive: 4 entries give 1, while a single
            // item, 3 entries, keeps the pager default.
            if (categoryItems.size >= 3) {
                val offscreenPageLimit = categoryItems.size - 3
                if (offscreenPageLimit > 0) viewPager.offscreenPageLimit = offscreenPageLimit
                // Add PageTransformer for peek effect
                viewPager.setPageTransformer(marginPageTransformer)
                viewPager.registerOnPageChangeCallback(
                    InfiniteLoopPageCallback(holder, currentPage, viewPager).also { pageCallbacks[viewPager] = it }
                )
            }

            // Every bind jumps to index 1, the real first item, with animation.
            binding.pager.setCurrentItem(1, true)

            // The viewed event is logged on every bind of a row with a plan. It carries the plan's
            // coupon and id, and a screen name built as home_ plus the slug plus _cta.
            if (item.plan != null) {
                val event = AnalyticsLogger.newEvent("payment_funnel")
                val screenBuilder = Helpers.putParamsAndPrefix(event, "status", "viewed", "home_")
                event.putParam("screen", screenBuilder.append(elsatorTab?.slug).append("_cta").toString())
                event.putParam("source_screen", "home_" + elsatorTab?.slug)
                event.putParam("source_section", item.type)
                event.putParam("coupon_code", item.plan?.appliedCouponCode)
                event.putParam("plan_id", item.plan?.id)
                event.log()

                binding.pagerCard.apply {
                    setOnClickListener(
                        HomeRowClickListener(
                            this@HomeFeedAdapter, item, holder,
                            1
                        )
                    )
                    this.visibility = View.VISIBLE
                }

                binding.apply {
                    tvCardSubtitle.text = item.plan?.homeCta?.title
                    tvCardTitle.text = item.plan?.homeCta?.durationText
                    tvHighlightTitle.text = item.plan?.homeCta?.subscribeText
                }
            }
        }
    }

    /**
     * Handles partial updates. Any non-empty payload list returns without touching the views,
     * whether or not a Show payload matches a recorded position. Only an empty payload list
     * reaches the full bind through super.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The checks inside end in the same return either way, so payload updates never rebind
        // here.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is Show) {
                    if (showPositions.containsKey(payload.slug)) {
                        val pos = showPositions[payload.slug]
                        if (pos == null || pos != position) {
                            return
                        }
                        return
                    }
                }
            }
            return
        }
        // Full update if no payloads are provided
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Binds the shared recycler content layout. top_10_series_v4 gets a grid adapter with left
     * padding, and the other three types get a horizontal SeriesTypeAdapter with scroll restore.
     * The section name prefers the topic slug, then the category slug, then the bare type.
     */
    fun bindCategorySeries(holder: BaseViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is RecyclerContentBinding) {

            val sourceSection = if (item.topic != null) {
                item.type + "_" + item.topic?.slug
            } else if (item.category != null) {
                item.type + "_" + item.category?.slug
            } else {
                item.type.toString()
            }

            // The title is parsed as HTML in compact mode, so markup in it is rendered, not shown
            // as text.
            binding.title.setText(
                Html.fromHtml(
                    item.title,
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
            // With more content, the image and the title both open it, with codes 0 and 1. Without
            // it, only the image is hidden; the title keeps any earlier click listener.
            if (item.hasMore == true) {
                binding.image.visibility = View.VISIBLE
                binding.image.setOnClickListener(
                    HomeItemClickListener2(
                        item,
                        this,
                        sourceSection,
                        holder,
                        0
                    )
                )
                binding.title.setOnClickListener(
                    HomeItemClickListener2(
                        item,
                        this,
                        sourceSection,
                        holder,
                        1
                    )
                )
            } else {
                binding.image.visibility = View.GONE
            }

            // The row type is stored as the title's tag for whoever reads it later.
            binding.title.tag = item.type

            val recyclerView = binding.recyclerView

            if (item.type == "top_10_series_v4") {
                // Records where the top 10 row sits, on each bind of that type.
                top10Position = holder.getAbsoluteAdapterPosition()
                val adapter: BaseListAdapter<Any, RecyclerView.ViewHolder> = SeriesGridAdapter(
                    context,
                    SeriesTapRelay(
                        holder, item, this
                    )
                )
                adapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                val layoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(context)
                layoutManager.setOrientation(RecyclerView.HORIZONTAL)
                recyclerView.layoutManager = layoutManager
                // A leftover decoration is removed and padding cleared. Left padding of
                // creators_grid_spacing is then applied on every bind.
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0)

                    recyclerView.setPadding(0, 0, 0, 0)
                }
                recyclerView.setPadding(
                    context.getResources()
                        .getDimensionPixelSize(R.dimen.creators_grid_spacing), 0, 0, 0
                )
                recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
                recyclerView.setSourceSection(sourceSection)
                recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())
                recyclerView.setAdapter(adapter)
                recyclerView.trackVisibleItems()
            } else {
                // The other types reuse the show_series tap relay and restore scroll by layout
                // position. This path adds no decoration.
                val adapter: BaseListAdapter<Any, RecyclerView.ViewHolder> = SeriesTypeAdapter(
                    context, item.type!!,
                    SeriesTapRelayD(
                        holder, item, this
                    )
                )
                adapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                recyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                recyclerView.setAdapter(adapter)
                val restoredState = scrollStates.get(holder.getLayoutPosition())
                if (restoredState != null) {
                    try {
                        recyclerView.getLayoutManager()?.onRestoreInstanceState(restoredState)
                    } catch (_: Exception) {
                        recyclerView.getLayoutManager()?.scrollToPosition(0)
                    }
                } else {
                    recyclerView.getLayoutManager()?.scrollToPosition(0)
                }

                recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
                recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())
                recyclerView.setSourceSection(sourceSection)
            }
        }
    }

    /**
     * Fills the selected day's series grid. Highlighted series move to the front in their original
     * order, and the result is written back into the day model. Blurred days show the day title
     * and pass the blur flag to SeriesAdapter. Taps go to SeriesLearningClickAction with the day,
     * binding and row type.
     */
    fun bindLearningDay(
        holder: BaseViewHolder,
        data: Learning7Day,
        type: String
    ) {
        val binding = holder.binding
        if (binding is LearningBinding) {
            val recyclerView = binding.seriesRecycler
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            // Only a blurred day shows its title; all others hide it.
            if (data.isBlurred == true) {
                binding.dayTitleText.text = data.title
                binding.dayTitleText.visibility = View.VISIBLE
            } else {
                binding.dayTitleText.visibility = View.GONE
            }

            // Highlighted series are listed first
            val modifierSeriesList: MutableList<Series> = ArrayList()
            val noModifierSeriesList: MutableList<Series> = ArrayList()

            // A null list skips the split. The !! below then throws for that day.
            data.seriesList?.forEach { it ->
                if (it.isHighlighted == true) {
                    modifierSeriesList.add(it)
                } else {
                    noModifierSeriesList.add(it)
                }
            }

            modifierSeriesList.addAll(noModifierSeriesList)
            // For series a, b*, c, d* with b and d highlighted, the new order is b*, d*, a, c. An
            // empty result leaves the day's list unchanged.
            if (modifierSeriesList.isNotEmpty()) {
                data.seriesList = modifierSeriesList
            }

            // The adapter reports taps as two untyped values. The lambda casts the second to
            // Series and the first to Int before calling the action, so other types throw.
            val adapter = SeriesAdapter(
                context,
                data.seriesList!!, data.isBlurred ?: false,
                SeriesLearningClickAction(data, binding, this, type)
                    .let { action -> { position: Any?, series: Any? -> action(series as Series, position as Int) } }
            )
            // The series grid has three columns. Its decoration at index 0 was removed above, so
            // it keeps one spacing decoration.
            recyclerView.layoutManager = WrapContentGridLayoutManager(context, 3)
            val spacing = context.resources?.getDimensionPixelSize(R.dimen.home_section_spacing)!!
            val includeEdge = false
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    null, 3, spacing,
                    includeEdge
                )
            )
            recyclerView.adapter = adapter
        }
    }

    /**
     * Binds a programmed series card as a three-column vertical grid with nested scrolling off.
     * Header padding and the icon card follow compact mode or the row icon. categorySeries must be
     * non-null.
     */
    fun bindProgrammedSeries(
        holder: BaseViewHolder,
        item: HomeDataItem,
    ) {
        val binding = holder.binding
        if (binding is CardSectionBinding) {
            binding.titleText.text = item.title
            // Not compact and no icon leaves the header as it was, which onViewRecycled does not
            // reset for this binding.
            if (this.isCompact) {
                binding.layoutOne.setPadding(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.home_section_spacing),
                    0,
                    0
                )
                binding.cardView.visibility = View.GONE
            } else if (item.homeIcon != null) {
                binding.layoutOne.setPadding(0, 0, 0, 0)
                binding.cardView.visibility = View.VISIBLE

                ImageLoader.loadWithDrawable(binding.imageView, item.homeIcon)
            }

            binding.titleText.text = item.title
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            val adapter = SeriesAdapter5(
                context,
                item.categorySeries!!.toMutableList<Any>(), SeriesTapRelayC(holder, item, this), null
            )
            val layoutManager: LinearLayoutManager = WrapContentGridLayoutManager(context, 3)
            layoutManager.setOrientation(RecyclerView.VERTICAL)

            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = layoutManager
            // A decoration is added on each bind. onViewRecycled removes the one at index 0 for
            // CardSectionBinding.
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    null, 3,
                    context.resources.getDimensionPixelSize(R.dimen.home_section_spacing),
                    false
                )
            )

            recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
            recyclerView.setSourceSection(item.type.toString())
            recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())

            // Nested scrolling is off, so the outer home list scrolls instead of the grid.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setAdapter(adapter)

            val restoredState = scrollStates.get(holder.getLayoutPosition())
            if (restoredState != null) {
                try {
                    recyclerView.getLayoutManager()?.onRestoreInstanceState(restoredState)
                } catch (_: Exception) {
                    recyclerView.getLayoutManager()?.scrollToPosition(0)
                }
            } else {
                recyclerView.getLayoutManager()?.scrollToPosition(0)
            }
            recyclerView.trackVisibleItems()
        }
    }

    /**
     * Binds a module series row: header title and description, a horizontal SeriesTypeAdapter with
     * scroll restore, and background colors from the row's start and end colors.
     * ModuleSeriesScrollListener becomes the list's single legacy scroll listener.
     */
    fun bindModuleSeries(
        holder: BaseViewHolder,
        item: HomeDataItem,
    ) {
        val binding = holder.binding
        if (binding is ModuleSeriesBinding) {

            binding.headerBinding.titleText.text = item.title
            binding.headerBinding.descriptionText.text = item.description

            val categoryAdapter: BaseListAdapter<Any, RecyclerView.ViewHolder> = SeriesTypeAdapter(
                context, item.type!!,
                SeriesTapRelayE(
                    holder, item, this
                )
            )
            categoryAdapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
            val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = categoryAdapter
            val savedState = scrollStates[holder.getLayoutPosition()]
            if (savedState != null) {
                try {
                    binding.recyclerView.getLayoutManager()?.onRestoreInstanceState(savedState)
                } catch (e: Exception) {
                    binding.recyclerView.getLayoutManager()?.scrollToPosition(0)
                }
            } else {
                binding.recyclerView.getLayoutManager()?.scrollToPosition(0)
            }

            // Both colors must parse for the gradient. A missing or bad color is caught and the
            // previous background stays.
            try {
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor(item.startColor),
                        Color.parseColor(item.endColor)
                    )
                )
                binding.backgroundView.background = gradient
            } catch (e: Exception) {
                // Keep the default background if color parsing fails
            }

            // The container gets the end color alone when it is not blank, even if the gradient
            // above failed.
            if (AppUtils.isNotBlank(item.endColor)) {
                try {
                    binding.containerLayout.setBackgroundColor(
                        Color.parseColor(item.endColor)
                    )
                } catch (e: Exception) {
                    // Keep the default background if color parsing fails
                }
            }

            binding.recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
            binding.recyclerView.setSourceSection(item.type + "_" + item.slug)
            binding.recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())

            binding.recyclerView.setOnScrollListener(
                ModuleSeriesScrollListener(
                    binding
                )
            )
        }
    }

    /**
     * Binds a top series card like bindProgrammedSeries, but ranked mode also hides the icon card.
     * The grid uses home_grid_spacing and replaces any earlier decoration first.
     */
    fun bindTopSeries(
        holder: BaseViewHolder,
        item: HomeDataItem,
    ) {
        val binding = holder.binding
        if (binding is CardSectionBinding) {
            binding.titleText.text = item.title
            // Compact or ranked adds top padding and hides the icon card. Otherwise an icon, if
            // present, is shown with no padding.
            if (this.isCompact || this.isRanked) {
                binding.layoutOne.setPadding(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.home_section_spacing),
                    0,
                    0
                )
                binding.cardView.visibility = View.GONE
            } else if (item.homeIcon != null) {
                binding.layoutOne.setPadding(0, 0, 0, 0)
                binding.cardView.visibility = View.VISIBLE

                ImageLoader.loadWithDrawable(binding.imageView, item.homeIcon)
            }

            binding.titleText.text = item.title
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            val adapter = SeriesAdapter5(
                context,
                item.categorySeries!!.toMutableList<Any>(), SeriesTapRelayF(holder, item, this), null
            )
            val layoutManager: LinearLayoutManager = WrapContentGridLayoutManager(context, 3)
            layoutManager.setOrientation(RecyclerView.VERTICAL)

            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = layoutManager
            // The earlier decoration is removed before adding a new one, so the grid keeps one
            // decoration across rebinds.
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    null, 3,
                    context.resources.getDimensionPixelSize(R.dimen.home_grid_spacing),
                    false
                )
            )

            recyclerView.setSourceScreen("home_" + elsatorTab?.slug)
            recyclerView.setSourceSection(item.type)
            recyclerView.setSectionIndex(holder.getAbsoluteAdapterPosition())

            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setAdapter(adapter)

            // restore the state through which it was scrolled
            val restoredState = scrollStates.get(holder.getLayoutPosition())
            if (restoredState != null) {
                try {
                    recyclerView.getLayoutManager()?.onRestoreInstanceState(restoredState)
                } catch (_: Exception) {
                    recyclerView.getLayoutManager()?.scrollToPosition(0)
                }
            } else {
                recyclerView.getLayoutManager()?.scrollToPosition(0)
            }
            recyclerView.trackVisibleItems()
        }
    }

    /**
     * Binds the renewal offer card. The discount shows on two lines as the percentage and OFF, for
     * example 40%\nOFF. The price is prefixed with the rupee sign. The card and the button send
     * codes 2 and 3.
     */
    fun bindSubscriptionRenewal(
        holder: BaseViewHolder,
        item: HomeDataItem,
    ) {
        val binding = holder.binding
        if (binding is SubscriptionRenewalBinding) {
            binding.titleText.text = item.title ?: ""

            val discountedPrice = item.discountedPrice
            val discountPercentage = item.discountPercentage
            binding.discountText.text =
                "${discountPercentage}%\nOFF"
            binding.priceText.text = "₹${discountedPrice}"

            ImageLoader.loadWithDrawable(binding.ivBg, item.renewalBackgroundImage)
            ImageLoader.loadWithDrawable(binding.ivRightImage, item.renewalOfferImage)

            binding.ctaButton.text = item.cta

            binding.cardView.setOnClickListener(
                HomeItemClickListener(
                    this, item, 2
                )
            )
            binding.ctaButton.setOnClickListener(
                HomeItemClickListener(
                    this, item, 3
                )
            )
        }
    }

    /**
     * Copies a series' progress into the row at pendingUpdatePosition and redraws that row. The
     * first non-empty list among bannerList, categorySeries and freeItemsList is updated, and only
     * that one. Every entry with the same id takes the new progress. The row is redrawn even when
     * no entry matched. Out-of-range positions and non-row entries are ignored.
     */
    fun updateSeriesInItems(series: Series) {
        if (pendingUpdatePosition >= 0 && pendingUpdatePosition < items.size) {
            val item = items[pendingUpdatePosition]

            if (item is HomeDataItem) {
                // bannerList and categorySeries entries are cast to Series, so any other element
                // type throws.
                val seriesItems = item.bannerList
                if (!seriesItems.isNullOrEmpty()) {
                    for (i in seriesItems.indices) {
                        if ((seriesItems[i] as Series).id == series.id) {
                            (seriesItems[i] as Series).progress = series.progress
                        }
                    }
                    notifyItemChanged(pendingUpdatePosition)
                } else {
                    val seriesList = item.categorySeries
                    if (!seriesList.isNullOrEmpty()) {
                        for (i in seriesList.indices) {
                            if ((seriesList[i] as Series).id == series.id) {
                                (seriesList[i] as Series).progress = series.progress
                            }
                        }
                        notifyItemChanged(pendingUpdatePosition)
                    } else {
                        val freeItemsList = item.freeItemsList
                        if (!freeItemsList.isNullOrEmpty()) {
                            for (i in freeItemsList.indices) {
                                // Free items hold their series as a nullable field, so an entry
                                // without one is skipped.
                                if (freeItemsList[i].series?.id == series.id) {
                                    freeItemsList[i].series?.progress = series.progress
                                }
                            }
                            notifyItemChanged(pendingUpdatePosition)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds a looping banner pager and its timed auto-scroll. bindBanner fills the pager, and
     * startAutoScroll launches one coroutine on the owner's lifecycle scope. reset cancels it, and
     * the adapter calls reset on detach and startAutoScroll on attach, so only attached banners
     * advance.
     */
    class BannerViewHolder(
        val bannerBinding: CarouselBinding,
        val listener: ItemClickListener,
        val elsatorTab: ElsatorTab?,
        val lifecycleOwner: LifecycleOwner?,
    ) : BaseViewHolder(bannerBinding) {
        /**
         * At most one job runs: startAutoScroll cancels this one before launching another.
         */
        var autoScrollJob: Job? = null
        /**
         * The page callback registered on the last bind, kept so the next bind can unregister it.
         */
        var pageCallback: ViewPager2.OnPageChangeCallback? = null
        /**
         * Five seconds, converted to milliseconds for delay.
         */
        val autoScrollInterval: Long = TimeUnit.SECONDS.toMillis(5L)
        var currentPage = -1

        /**
         * Cancels only the auto-scroll job; the page callback stays registered until the next
         * bind.
         */
        override fun reset() {
            autoScrollJob?.cancel()
        }

        /**
         * Fills the carousel and starts auto-scroll. recommended, banner_v2 and
         * followed_show_series use categorySeries, or bannerList when that is empty. The trending
         * types use freeItemsList. The chosen list is wrapped with its last and first entries so
         * the pager can loop, and the other list stays empty. Rows with a plan also show the plan
         * card and log the viewed event.
         */
        fun bindBanner(item: HomeDataItem) {
            val binding = bannerBinding
            if (!item.title.isNullOrBlank()) {
                binding.sectionTitleText.text = item.title
                binding.sectionTitleText.visibility = View.VISIBLE
            } else {
                binding.sectionTitleText.visibility = View.GONE
            }

            val seriesItems = Ref.ObjectRef<ArrayList<Any>>()
            seriesItems.element = ArrayList()
            val freeItems = Ref.ObjectRef<ArrayList<Any>>()
            freeItems.element = ArrayList()
            val itemCount = Ref.IntRef()

            // The type decides which list the pager adapter gets. These three fill seriesItems and
            // leave freeItems empty.
            if (item.type == "recommended" || item.type == "banner_v2" || item.type == "followed_show_series") {
                val list = ArrayList<Any>()
                seriesItems.element = ArrayList()
                if (!item.categorySeries.isNullOrEmpty()) {
                    list.addAll(item.categorySeries!!)
                } else {
                    list.addAll(item.bannerList!!)
                }
                seriesItems.element.addAll(list)
                // Wrap the list with its last and first item so the pager can loop
                seriesItems.element.add(0, list[list.size - 1])
                seriesItems.element.add(list[0])
                // For banners A, B and C the pager holds C, A, B, C, A, so the count is 5 and
                // index 1 is A.
                itemCount.element = seriesItems.element.size
            } else {
                // The trending types take freeItemsList, which must be non-null and non-empty. The
                // wrap reads the first and last entries.
                val list = ArrayList<Any>()
                freeItems.element = ArrayList()
                list.addAll(item.freeItemsList!!)
                freeItems.element.addAll(list)
                freeItems.element.add(0, list[list.size - 1])
                freeItems.element.add(list[0])
                itemCount.element = freeItems.element.size
            }

            // The transformer receives this holder and 1 in the last position.
            val pageTransformer = CarouselPageTransformer(this, 1)
            val viewPager = binding.pager
            // The adapter gets both lists, one of them empty, so it shows whichever list the type
            // chose.
            viewPager.adapter = MixedItemAdapter(
                viewPager.context,
                freeItems.element,
                seriesItems.element,
                HomeSeriesClickHandler(this, item)
            )
            viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            // Unregisters the callback from the previous bind before any new registration, so a
            // reused pager never reports twice.
            pageCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
            pageCallback = null
            // A non-empty list always wraps to three or more entries. The offscreen limit is set
            // only above 3: 5 entries give 2. The callback shares the count and both lists through
            // the Ref boxes.
            if (itemCount.element >= 3) {
                if (itemCount.element > 3) viewPager.offscreenPageLimit = itemCount.element - 3
                viewPager.setPageTransformer(pageTransformer)
                viewPager.registerOnPageChangeCallback(
                    HomeSectionPageListener(this, itemCount, item, seriesItems, freeItems, viewPager).also { pageCallback = it }
                )
            }
            // Jumps to index 1, the real first item, without animation, so the first frame shows
            // no slide.
            if (itemCount.element >= 3) {
                viewPager.setCurrentItem(1, false)
            }
            viewPager.visibility = View.VISIBLE

            // The viewed event is logged on each bind with a plan. The card then shows the plan's
            // home CTA texts and sends code 6 on tap.
            if (item.plan != null) {
                val event = AnalyticsLogger.newEvent("payment_funnel")
                val screenBuilder = Helpers.putParamsAndPrefix(event, "status", "viewed", "home_")
                event.putParam("screen", screenBuilder.append(elsatorTab?.slug).append("_cta").toString())
                event.putParam("source_screen", "home_" + elsatorTab?.slug)
                event.putParam("source_section", item.type)
                event.putParam("coupon_code", item.plan?.appliedCouponCode)
                event.putParam("plan_id", item.plan?.id)
                event.log()

                binding.cardView.setOnClickListener(ShowAllClickListener(this, item, 6))
                binding.cardView.visibility = View.VISIBLE

                binding.subtitleText.text = item.plan?.homeCta?.title
                binding.titleText.text = item.plan?.homeCta?.durationText
                binding.captionText.text = item.plan?.homeCta?.subscribeText
            }
            startAutoScroll()
        }

        /**
         * Each loop waits the interval and then moves the pager one page ahead with animation.
         * Wrapping back is left to the page callback registered in bindBanner. With no lifecycle
         * owner the job stays null and nothing scrolls.
         */
        fun startAutoScroll() {
            autoScrollJob?.cancel()
            // The coroutine lives on the owner's lifecycle scope, so it also ends when that scope
            // is cancelled, not only on reset.
            autoScrollJob = lifecycleOwner?.lifecycleScope?.launch {
                while (isActive) {
                    delay(autoScrollInterval)
                    val pager = bannerBinding.pager
                    // The page is read fresh each tick from the binding, so manual swipes between
                    // ticks are respected.
                    pager.setCurrentItem(pager.currentItem + 1, true)
                }
            }
        }
    }

    /**
     * Holds the chips row. The category click listener is set once at creation, not on each bind,
     * and wraps this holder.
     */
    class CategoryChipsViewHolder(
        val categoryChipsBinding: CategoryChipsBinding,
        val listener: ItemClickListener,
    ) : BaseViewHolder(categoryChipsBinding) {
        init {
            categoryChipsBinding.rootView.setCategoryClickListener(
                CategoryChipsItemListener(
                    this
                ),
            )
        }
    }

    /**
     * Receives every tap from rows and nested lists. Implementers supply only onItemClick. The
     * other methods are alternative names that forward to it with whichView set to null.
     */
    interface ItemClickListener {
        /**
         * section and position locate the tap, whichView is an optional view or marker, and tag is
         * a caller code that defaults to -1.
         */
        fun onItemClick(
            data: Any?,
            section: Int,
            position: Int,
            whichView: Any? = null,
            tag: Int = -1
        )

        /** The same tap under the name most row listeners use; [tag] is the caller's code. */
        fun onItemClicked(data: Any?, section: Int, position: Int, tag: Int = -1) =
            onItemClick(data, section, position, null, tag)

        /**
         * Forwards the row as the data, subIndex as the section, adapterIndex as the position and
         * index as the tag.
         */
        fun onHomeItemClicked(homeDataItem: HomeDataItem, subIndex: Int, adapterIndex: Int, index: Int) =
            onItemClick(homeDataItem, subIndex, adapterIndex, null, index)

        /** The same tap as the top 10 rows report it. */
        fun handleCarouselClick(data: Any?, section: Int, position: Int, tag: Int = -1) =
            onItemClick(data, section, position, null, tag)

        /** The same tap as the trailer videos row reports it. */
        fun onCarouselItemClicked(data: Any?, section: Int, position: Int, tag: Int = -1) =
            onItemClick(data, section, position, null, tag)
    }
}
