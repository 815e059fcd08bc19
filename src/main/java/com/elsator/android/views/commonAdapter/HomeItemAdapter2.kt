/*
 * Renders a RecyclerView of mixed rows for the video player: show cards, a comments teaser, grids
 * and lists of series, and a series action bar with an episode picker, reactions and save buttons.
 * Pages of rows enter through addItems into items. getItemViewType maps each HomeDataItem's type
 * string to a view type, onCreateViewHolder inflates the matching binding into a
 * BindingViewHolder, and onBindViewHolder fills it. Full binds of the show_series and
 * series_actions rows record their adapter positions in fields, and updateSeries and the payload
 * bind depend on those positions, so those rows must bind first. Taps are handed to listener
 * objects built with this adapter, the item and an integer code.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import app.databinding.CommentItemBinding2
import databinding.LoaderItemBinding
import app.databinding.SeriesActionsBinding
import app.databinding.ShowItemBinding2
import app.databinding.ShowSeriesBinding
import app.databinding.SimilarSeriesBinding
import app.databinding.TrendingSeriesBinding
import app.tracking.ImageLoader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.listeners.ShowAllClickListener
import app.listeners.ClickHandler
import app.listeners.CommonActionClickListener
import app.listeners.HomeItemClickListener4
import app.listeners.LikeDislikeClickListener
import app.ui.GridSpacingItemDecoration
import app.util.AppUtils
import app.util.DateUtils2

/**
 * compactMode hides the reactions area of the series action bar. showFullActions and
 * hideShareButton together pick one of two action-button layouts. selectedUser supplies the avatar
 * and name for a comments row that has no user comment. isPlayerScreen and listener are stored but
 * not read in this class.
 */
