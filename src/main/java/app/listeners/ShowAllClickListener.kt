/*
 * Routes a click from one of many list rows to the matching callback, with the integer type given
 * at construction picking one branch of a single when. Each branch casts the two untyped
 * constructor arguments to the holder, adapter, binding or model it expects. Where a holder is
 * present it looks up the tapped item by the holder's current adapter position, then hands the
 * item to the adapter's listener. Some branches do more than forward: they log analytics events,
 * show a confirm dialog, toggle an episode list, or move the video player and its paging through
 * shared AppUtils fields.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.creators.FabVisibilityListener
import app.databinding.DialogInputBinding
import app.databinding.ItemSeriesVideosBinding
import app.databinding.SeriesActionsBinding
import app.dialogs.ConfirmDialog
import app.error.NetworkUtils
import app.follow.ui.FollowAdapterListener
import app.util.ParcelHelpers
import app.home.top10.Top10HorizontalItemClickListener
import app.model.FilterItem
import app.player.VideoPlayerActions
import app.player.VideoPlayerFragment
import app.profile.ProfileFragment
import app.profile.SelfProfileActionCallback
import app.profile.SeriesActionListener
import app.profile.SeriesItemClickListener
import app.renewal.RenewalActionHandler
import app.series.SeriesIntroItemListener
import app.series.dialog.SeriesFeedCallback
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.BookmarkSeriesAdapter
import com.elsator.android.views.commonAdapter.CategoryAdapter
import com.elsator.android.views.commonAdapter.CommentsAdapter
import com.elsator.android.views.commonAdapter.CouponAdapter
import com.elsator.android.views.commonAdapter.CreatorAdapter
import com.elsator.android.views.commonAdapter.EmptyPlanListener
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import com.elsator.android.views.commonAdapter.HomeItemAdapter2
import com.elsator.android.views.commonAdapter.LiveSeriesAdapter
import com.elsator.android.views.commonAdapter.NumberedSeriesAdapter
import com.elsator.android.views.commonAdapter.PremiumPlanAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter3
import com.elsator.android.views.commonAdapter.SeriesAdapter4
import com.elsator.android.views.commonAdapter.SeriesAdapter5
import com.elsator.android.views.commonAdapter.SeriesAdapter6
import com.elsator.android.views.commonAdapter.SeriesAdapter7
import com.elsator.android.views.commonAdapter.SeriesClickHandler4
import com.elsator.android.views.commonAdapter.SeriesGridAdapter
import com.elsator.android.views.commonAdapter.SeriesGridAdapter2
import com.elsator.android.views.commonAdapter.SeriesProgressAdapter
import com.elsator.android.views.commonAdapter.SeriesTapHandler
import com.elsator.android.views.commonAdapter.SeriesTapRelay
import com.elsator.android.views.commonAdapter.UserListAdapter
import com.elsator.android.views.commonAdapter.VideoUnitAdapter
import com.elsator.android.views.commonAdapter.VideoUnitsAdapter
import kotlin.jvm.internal.Ref
import library.SeriesItemListener
import library.UnsaveConfirmListener
import home.tabs.HomeInnerTabClickListener

/** Click listener shared by many list items; [type] selects which action runs. */
class ShowAllClickListener(val mListener: Any?, val mHomeDataItem: Any?, val type: Int) :
    View.OnClickListener {

    /**
     * The extra Int is ignored, so this overload and the next differ only in which slot the
     * ignored value takes, and both build the same listener.
     */
    constructor(mListener: Any?, unused: Int, mHomeDataItem: Any?, type: Int) : this(mListener, mHomeDataItem, type)

    constructor(mListener: Any?, mHomeDataItem: Any?, unused: Int, type: Int) : this(mListener, mHomeDataItem, type)

    /**
     * mListener and mHomeDataItem hold different types in each branch, so the argument pairing
     * must match type or the casts throw ClassCastException. Positions are read at click time; a
     * holder with no adapter position (being removed, or before the next layout) drops the click.
     */
    override fun onClick(v: View) {
        // When mListener is not a ViewHolder, the safe cast gives null, which never equals
        // NO_POSITION, so the when still runs for adapter-, binding- and Ref-based branches.
        if ((mListener as? RecyclerView.ViewHolder)?.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        when (this.type) {
0-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val adapter = this.mHomeDataItem as CommentsAdapter
    val position = holder.absoluteAdapterPosition
    adapter.items[position] as Comment
}
1-> {
    // This is the common holder-plus-adapter pattern: the position read at click time indexes the
    // adapter's items, and the same position goes to the listener. For example, tapping the third
    // row gives position 2 and items[2].
    val holder = this.mListener as RecyclerView.ViewHolder
    val adapter = this.mHomeDataItem as SeriesProgressAdapter
    val position = holder.absoluteAdapterPosition
    val series = adapter.items[position] as Series
    (adapter.listener as SeriesTapHandler).onItemClick(position, series)
}
2-> {
    // The element is read at click time, so a later reassignment of the captured variable is seen;
    // a null coupon makes the click do nothing.
    val objectRef = mHomeDataItem as Ref.ObjectRef<*>
    (objectRef.element as Coupon?)?.let { (this.mListener as CouponAdapter).listener?.onCouponClick(it) }
}
3-> {
    val item = this.mHomeDataItem as HomeDataItem
    val listener = (this.mListener as HomeAdapter).listener
    val itemType = item.type
    // A HomeDataItem whose type is null reports an empty string as the title.
    listener.onTitleClick(itemType ?: "")
}
4-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as UserListAdapter
    val position = holder.absoluteAdapterPosition
    val item2 = item.items[position] as User
    (item.listener as FollowAdapterListener).onItemClick(position, item2)
}
5-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as SeriesAdapter6
    val position = holder.absoluteAdapterPosition
    val series = item.items[position] as Series
    (item.listener as SeriesActionListener).onItemClick(position, series)
}
6-> {
    val holder = this.mListener as HomeFeedAdapter.BannerViewHolder
    val item2 = this.mHomeDataItem as HomeDataItem
    val listener = holder.listener
    holder.absoluteAdapterPosition
    (listener as HomeInnerTabClickListener).onBuyClick(item2)
}
7-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as CategoryAdapter
    val position = holder.absoluteAdapterPosition
    // This branch reads from categories rather than items, so the adapter passed must be the
    // CategoryAdapter whose rows the holder belongs to.
    val item2 = item.categories[position] as Category
    item.listener.onCategoryClicked(position, item2)
}
8-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as SeriesGridAdapter2
    val position = holder.absoluteAdapterPosition
    val series = item.items[position] as Series
    item.listener.onItemClick(position, series)
}
9-> {
    val item = this.mListener as BookmarkSeriesAdapter
    val adapterListener = item.listener
    val series = this.mHomeDataItem as Series
    val listener = adapterListener as SeriesItemListener
    // Only saved series react: tapping an unsaved one logs nothing and shows no dialog.
    if (series.isSaved) {
        val event = AnalyticsLogger.newEvent("series_actions")
        event.putParam("status", "unsave_dialog_viewed")
        event.putParam("series_id", series.id)
        event.putParam("series_title", series.title)
        event.putParam("series_slug", series.slug)
        androidx.media3.exoplayer.audio.f.t(event, "source_screen", "library", "source_section", "library")
        val fragment = listener.fragment
        val layoutInflater = fragment.layoutInflater
        val activity = fragment.requireActivity()
        val positiveText = fragment.getString(R.string.res_remove)
        val negativeText = fragment.getString(R.string.label_cancel)
        // The removal itself is left to UnsaveConfirmListener, which the dialog holds as its
        // callback together with the series and fragment.
        val confirmListener = UnsaveConfirmListener(series, fragment)
        ConfirmDialog(R.layout.confirm_dialog, "Remove this series from watchlist", "", true, layoutInflater, activity,
            true, true, positiveText, negativeText, confirmListener).show()
    }
}
10-> {
    val binding = this.mListener as DialogInputBinding
    val item1 = this.mHomeDataItem as PremiumPlanAdapter
    // The coupon text is taken from the input at the moment of the click, so an empty field sends
    // an empty string to onCouponSelected.
    val item = binding.couponLayout.searchInput.text.toString()
    (item1.listener as RenewalActionHandler).onCouponSelected(item)
}
11-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val adapter = this.mHomeDataItem as CreatorAdapter
    val position = holder.absoluteAdapterPosition
    adapter.items[position] as User
}
12-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as SeriesAdapter4
    val position = holder.absoluteAdapterPosition
    val series = item.items[position] as Series
    item.listener.onItemClick(position, series)
}
13-> {
    val adapter = this.mListener as CreatorAdapter
    val objectRef = this.mHomeDataItem as Ref.ObjectRef<*>
    // The position is not known here, so NO_POSITION goes with the user.
    (objectRef.element as User?)?.let { adapter.listener.onItemClick(RecyclerView.NO_POSITION, it) }
}
14-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as SeriesAdapter5
    val position = holder.absoluteAdapterPosition
    val series = item.items[position] as Series
    item.listener.onItemClick(position, series)
}
15-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as LiveSeriesAdapter
    val position = holder.absoluteAdapterPosition
    val item2 = item.items[position] as Series
    (item.listener as SeriesItemClickListener).onItemClick(position, item2)
}
16-> {
    val item = this.mListener as VideoRowAdapter
    // Retry logic runs only while the adapter's cache is empty, and the event and resume happen
    // only when the network check passes.
    if (item.cache.size <= 0) {
        val item2 = this.mHomeDataItem as VideoContentUnit
        val listener = item.listener as SelfProfileActionCallback
        val uploadedVideosFragment = listener.listFragment
        if (NetworkUtils.isConnected(uploadedVideosFragment.activity)) {
            val event = AnalyticsLogger.newEvent("profile_action")
            event.putParam("profile_id", uploadedVideosFragment.userId)
            // putTwoParams adds is_self from isCurrentUser and sets status to retry-clicked on the
            // same event before the video fields are added.
            ParcelHelpers.putTwoParams(uploadedVideosFragment.isCurrentUser, event, "is_self", "status", "retry-clicked")
            event.putParam("video_id", item2.id)
            event.putParam("video_slug", item2.slug)
            event.putParam("video_title", item2.title)
            event.log()
            // The !! throws NullPointerException if the fragment is no longer attached to an
            // activity when the click lands.
            val activity = uploadedVideosFragment.activity!!
            AppUtils.resumePendingUploads(activity, ElsatorApplication.getInstance().getChatRepository())
        }
    }
}
17-> {
    val obj = this.mListener as SeriesAdapter7
    val listener = obj.listener
    this.mHomeDataItem as Series
    listener as SeriesClickHandler4
}
18-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val adapter = this.mHomeDataItem as SeriesAdapter7
    val position = holder.absoluteAdapterPosition
    val series = adapter.items[position] as Series
    (adapter.listener as SeriesClickHandler4).onItemClick(position, series)
}
19-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as VideoUnitAdapter
    val position = holder.absoluteAdapterPosition
    val videoContentUnit = item.items[position] as VideoContentUnit
    (item.listener as SeriesIntroItemListener).onItemClick(position, videoContentUnit)
}
20-> {
    val binding = this.mListener as SeriesActionsBinding
    val item2 = this.mHomeDataItem as HomeItemAdapter2
    // Without an adapter on rcvVideos the toggle is skipped, so the arrow and visibility stay as
    // they are.
    if (binding.rcvVideos.adapter != null) {
        val rcvVideos = binding.rcvVideos
        val visibility = rcvVideos.visibility
        val toggleText = binding.tvEpisodeIndex
        if (visibility == View.VISIBLE) {
            // Collapsing only hides the list and flips the arrow down; only the expanding path
            // drives the motion layout to episodes_expanded.
            rcvVideos.visibility = View.GONE
            toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
        } else {
            toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
            rcvVideos.visibility = View.VISIBLE
            (item2.listener as VideoPlayerActions).fragment.binding.motionLayout.transitionToState(R.id.episodes_expanded)
        }
    }
}
21-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as VideoUnitsAdapter
    val position = holder.absoluteAdapterPosition
    item.items[position] as VideoContentUnit
    val listener = item.listener as EmptyPlanListener
    val actions = listener.adapterRef.listener as VideoPlayerActions
    // The tapped position is stored in the shared AppUtils.retryCount, and the seek and the
    // prev/next checks below read it back from there.
    AppUtils.retryCount = position
    val videoPlayerFragment: VideoPlayerFragment = actions.fragment
    videoPlayerFragment.lastActionTime = VideoPlayerFragment.now()
    videoPlayerFragment.binding.videoPlayer.seekTo(AppUtils.retryCount)
    val current = AppUtils.retryCount
    // Controls are chosen by where the index sits in pendingItems. With 5 items: index 0 shows
    // prev only if historyList is non-empty and always shows next; index 4 always shows prev and
    // shows next only when seriesResponse is non-null; indexes 1 to 3 show both. With a single
    // item, index 0 takes the first branch.
    if (current == 0) {
        videoPlayerFragment.setPrevVisible(!AppUtils.historyList.isEmpty())
        videoPlayerFragment.setNextVisible(true)
    } else if (current == (AppUtils.pendingItems.size - 1)) {
        videoPlayerFragment.setPrevVisible(true)
        videoPlayerFragment.setNextVisible(AppUtils.seriesResponse != null)
    } else {
        videoPlayerFragment.setPrevVisible(true)
        videoPlayerFragment.setNextVisible(true)
    }
    videoPlayerFragment.refreshControls()
    // currentSeries must be set before this click, or the !! throws and no event is logged.
    val series = videoPlayerFragment.currentSeries!!
    val event = videoPlayerFragment.createVideoEvent(series, "video_clicked")
    event.putParam("auto_play_type", videoPlayerFragment.autoPlayType)
    event.putParam("position", position)
    event.log()
    // Fetch the next page once the user nears the end of the loaded videos
    if (videoPlayerFragment.needsLoadMore && AppUtils.retryCount >= (AppUtils.pendingItems.size - 2)) {
        // The flag is cleared before the request, so later clicks skip the fetch while it stays
        // false. The flag is cleared even when presenter is null.
        videoPlayerFragment.needsLoadMore = false
        val presenter = videoPlayerFragment.presenter
        if (presenter != null) {
            val slug = videoPlayerFragment.currentSeries?.slug
            // The current page, slug and source come from the fragment; a null slug throws at the
            // !!.
            presenter.fetchSeriesVideos(videoPlayerFragment.page, slug!!, null, videoPlayerFragment.source)
        }
    }
}
22-> {
    val adapter = this.mListener as TopicAdapter
    // Here the holder arrives in mHomeDataItem, so the guard at the top of onClick does not apply
    // and the listener receives whatever position the holder reports, including NO_POSITION.
    val holder = this.mHomeDataItem as RecyclerView.ViewHolder
    adapter.listener.invoke(holder.absoluteAdapterPosition)
}
23-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as NumberedSeriesAdapter
    val position = holder.absoluteAdapterPosition
    val series = item.items[position] as Series
    (item.listener as Top10HorizontalItemClickListener).onItemClick(position, series)
}
24-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as SeriesGridAdapter
    val position = holder.absoluteAdapterPosition
    val series = item.items[position] as Series
    (item.listener as SeriesTapRelay).onItemClick(position, series)
}
25-> {
    val adapter = this.mListener as UpiAppAdapter
    val applicationDetail = mHomeDataItem as UPIAppDetail
    // The model is passed straight through; no position is looked up.
    adapter.listener.invoke(applicationDetail)
}
26-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as UserAdapter
    val position = holder.absoluteAdapterPosition
    val user = item.items[position] as User
    // This branch goes past the listener's own methods: it takes the listener's fragment and opens
    // the profile from here.
    val listener = item.listener as FabVisibilityListener
    val fragment = listener.fragment
    val event = AnalyticsLogger.newEvent("see_all_creators_category_item_clicked")
    event.putParam("profile_id", user.id)
    event.putParam("profile_NAME", user.name)
    event.putParam("index", position)
    event.log()
    // The list position is written onto the User before it is passed to
    // ProfileFragment.newInstance, so the opened profile carries the row index it came from.
    user.index = position
    // The profile is added to the main container under the tag s.
    fragment.addFragmentToMain(ProfileFragment.newInstance(user), "s")
}
27-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val obj = this.mHomeDataItem as VideoListAdapter
    val position = holder.absoluteAdapterPosition
    val item = obj.items[position] as VideoContentUnit
    // onAction also receives the holder, so the callback can act on the row's views as well as the
    // item.
    obj.onAction.invoke(position, item, holder)
}
28-> {
    val holder = this.mListener as RecyclerView.ViewHolder
    val item = this.mHomeDataItem as SeriesAdapter3
    val position = holder.absoluteAdapterPosition
    val item2 = item.items[position] as Series
    (item.listener as SeriesFeedCallback).onItemClick(position, item2)
}
else-> {
    // Any type other than 0 to 28 lands here, so an unexpected type is treated as a quality choice
    // and must come with a QualityAdapter and a FilterItem, or the casts throw.
    val obj = this.mListener as QualityAdapter
    val filterItem = this.mHomeDataItem as FilterItem
    obj.onClick.invoke(filterItem)
}
}
    }
}