class HomeItemAdapter2(
    val context: Context,
    private val compactMode: Boolean,
    val isPlayerScreen: Boolean,
    val showFullActions: Boolean,
    private val hideShareButton: Boolean,
    private val selectedUser: User,
    val listener: SeriesAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order. HomeDataItem rows are drawn by their type. The Int 1 acts as a
     * trailing marker, which addItems strips before appending the next page.
     */
    var items: ArrayList<Any> = ArrayList()
    /**
     * Adapter position of the last fully bound show_series row. A HomeDataItem payload is applied
     * only at this position. It stays 0 until such a row binds.
     */
    private var showSeriesPosition: Int = 0
    /**
     * Paging state of the show_series row. The full bind copies it from the item only when hasMore
     * is true, and every HomeDataItem payload overwrites it, with nextPage defaulting to 1 and
     * hasMore to false.
     */
    var showSeriesExpanded = false
    var totalSeriesCount = 1
    /**
     * Position of the last bound series_actions row, which updateSeries targets. It starts at 0,
     * so a call before that row binds acts on whatever row 0 holds.
     */
    private var seriesActionsPosition: Int = 0

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder. SHOW equals 6, the
     * same value getItemViewType starts from.
     */
    companion object {
        private const val SIMILAR_SERIES_SECTION = 4
        private const val SERIES_ACTIONS_SECTION = 5
        private const val TRENDING_SHOW_SERIES = 2
        private const val SHOW_SERIES = 3
        private const val SHOW = 6
        private const val COMMENT = 7
    }

    /**
     * Set to the comments row's adapter position on each full bind of that row.
     */
    var commentsPosition = 1


    /**
     * Holds any generated view binding, so the bind methods can branch on its concrete class
     * before casting.
     */
    class BindingViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            Handler(Looper.getMainLooper())
        }
    }

    /** What the player's rows report: comments, similar series, like, save, share, show and feedback taps. */
    interface SeriesAdapterListener {
        fun onCommentAction(comment: com.elsator.android.data.model.Comment?, isAdding: Boolean)
        fun onSimilarSeriesClicked(item: Series, position: Int, collectionRank: Int, type: String)
        fun onLikeClicked(item: Series)
        fun onSaveClicked(item: Series)
        fun onShareClicked()
        fun onShowClicked(item: HomeDataItem)
        fun onUnsaveClicked(item: Series)
        fun showFeedbackDialog(item: Series, flag: String)
    }


    /**
     * Appends a page of rows after removing the marker. It compares the list size before and after
     * to choose which change notifications to send.
     */
    fun addItems(rows: ArrayList<Any>, hasMore: Boolean) {
        try {
            val itemCount = items.size
            // Because items holds Any, contains and remove take the element 1 here, not index 1.
            // Only the Int marker is removed, wherever it sits.
            if (items.contains(1)) {
                items.remove(1)
            }
            items.addAll(rows)
            // Example: 5 rows including the marker. With 0 new rows, size becomes 4, so row 4 (the
            // marker) is removed. With 1 new row, size stays 5, so row 4 is changed. With 3 new
            // rows, size is 7, so row 4 is changed and 2 rows are inserted from 5.
            when {
                // The list can only shrink when the marker was removed and rows is empty. The old
                // last index is then reported as removed.
                itemCount > items.size -> {
                    notifyItemRemoved(items.size)
                }

                // Equal size means the marker was swapped for exactly one row, so the old last
                // slot now holds new data. The guard skips this for a list that was empty and
                // stays empty.
                itemCount == items.size -> {
                    if (itemCount > 0) notifyItemChanged(itemCount - 1)
                }

                else -> {
                    // This is true only when the marker was removed; otherwise the new size equals
                    // itemCount + rows.size. In that case the old marker slot is also marked
                    // changed, besides the tail insert.
                    if (items.size < itemCount + rows.size) notifyItemChanged(itemCount - 1)
                    notifyItemRangeInserted(itemCount, items.size - itemCount)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces the Series on the series_actions row and notifies without a payload, so the whole
     * action bar rebinds from the new object. A null series does nothing.
     */
    fun updateSeries(series: Series?) {
        series?.let {
            // Accepts positions from 0 up to the second-to-last row, and 0 even in a one-row list.
            // With 5 rows, positions 0 to 3 pass and 4 is skipped.
            if (this@HomeItemAdapter2.seriesActionsPosition > -1
                && (this@HomeItemAdapter2.seriesActionsPosition < items.size - 1 || this@HomeItemAdapter2.seriesActionsPosition == 0)
            ) {
                val type = items[seriesActionsPosition]
                // If the row at that position is not a HomeDataItem, the series is not stored, but
                // the row is still notified.
                if (type is HomeDataItem) {
                    type.series = it
                    Log.d("updateSeriesActions", "------ " + type.series?.isSaved)
                }
                Log.d("updateSeriesActions", "------ " + seriesActionsPosition)
                notifyItemChanged(seriesActionsPosition)
            }
        }
    }


    override fun getItemCount(): Int = this.items.size

    /**
     * Rows that are not HomeDataItem, such as the Int marker, keep the starting value 6, which
     * equals SHOW. So do HomeDataItem types that match no branch.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = 6

        if (items[position] is HomeDataItem) {
            val item: HomeDataItem = items[position] as HomeDataItem
            when (item.type) {
                "show" -> {
                    viewType = SHOW
                }

                "show_series" -> {
                    viewType = SHOW_SERIES
                }

                "trending_show_series" -> {
                    viewType = TRENDING_SHOW_SERIES
                }

                "comments" -> {
                    viewType = COMMENT
                }

                "similar_series" -> {
                    viewType = SIMILAR_SERIES_SECTION
                }

                "series_actions" -> {
                    viewType = SERIES_ACTIONS_SECTION
                }


            }
        }
        return viewType
    }

    /**
     * Full bind. Each branch checks that the holder's binding matches the row type before casting,
     * so a holder of another layout is left as it was. Rows that are not HomeDataItem bind
     * nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BindingViewHolder
        val item = items[position]
        if (item is HomeDataItem) {
            when (item.type) {
                "show" -> {
                    if (vh.binding is ShowItemBinding2) {
                        val binding = vh.binding as ShowItemBinding2
                        val show: Show? = item.show
                        // The description is parsed as compact HTML, so its markup becomes styled
                        // text. A null show passes null here.
                        binding.tvTitle.setText(
                            Html.fromHtml(
                                show?.description,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )
                        ImageLoader.loadWithPlaceholder(
                            binding.ivShowImage,
                            show?.image
                        )

                        // Missing counts read as 0. An episode count of 0 hides the episodes label
                        // below.
                        val subscribers = show?.nFollowers ?: 0
                        val episodesCount = show?.nEpisodes ?: 0


                        // Followers are formatted by AppUtils.formatCount with 0 as its second
                        // argument, then a fixed suffix is appended.
                        binding.tvFollowers.setText(
                            AppUtils.formatCount(subscribers.toDouble(), 0) + " following"
                        )


                        if (episodesCount > 0) {
                            // The leading separator joins this label to the followers text. For
                            // example, 12 episodes gives " | 12 Episodes".
                            binding.tvEpisodes.setText(" | " + episodesCount + " Episodes")
                            binding.tvEpisodes.visibility = View.VISIBLE
                        } else {
                            binding.tvEpisodes.visibility = View.GONE
                        }


                        // With a followCta, the card shows its title and taps go to ClickHandler
                        // with code 1, together with the show, binding, adapter and item. Without
                        // one, the card shows item.cta and taps go to HomeItemClickListener4 with
                        // code 0.
                        if (item.followCta != null) {
                            binding.tvFollow.setText(item.followCta?.title)
                            // The text size is taken from a dimension resource in pixels, so it
                            // scales with that resource rather than with sp.
                            binding.tvFollow.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimension(R.dimen._5sdp)
                            )
                            binding.followCard.setOnClickListener(
                                ClickHandler(1, show, binding, this, item)
                            )

                            // Both follow states use the same stroke and differ only in card fill
                            // and text color. Rebinding after the follow flag changes therefore
                            // flips the card's look.
                            if (show?.isFollowed == true) {
                                binding.followCard.strokeColor = Color.parseColor("#00ffffff")
                                binding.followCard.setCardBackgroundColor(
                                    Color.parseColor("#1AFFFFFF")
                                )
                                binding.tvFollow.setTextColor(Color.parseColor("#FFFFFF"))
                            } else {
                                binding.followCard.strokeColor = Color.parseColor("#00ffffff")
                                binding.followCard.setCardBackgroundColor(
                                    Color.parseColor("#FFFFFF")
                                )
                                binding.tvFollow.setTextColor(Color.parseColor("#010101"))
                            }
                        } else {
                            // The colors are set again in this branch because the holder may be
                            // recycled from a row that showed the follow styling.
                            binding.followCard.strokeColor =
                                Color.parseColor("#ffffff")
                            binding.followCard.setCardBackgroundColor(
                                Color.parseColor("#00000000")
                            )
                            binding.tvFollow.setTextColor(Color.parseColor("#FFFFFF"))
                            binding.tvFollow.setText(item.cta)

                            binding.followCard.setOnClickListener(
                                HomeItemClickListener4(this, item, 0)
                            )
                        }

                        // A tap on the show body uses code 1 on HomeItemClickListener4, separate
                        // from the follow card's handler.
                        binding.showCont.setOnClickListener(
                            HomeItemClickListener4(this, item, 1)
                        )
                    }
                }

                "comments" -> {
                    if (vh.binding is CommentItemBinding2) {
                        val binding = vh.binding as CommentItemBinding2
                        // The position is read at bind time. Rows inserted above later leave the
                        // stored value behind until this row binds again.
                        commentsPosition = vh.absoluteAdapterPosition
                        // nComments is force-unwrapped, so a comments row needs a non-null count,
                        // or this line throws.
                        binding.tvCommentCount.text = AppUtils.formatCount(
                            item.nComments?.toDouble()!!,
                            0
                        )
                        binding.tvTitle.setText(item.title)

                        // With a user comment, the row shows that commenter's avatar, name, date
                        // and text. Without one, it shows selectedUser's avatar and name and the
                        // add-comment view, and hides the comment text.
                        val user = item.userComment?.profile
                        with(binding) {
                            if (user != null) {
                                ImageLoader.loadWithPlaceholder(
                                    ivAvatar,
                                    item.userComment?.profile?.avatar
                                )

                                val userName = item.userComment?.profile?.name
                                // date starts empty and is filled only when createdOn exists. A
                                // comment without a timestamp therefore shows just the name, and
                                // one with a timestamp shows the name, the on_tag string and the
                                // formatted date.
                                var date: String? = ""
                                if (item.userComment?.createdOn != null)
                                    date = DateUtils2.formatDate(context, item.userComment?.createdOn)
                                if (date!!.isNotBlank())
                                    tvUserName.setText("$userName ${context.getString(R.string.on_tag)} $date")
                                else
                                    tvUserName.setText("$userName")

                                tvComment.text = item.userComment?.text
                                tvAddComment.visibility = View.GONE
                                tvComment.visibility = View.VISIBLE
                            } else {
                                ImageLoader.loadWithPlaceholder(
                                    ivAvatar,
                                    selectedUser?.avatar
                                )
                                tvUserName.text = selectedUser?.name
                                tvAddComment.visibility = View.VISIBLE
                                tvComment.visibility = View.GONE
                            }
                        }

                        // The whole comment card uses code 6, both with and without an existing
                        // comment.
                        binding.commentCard.setOnClickListener(HomeItemClickListener4(this, item, 6))
                    }
                }

                "similar_series" -> {
                    if (vh.binding is SimilarSeriesBinding) {
                        val binding = vh.binding as SimilarSeriesBinding
                        binding.tvTitle.setText(
                            Html.fromHtml(
                                item.title,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )

                        // A new SeriesAdapter5 is built on every bind from a copy of
                        // categorySeries, which must be non-null. Taps are routed through a
                        // SeriesClickHandler tied to this holder and item.
                        val similarSeriesAdapter = SeriesAdapter5(
                            context,
                            item.categorySeries!!.toMutableList<Any>(),
                            SeriesClickHandler(this, vh, item), null
                        )

                        // Three-column grid laid out vertically under the title.
                        val layoutManager = WrapContentGridLayoutManager(
                            context,
                            3
                        )
                        layoutManager.orientation = LinearLayout.VERTICAL
                        binding.rcvItems.layoutManager = layoutManager

                        // Rebinding a recycled holder replaces the adapter but keeps its
                        // decorations. Adding the spacing decoration only when none exists stops
                        // the gaps from stacking on each rebind.
                        if (binding.rcvItems.itemDecorationCount == 0) {
                            val spacing =
                                context.resources.getDimensionPixelSize(R.dimen._8sdp)
                            val decoration = GridSpacingItemDecoration(
                                null,
                                3,
                                spacing,
                                false
                            )
                            binding.rcvItems.addItemDecoration(decoration)
                        }

                        binding.rcvItems.adapter = similarSeriesAdapter

                        // Screen, section name and section index (this row's adapter position) are
                        // all set before trackVisibleItems is called. The section name is built
                        // from the row type, so this row reports similar_series_similar_series.
                        binding.rcvItems.sourceScreen = "video_player"

                        binding.rcvItems.sourceSection = "similar_series_${item.type}"
                        binding.rcvItems.sectionIndex = vh.absoluteAdapterPosition
                        // Nested scrolling is turned off for the inner grid.
                        binding.rcvItems.isNestedScrollingEnabled = false
                        binding.rcvItems.trackVisibleItems()
                    }
                }

                "show_series" -> {
                    if (vh.binding is ShowSeriesBinding) {
                        // Stored so a later HomeDataItem payload can find this row. Paging fields
                        // update only when hasMore is true; with hasMore false or null, the values
                        // from earlier binds or payloads remain.
                        showSeriesPosition = vh.absoluteAdapterPosition
                        if (item.hasMore == true) {
                            totalSeriesCount = item.nextPage ?: 1
                            showSeriesExpanded = item.hasMore ?: false
                        }
                        val binding = vh.binding as ShowSeriesBinding
                        binding.tvTitle.setText(
                            Html.fromHtml(
                                item.title,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )


                        // The first page goes in through addPage, with showSeriesExpanded as its
                        // second argument and a loadThreshold equal to the page size. Later pages
                        // arrive through the payload bind. categorySeries is cast to ArrayList, so
                        // a null list throws.
                        val similarSeriesAdapter = SeriesAdapter(
                            context,
                            SeriesAnalyticsListener(this, vh, item)
                        )

                        similarSeriesAdapter.addPage(
                            item.categorySeries as ArrayList<Any>,
                            showSeriesExpanded,
                            loadThreshold = item.categorySeries?.size ?: 0
                        )
                        // Plain vertical list, so the series stack under the title.
                        val layoutManager = LinearLayoutManager(context)
                        binding.rcvItems.layoutManager = layoutManager

                        binding.rcvItems.adapter = similarSeriesAdapter

                        binding.rcvItems.sourceScreen = "video_player"

                        binding.rcvItems.sourceSection = "similar_series_${item.type}"
                        binding.rcvItems.sectionIndex = vh.absoluteAdapterPosition
                        binding.rcvItems.trackVisibleItems()
                    }
                }

                "trending_show_series" -> {
                    if (vh.binding is TrendingSeriesBinding) {
                        val binding = vh.binding as TrendingSeriesBinding
                        binding.tvTitle.setText(
                            Html.fromHtml(
                                item.title,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )

                        // type is force-unwrapped and passed to SeriesTypeAdapter along with a
                        // SeriesClickRelay for this row. The page is added with false as the
                        // second argument, where show_series passes its expanded flag.
                        val similarSeriesAdapter = SeriesTypeAdapter(
                            context,
                            item.type!!,
                            SeriesClickRelay(this, vh, item)
                        )

                        similarSeriesAdapter.addPage(
                            item.categorySeries as ArrayList<Any>,
                            false,
                            loadThreshold = item.categorySeries?.size ?: 0
                        )
                        // Horizontal strip. Unlike the other nested lists, no source section index
                        // is set before the adapter here; it is assigned just after.
                        val layoutManager =
                            WrapContentLinearLayoutManager(
                                context, LinearLayout.HORIZONTAL,
                                false
                            )


                        binding.rcvItems.layoutManager = layoutManager
                        binding.rcvItems.adapter = similarSeriesAdapter
                        binding.rcvItems.sectionIndex = vh.absoluteAdapterPosition

                        binding.rcvItems.sourceScreen = "video_player"
                        binding.rcvItems.sourceSection = "similar_series_${item.type}"
                        binding.rcvItems.trackVisibleItems()
                    }
                }

                "series_actions" -> {
                    if (vh.binding is SeriesActionsBinding) {
                        // Stored for updateSeries, which rebinds this row when the series object
                        // changes.
                        seriesActionsPosition = vh.absoluteAdapterPosition
                        val binding = vh.binding as SeriesActionsBinding
                        binding.tvTitle.text = item.series?.title

                        // Exactly one unit: the index label is cleared and all its drawables
                        // removed, so it shows nothing.
                        if (item.series != null && !item.series?.units
                                .isNullOrEmpty() && item.series?.units?.size == 1
                        ) {
                            binding.tvEpisodeIndex.text = ""
                            binding.tvEpisodeIndex.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                        } else {

                            // AppUtils.retryCount is shown plus one, the same value later passed
                            // to selectUnit. For example, retryCount 2 with nUnits 10 gives
                            // "3/10".
                            val count = (AppUtils.retryCount + 1).toString() +
                                    '/' + item.series?.nUnits
                            binding.tvEpisodeIndex.text = count


                            // The arrow points up while the units list is visible and down
                            // otherwise. For several units, the block below overrides this choice.
                            if (binding.rcvVideos.visibility == View.VISIBLE)
                                binding.tvEpisodeIndex.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_arrow_up,
                                    0
                                )
                            else
                                binding.tvEpisodeIndex.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_arrow_down,
                                    0
                                )
                        }

                        // With more than one unit, the list is rebuilt collapsed: rcvVideos is
                        // hidden and the arrow forced down, replacing the arrow chosen above. In
                        // every other case the list is hidden too.
                        if (item.series != null && !item.series?.units
                                .isNullOrEmpty() && (item.series?.units?.size ?: 0) > 1
                        ) {
                            binding.rcvVideos.visibility = View.GONE
                            binding.tvEpisodeIndex.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down,
                                0
                            )

                            val list = item.series?.units

                            val linearLayoutManager =
                                WrapContentLinearLayoutManager(
                                    context,
                                    LinearLayout.HORIZONTAL, false
                                )
                            // A fresh VideoUnitsAdapter over the units has the unit at
                            // AppUtils.retryCount selected. The Series payload bind later reuses
                            // this adapter and checks for it.
                            val itemAdapter = VideoUnitsAdapter(
                                context,
                                list!!.toMutableList<Any>(), EmptyPlanListener(this)
                            )

                            binding.rcvVideos.layoutManager = linearLayoutManager

                            binding.rcvVideos.adapter = itemAdapter
                            itemAdapter.selectUnit(AppUtils.retryCount)
                        } else {
                            binding.rcvVideos.visibility = View.GONE
                        }

                        // Compact mode hides the reactions row
                        if (compactMode) {
                            binding.reactionsCont.visibility = View.GONE
                        } else {
                            // isLiked first holds isDisliked and drives the dislike icon, then is
                            // reassigned from isLiked for the like icon. Each icon's tag records
                            // the drawable id it shows.
                            var isLiked = item.series?.isDisliked ?: false
                            if (isLiked) {
                                binding.ivDislike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.ic_snail_liked
                                    )
                                )
                                binding.ivDislike.tag = R.drawable.ic_snail_liked
                            } else {
                                binding.ivDislike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.ic_snail_unliked
                                    )
                                )
                                binding.ivDislike.tag = R.drawable.ic_snail_unliked
                            }

                            // The reaction count appears only when above 0, so no zero is shown.
                            // The text is also cleared when hidden, so a recycled holder keeps no
                            // old count.
                            if ((item.series?.nReactions ?: 0) > 0) {
                                binding.tvReactionCount.visibility = View.VISIBLE
                                binding.tvReactionCount.text =
                                    AppUtils.formatCount((item.series?.nReactions ?: 0).toDouble(), 0)
                            } else {
                                binding.tvReactionCount.visibility = View.GONE
                                binding.tvReactionCount.text = ""
                            }

                            isLiked = item.series?.isLiked ?: false
                            if (isLiked) {
                                binding.ivLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.ic_liked
                                    )
                                )
                                binding.ivLike.tag = R.drawable.ic_liked
                            } else {
                                binding.ivLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.ic_unliked
                                    )
                                )
                                binding.ivLike.tag = R.drawable.ic_unliked
                            }

                            // Dislike taps on the container use code 0 and like taps on the icon
                            // use code 1. Both listeners receive this binding and the item.
                            binding.dislikeCont.setOnClickListener(
                                LikeDislikeClickListener(
                                    this, item, binding,
                                    0
                                )
                            )
                            binding.ivLike.setOnClickListener(
                                LikeDislikeClickListener(
                                    this, item, binding,
                                    1
                                )
                            )
                        }


                        // The episode index label forwards taps to ShowAllClickListener with the
                        // binding and the value 20.
                        binding.tvEpisodeIndex.setOnClickListener(
                            ShowAllClickListener(
                                binding,
                                this, 20
                            )
                        )

                        // The full layout applies only when showFullActions is set and the share
                        // button is not hidden. It shows the active action, icon-only save and
                        // extra action, and hides the category. Otherwise the category label takes
                        // taps with code 2, the extra action is hidden and the share container
                        // loses its start margin.
                        if (showFullActions && !hideShareButton) {
                            binding.tvActionDefault.visibility = View.GONE
                            binding.tvActionActive.visibility = View.VISIBLE
                            binding.tvSave.visibility = View.GONE
                            binding.tvSaveIcon.visibility = View.VISIBLE
                            binding.tvExtraAction.visibility = View.VISIBLE
                            binding.tvCategory.visibility = View.GONE
                        } else {
                            binding.tvCategory.setOnClickListener(HomeItemClickListener4(item, this, 2))
                            binding.tvExtraAction.visibility = View.GONE
                            // Assigning the edited params back is what makes the view lay out
                            // again. Changing the object alone would not trigger a layout pass.
                            val params =
                                (binding.shareCont.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    marginStart = 0
                                }
                            binding.shareCont.layoutParams = params

                            // The category's home icon is preloaded in a GlobalScope coroutine
                            // only when its URL is not blank. The !! inside relies on that check.
                            val imageUrl = item.series?.category?.homeIcon
                            if (!AppUtils.isBlank(imageUrl))
                                try {
                                    GlobalScope.launch {
                                        preloadImage(
                                            this@HomeItemAdapter2,
                                            imageUrl!!,
                                            binding
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                        }

                        // These listeners are attached in both layouts, including to views the
                        // branch above may have hidden. CommonActionClickListener gets code 0 for
                        // the default action and 1 for the active one.
                        binding.tvExtraAction.setOnClickListener(HomeItemClickListener4(item, this, 3))
                        binding.tvActionDefault.setOnClickListener(CommonActionClickListener(this, 0))
                        binding.tvActionActive.setOnClickListener(CommonActionClickListener(this, 1))

                        // When saved, both the text and icon save views get the check drawable and
                        // the text reads "Saved"; otherwise both get the plus drawable and "Save".
                        // The icon's tag records the drawable shown.
                        if (item.series?.isSaved == true) {
                            binding.tvSave.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_check,
                                0,
                                0,
                                0
                            )
                            binding.tvSaveIcon.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_check,
                                0,
                                0,
                                0
                            )
                            binding.tvSaveIcon.tag = R.drawable.ic_check
                            binding.tvSave.text = "Saved"
                        } else {
                            binding.tvSave.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_plus,
                                0,
                                0,
                                0
                            )
                            binding.tvSaveIcon.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_plus,
                                0,
                                0,
                                0
                            )
                            binding.tvSaveIcon.tag = R.drawable.ic_plus
                            binding.tvSave.text = "Save"
                        }

                        // Codes 4 and 5 tell the text save button from the icon-only one.
                        binding.tvSave.setOnClickListener(HomeItemClickListener4(item, this, 4))
                        binding.tvSaveIcon.setOnClickListener(HomeItemClickListener4(item, this, 5))

                    }
                }
            }
        } else if (item is Int) {
        }
    }


    /**
     * Inflates the binding for each view type without attaching it to parent, as RecyclerView
     * requires. Any view type not listed gets the loader layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: BindingViewHolder
        when (viewType) {
            COMMENT -> {

                holder = BindingViewHolder(
                    CommentItemBinding2.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            SIMILAR_SERIES_SECTION -> {
                holder = BindingViewHolder(
                    SimilarSeriesBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            SERIES_ACTIONS_SECTION -> {
                holder = BindingViewHolder(
                    SeriesActionsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            TRENDING_SHOW_SERIES -> {
                holder = BindingViewHolder(
                    TrendingSeriesBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            SHOW_SERIES ->
                holder = BindingViewHolder(
                    ShowSeriesBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            SHOW -> {
                holder = BindingViewHolder(
                    ShowItemBinding2.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> holder = BindingViewHolder(
                LoaderItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
        return holder
    }

    /**
     * Partial bind. Each payload is applied in turn: a HomeDataItem appends a page to the
     * show_series row, and a Series refreshes the series_actions row's flags. Other payload kinds,
     * and mismatched bindings, are ignored.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val vh = holder as BindingViewHolder
        if (payloads.isNotEmpty()) {
            for (obj in payloads) {
                // Applied only when this position is the one recorded by the last show_series full
                // bind.
                if (obj is HomeDataItem && showSeriesPosition == position) {
                    if (vh.binding is ShowSeriesBinding) {
                        val arrayList = obj as HomeDataItem?
                        val binding = vh.binding as ShowSeriesBinding

                        // Reuses the nested SeriesAdapter set during the full bind and extends it.
                        // The cast assumes that bind has happened. The page goes in with
                        // loadThreshold 10, not the page size used on full bind.
                        val adapter = binding.rcvItems.adapter as SeriesAdapter
                        totalSeriesCount = arrayList?.nextPage ?: 1
                        showSeriesExpanded = arrayList?.hasMore ?: false
                        adapter.addPage(
                            arrayList?.categorySeries as ArrayList<Any>,
                            showSeriesExpanded,
                            10
                        )
                    }
                } else if (obj is Series) {
                    if (vh.binding is SeriesActionsBinding) {
                        val binding = vh.binding as SeriesActionsBinding
                        val item = items[position]
                        if (item is HomeDataItem) {
                            // Only these four flags are copied into the stored series. Counts such
                            // as nReactions keep their stored values, so the reaction count drawn
                            // below is the old one.
                            item.series?.isLiked = obj.isLiked
                            item.series?.isDisliked = obj.isDisliked
                            item.series?.isFollowed = obj.isFollowed
                            item.series?.isSaved = obj.isSaved

                            if (item.series != null && !item.series?.units
                                    .isNullOrEmpty() && item.series?.units?.size == 1
                            ) {
                                binding.tvEpisodeIndex.text = ""
                                binding.tvEpisodeIndex.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    0,
                                    0
                                )
                            } else {
                                // The index and arrow are redrawn only when the full bind built
                                // the units list. The arrow follows the list's current visibility,
                                // which this path leaves unchanged, and the list scrolls to the
                                // unit at AppUtils.retryCount.
                                if (binding.rcvVideos.adapter != null) {
                                    val count = (AppUtils.retryCount + 1).toString() +
                                            '/' + item.series?.nUnits
                                    binding.tvEpisodeIndex.text = count


                                    if (binding.rcvVideos.visibility == View.VISIBLE)
                                        binding.tvEpisodeIndex.setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            R.drawable.ic_arrow_up,
                                            0
                                        )
                                    else
                                        binding.tvEpisodeIndex.setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            R.drawable.ic_arrow_down,
                                            0
                                        )

                                    (binding.rcvVideos.adapter as VideoUnitsAdapter).selectUnit(AppUtils.retryCount)
                                    binding.rcvVideos.scrollToPosition(AppUtils.retryCount)
                                }
                            }
                            // Same reaction drawing as the full bind, skipped in compact mode,
                            // where that area is hidden.
                            if (!compactMode) {
                                val isLiked = item.series?.isDisliked ?: false
                                if (isLiked) {
                                    binding.ivDislike.setImageDrawable(
                                        AppCompatResources.getDrawable(
                                            context, R.drawable.ic_snail_liked
                                        )
                                    )
                                    binding.ivDislike.tag = R.drawable.ic_snail_liked
                                } else {
                                    binding.ivDislike.setImageDrawable(
                                        AppCompatResources.getDrawable(
                                            context, R.drawable.ic_snail_unliked
                                        )
                                    )
                                    binding.ivDislike.tag = R.drawable.ic_snail_unliked
                                }
                                if ((item.series?.nReactions ?: 0) > 0) {
                                    binding.tvReactionCount.visibility = View.VISIBLE
                                    binding.tvReactionCount.text =
                                        AppUtils.formatCount(
                                            item.series?.nReactions?.toDouble() ?: 0.0,
                                            0
                                        )
                                } else {
                                    binding.tvReactionCount.visibility = View.GONE
                                    binding.tvReactionCount.text = ""
                                }

                                if (item.series?.isLiked == true) {
                                    binding.ivLike.setImageDrawable(
                                        AppCompatResources.getDrawable(
                                            context, R.drawable.ic_liked
                                        )
                                    )
                                    binding.ivLike.tag = R.drawable.ic_liked
                                } else {
                                    binding.ivLike.setImageDrawable(
                                        AppCompatResources.getDrawable(
                                            context,
                                            R.drawable.ic_unliked
                                        )
                                    )
                                    binding.ivLike.tag = R.drawable.ic_unliked
                                }

                            }

                            Log.d(
                                "updateSeriesAct",
                                "-----7 ${item.series?.isSaved}"
                            )

                            // Save state is redrawn from the copied isSaved flag, with the same
                            // drawables, tags and labels as the full bind.
                            if (item.series?.isSaved == true) {
                                binding.tvSave.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_check,
                                    0,
                                    0,
                                    0
                                )
                                binding.tvSaveIcon.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_check,
                                    0,
                                    0,
                                    0
                                )
                                binding.tvSaveIcon.tag = R.drawable.ic_check
                                binding.tvSave.text = "Saved"
                            } else {
                                binding.tvSave.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_plus,
                                    0,
                                    0,
                                    0
                                )
                                binding.tvSaveIcon.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_plus,
                                    0,
                                    0,
                                    0
                                )
                                binding.tvSaveIcon.tag = R.drawable.ic_plus
                                binding.tvSave.text = "Save"
                            }
                            // This path shows the active action view and hides the default one
                            // without checking showFullActions.
                            binding.tvActionDefault.visibility = View.GONE
                            binding.tvActionActive.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else {
            // With no payloads, RecyclerView's default calls the two-argument onBindViewHolder, so
            // the row gets a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
