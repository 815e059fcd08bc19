/*
 * Shows one series: its header, a paged list of its server videos, and this device's pending
 * uploads for it, read from the Room videos table. onViewCreated reads the series from the
 * arguments and gets a fragment-scoped SeriesPresenter and an activity-scoped ContentRepository.
 * It asks for page 1, builds the adapter, reads one pending upload synchronously, then observes
 * six status-filtered DAO queries for the series. Server results come back through the
 * SeriesRepository.SeriesCallback overrides, which update `series`, `items` and the adapter's own
 * row list. `items` holds only content units, while adapter.items may also hold an integer 0
 * placeholder row, and showContent rebuilds the adapter from `items`.
 */
package app.series.actions

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.elsator.android.R
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.recyclerviewhelper.AdapterItemTouchCallback
import com.elsator.android.views.commonAdapter.ContentListAdapter
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import app.json.adapters.VideoCreateResponse
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.databinding.SeriesDetailBinding
import app.database.converter.UploadStatusConverter
import app.database.dao.VideoDao
import app.database.entity.VideoEntity
import app.database.mapper.ContentMapper
import app.content.repository.ContentRepository
import app.model.UploadState
import app.error.ErrorType
import app.error.NetworkUtils
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.util.AppUtils
import app.util.FileUtils
import app.dialogs.ConfirmDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Receives the presenter's load, update, publish and action results through the SeriesCallback
 * overrides below.
 */
class SeriesDetailFragment : BaseFragment(), SeriesRepository.SeriesCallback {

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : SeriesDetailBinding
    /**
     * Scoped to this fragment and built by ContainerViewModelFactory(this). It stays null until
     * onViewCreated, so reloadSeries sends no request before then.
     */
    var viewModel: SeriesPresenter? = null
    /**
     * Scoped to the activity, so other fragments that ask the same provider get this instance. Its
     * video DAO supplies the upload rows.
     */
    var uploadsViewModel: ContentRepository? = null
    /**
     * The fragment's copy of the series' units: server pages plus local uploads. It never holds
     * the 0 placeholder, which lives only in adapter.items.
     */
    val items: ArrayList<VideoContentUnit> = ArrayList()
    /**
     * Created in onViewCreated, so callbacks that arrive earlier see null and skip their list
     * updates.
     */
    var adapter: ContentListAdapter? = null
    var series: Series? = null
    /**
     * Attached to the recycler in onViewCreated with an AdapterItemTouchCallback over the adapter.
     */
    var itemTouchHelper : ItemTouchHelper? = null
    /**
     * Closure that disposes the EventBus subscription. onDestroyView runs and clears it, so a
     * recreated view starts a fresh subscription.
     */
    private var eventSubscription: (() -> Unit)? = null

    /** Another creator's series, opened for review: the menu offers the approval status. */
    val isReadOnly: Boolean
        get() = series?.user?.id != null && series?.user?.id != user?.id

    /** The first list row on screen, logged when the list is scrolled back to the top. */
    val savedState: Int
        get() = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

    /** The series' videos as the player receives them. */
    val videoItems: List<VideoContentUnit>
        get() = items

    /**
     * Only hands the list to attachScrollListener. It is called near the end of onViewCreated,
     * after the layout manager and adapter are set.
     */
    fun setupRecyclerView(list: androidx.recyclerview.widget.RecyclerView?) {
        attachScrollListener(list)
    }

    /** The creator's profile. */
    fun openProfile(series: Series?, sourceScreen: String?, sourceSection: String?) {
        // Without a series or a creator on it, nothing opens.
        val creator = series?.user ?: return
        // The profile is added under the tag "profile", with the source screen and section passed
        // through.
        addFragment(app.profile.ProfileFragment.newInstance(creator, sourceScreen, sourceSection), "profile")
    }

    /** Page 1 again, into an emptied list. */
    fun reloadSeries() {
        // onVideosLoaded appends only what AppUtils.diffNewItems returns when the page is compared
        // against items, so both lists are emptied before page 1 is requested.
        items.clear()
        adapter?.reset()
        // A missing series sends an empty slug.
        viewModel?.loadVideos(1, series?.slug ?: "")
    }

    companion object {
        /**
         * The series is always stored. The two source strings are stored only when not blank, so
         * onViewCreated's containsKey checks find them absent otherwise.
         */
        fun newInstance(
            series: Series, sourceScreen: String? = null,
            sourceSection: String? = null
        ): SeriesDetailFragment {
            val fragment = SeriesDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("series", series)
            if (AppUtils.isNotBlank(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }
            if (AppUtils.isNotBlank(sourceSection)) {
                bundle.putString("source_section", sourceSection)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Sends the action string in a LikeDislikeRequestBody for this series. The progress bar is
     * shown first, and onSeriesLoaded or onSeriesLoadFailed hides it again.
     */
    fun approveDisapproveSeries(action: String) {
        binding.progressBar?.visibility = View.VISIBLE
        val presenter = viewModel
        if (presenter != null) {
            val seriesSlug = series?.slug
            val seriesRepository = presenter.seriesRepository
            if (NetworkUtils.isConnected(seriesRepository.context)) {
                // The request runs on the io scheduler and its result is observed on the main
                // thread through a SeriesLoadCallback built on the presenter's repository.
                val disposable = seriesRepository.api.approveDisapproveSeries(seriesSlug!!, LikeDislikeRequestBody(action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesLoadCallback(seriesRepository))
                // The disposable goes into the repository's container with its other requests.
                seriesRepository.disposables.addDisposable(disposable)
            } else {
                // Offline, no request is made: the connection-off code and message go straight to
                // the repository's listener.
                val errorType = ErrorType.CONNECTION_OFF
                seriesRepository.listener.onSeriesLoadFailed(errorType.code, errorType.message)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = SeriesDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter requests are cleared when the fragment is destroyed, not with each view.
        viewModel?.clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Events stop reaching this fragment once its view is gone. The next onViewCreated
        // subscribes again.
        eventSubscription?.invoke()
        eventSubscription = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The series must be read before the analytics event, the page-1 request and
        // bindSeriesInfo, which all read it.
        if (arguments != null) {
            if (arguments!!.containsKey("series")) {
                series = arguments!!.getParcelable("series")
            }
            if (arguments!!.containsKey("source_section")) {
                arguments!!.getString("source_section")
            }
            if (arguments!!.containsKey("source_screen")) {
                arguments!!.getString("source_screen")
            }
        }
        // When the series is missing, the three params are logged as null.
        val event = AnalyticsLogger.newEvent("series_info_open")
        event.putParam("series_id", series?.id)
        event.putParam("series_slug", series?.slug)
        event.putParam("series_title", series?.title)
        event.log()

        val factory = ContainerViewModelFactory(this)
        // Fragment scope keeps one presenter across view recreation within this fragment.
        viewModel = ViewModelProvider(this, factory).get(SeriesPresenter::class.java)
        uploadsViewModel = ViewModelProvider(requireActivity()).get(ContentRepository::class.java)
        // Page 1 of the series' videos. The result arrives in onVideosLoaded or
        // onVideosLoadFailed.
        viewModel?.loadVideos(1, series?.slug?: "")

        binding.toolbar?.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
        binding.toolbar?.setNavigationOnClickListener(SeriesActionClickListener(this, 0))
        bindSeriesInfo()
        adapter = ContentListAdapter(requireActivity(),SeriesPageListener(this@SeriesDetailFragment))
        binding.recyclerView?.layoutManager =
            LinearLayoutManager(requireActivity())
        binding.recyclerView?.adapter = adapter
        // The adapter was assigned just above, so the non-null assertion holds here.
        itemTouchHelper = ItemTouchHelper(AdapterItemTouchCallback(adapter!!))
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)

        // Runs after the adapter exists, because loadUploads hands its rows to adapter.addPage. It
        // also runs before the DAO observers below are attached.
        loadUploads()
        // Each of the six queries watches one upload status for this series and gets its own
        // observer index. The Flow becomes LiveData bound to viewLifecycleOwner, so observation
        // ends with the view.
        uploadsViewModel?.let {
            (it.videoRepository.videoDao as VideoDao).getQueuedBySeries(series?.slug?: "").asLiveData()
                .observe(viewLifecycleOwner, ContentListObserver(this, 0))
        }
        uploadsViewModel?.let {
            (it.videoRepository.videoDao as VideoDao).getProgressBySeries(series?.slug?: "").asLiveData()
                .observe(viewLifecycleOwner, ContentListObserver(this, 1))
        }
        uploadsViewModel?.let {
            (it.videoRepository.videoDao as VideoDao).getVideoCompletedBySeries(series?.slug?: "").asLiveData()
                .observe(viewLifecycleOwner, ContentListObserver(this, 2))
        }
        uploadsViewModel?.let {
            (it.videoRepository.videoDao as VideoDao).getFailedBySeries(series?.slug?: "").asLiveData()
                .observe(viewLifecycleOwner, ContentListObserver(this, 3))
        }
        uploadsViewModel?.let {
            (it.videoRepository.videoDao as VideoDao).getUploadUpdateFailedBySeries(series?.slug?: "").asLiveData()
                .observe(viewLifecycleOwner, ContentListObserver(this, 4))
        }
        uploadsViewModel?.let {
            (it.videoRepository.videoDao as VideoDao).getCancelledBySeries(series?.slug?: "").asLiveData()
                .observe(viewLifecycleOwner, ContentListObserver(this, 5))
        }

        // Like every control below, the banner shares SeriesActionClickListener, with a distinct
        // integer passed per control.
        binding.changesRequiredTv?.setOnClickListener(SeriesActionClickListener(this,1))

        // The options sheet opens when the view is created while the status is
        // changes_required, unless a sheet is already attached.
        if(series?.status!=null && series?.status.equals("changes_required", ignoreCase = true) && childFragmentManager.findFragmentByTag("y") == null) {
            val slug = series?.slug?: ""
            val sheet = SeriesOptionsSheet()
            val bundle = Bundle()
            // The sheet gets only the slug, through its arguments.
            bundle.putString("series_slug", slug)
            sheet.arguments = bundle
            sheet.show(childFragmentManager, "y")
        }

        // Hidden at start; the load, failure and empty-state paths show it again.
        binding.errorStates.visibility=View.GONE
        binding.errorStates.setListener(ErrorStateListener(this))
        // The event subscription is kept in the repository's disposable container and is
        // disposed when this view is destroyed.
        val eventDisposable = EventBus.observeEvents(EventWithArgs::class.java)
            .subscribe(SeriesActionListener(EventDispatchLambda(this)))
        eventSubscription = { eventDisposable.dispose() }
        viewModel?.repository?.cache?.addDisposable(eventDisposable)
        // The app bar's offset changes go to AppBarOffsetListener.
        binding.appBarLayout?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        binding.addVideoFab?.setOnClickListener(SeriesActionClickListener(this,2))
        binding.editIv?.setOnClickListener(SeriesActionClickListener(this,3))
        setupRecyclerView(binding.recyclerView)
        // Pull-to-refresh uses SeriesActionListener, the same listener class as the toolbar menu.
        binding.swipeRefreshLayout?.setOnRefreshListener(SeriesActionListener(this))
        binding.reorderIv?.setOnClickListener(SeriesActionClickListener(this,4))
        binding.cancelReorderIv?.setOnClickListener(SeriesActionClickListener(this,5))
        binding.saveOrderButton?.setOnClickListener(SeriesActionClickListener(this,6))
        binding.actionButton?.setOnClickListener(SeriesActionClickListener(this,7))
        binding.editSeriesTv?.setOnClickListener(SeriesActionClickListener(this,8))
        binding.seriesImageIv?.setOnClickListener(SeriesActionClickListener(this,9))
    }

    /**
     * Rebuilds the menu from scratch on each call, so calls from bindSeriesInfo and
     * onPublishSucceeded never stack items. Item 0 is titled from the status and hidden for any
     * other status. Item 1 shows only when isReadOnly. Example: a "published" series owned by the
     * viewer hides both items, so the menu is cleared and no overflow icon appears.
     */
    fun updateMenu(){
        binding.toolbar?.menu?.clear()
        binding.toolbar?.inflateMenu(R.menu.series_menu)
        binding.toolbar?.overflowIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_more_vert_24_white)
        binding.toolbar?.setOnMenuItemClickListener(SeriesActionListener(this))
        var noPrimaryAction = false
        // "under_review" matches in any case, "draft" only exactly, and "changes_required" in any
        // case.
        if(series?.status != null && series?.status.equals("under_review", ignoreCase = true) ){
            binding.toolbar?.menu?.getItem(0)?.title = getString(R.string.text_submit_for_review)
        }else if(series?.status != null && series?.status.equals("draft") ||
            series?.status != null && series?.status.equals("changes_required", ignoreCase = true)){
            binding.toolbar?.menu?.getItem(0)?.title = getString(R.string.text_publish_request)
        }else{
            binding.toolbar?.menu?.getItem(0)?.isVisible = false
            noPrimaryAction = true
        }

        if (!isReadOnly){
            binding.toolbar?.menu?.getItem(1)?.isVisible = false
        }
        // With nothing left to show, the cleared menu leaves no empty overflow button.
        if (noPrimaryAction && !isReadOnly) {
            binding.toolbar?.menu?.clear()
        }
    }

    /**
     * The flag picks the message and is passed on to PublishConfirmListener. Yes and no use the
     * platform strings.
     */
    fun showConfirmDialog(isPublishRequest: Boolean) {
        ConfirmDialog(R.layout.confirm_dialog, if (isPublishRequest) getString(R.string.text_publish_series_confirmation_message) else getString(R.string.text_submit_for_review_series_confirmation_message), "", true, layoutInflater, requireActivity(),
            true,
            true,
            getString(android.R.string.yes), getString(
                android.R.string.no), PublishConfirmListener(this, isPublishRequest)).show()
    }

    /**
     * Merges upload entities from the DAO observers into both lists, matched by slug. Example:
     * entity "a" already sits at index 3 of items and of the adapter with UPLOAD_PROGRESS. It
     * replaces items[3], and row 3 gets a payload notify of "update_progress". An entity with a
     * null slug never matches, so it is inserted at the top of both lists.
     */
    fun onVideosAdded(videos: List<VideoEntity>) {
        for (video in videos){
            val contentUnit = ContentMapper.toVideoContentUnit(video)
            var exist = false
            for (index in 0 until items.size) {
                val item = items[index] as VideoContentUnit
                if (video.slug != null && video.slug == item.slug) {
                    items[index] = contentUnit
                    exist = true
                    break
                }
            }
            if(!exist){
                // New uploads go to the top, above the server pages.
                items.add(0, contentUnit)
            }
            val currentAdapter = adapter
            if(currentAdapter!=null){
                val adapterItems = currentAdapter.items
                var found = false
                for (index in 0 until adapterItems.size) {
                    val item = adapterItems[index]
                    if (item is VideoContentUnit && item.slug != null && item.slug == contentUnit.slug) {
                        // refresh only the upload state of the row
                        when (contentUnit.videoStatus) {
                            UploadState.UPLOAD_INQUEUE -> currentAdapter.notifyItemChanged(index, "update_inqueue")
                            UploadState.UPLOAD_PROGRESS -> currentAdapter.notifyItemChanged(index, "update_progress")
                            // Both failure states share one payload. States not listed, such as a
                            // cancelled one, trigger no notify.
                            UploadState.UPLOAD_FAILED,
                            UploadState.UPLOAD_FINISHED_UPDATE_FAILED -> currentAdapter.notifyItemChanged(index, "update_failed")
                            UploadState.UPLOAD_SUCCESSFUL -> currentAdapter.notifyItemChanged(index, "update_successful")
                            else -> {}
                        }
                        found = true
                        break
                    }
                }
                if(!found){
                    // An unmatched upload is added at index 0, then the whole list redraws.
                    adapterItems.add(0, contentUnit)
                    currentAdapter.notifyDataSetChanged()
                }
            }
        }
        // Runs once after all entities, so the error view reflects the final adapter size.
        updateEmptyState()
    }

    override fun onVideosLoaded(response: SeriesApiResponse) {
        // The result arrives asynchronously, so it is dropped once the fragment is detached or its
        // activity is finishing.
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility=View.GONE
        binding.errorStates?.visibility=View.GONE
        if(response.series!=null){
            series = response.series
            // Exact comparison here, unlike the ignore-case check in onViewCreated.
            if(series?.status!=null && series?.status == "changes_required"){
                binding.changesRequiredTv?.visibility=View.VISIBLE
            }
            bindSeriesInfo()
        }
        if (response.videoContentUnits != null && !response.videoContentUnits.isEmpty()) {
            // Only units that AppUtils.diffNewItems returns against items are appended.
            val nextCards =
                AppUtils.diffNewItems(response.videoContentUnits, items)
            if (nextCards.size > 0) {
                items.addAll(nextCards)
                // The threshold is the size of the whole page returned, not of the units kept.
                // Example: 10 returned with 2 already held gives a threshold of 10 and 8 appended.
                adapter?.loadMoreThreshold = response.videoContentUnits.size
                val currentAdapter = adapter
                if (currentAdapter != null) {
                    // Example: rows [A,B,0] with next cards [C,D] and hasMore false. The 0 at
                    // index 2 is removed and notified, start is 2, and the rows become [A,B,C,D].
                    // Because 4 is greater than the old size 3, the last branch inserts the range
                    // (2,2). With hasMore true, page goes up by one and a new 0 is appended,
                    // giving the range (2,3).
                    val hasMore = response.hasMore
                    val adapterItems = currentAdapter.items
                    val size = adapterItems.size
                    // 0 is the load-more placeholder row
                    val placeholderIndex = adapterItems.indexOf(0)
                    if (adapterItems.contains(0)) {
                        // remove(0) removes the element 0, not the row at index 0, since Kotlin
                        // keeps removeAt separate.
                        adapterItems.remove(0)
                        currentAdapter.notifyItemRemoved(placeholderIndex)
                    }
                    val start = adapterItems.size
                    adapterItems.addAll(nextCards)
                    currentAdapter.hasMore = hasMore
                    if (hasMore) {
                        currentAdapter.page++
                        adapterItems.add(0)
                    }
                    if (size > adapterItems.size) {
                        currentAdapter.hasMore = false
                        currentAdapter.notifyItemChanged(adapterItems.size)
                        currentAdapter.notifyItemRemoved(size)
                    } else if (size == adapterItems.size) {
                        currentAdapter.notifyItemRangeInserted(start, adapterItems.size - start)
                    } else {
                        currentAdapter.notifyItemRangeInserted(start, adapterItems.size - start)
                    }
                }
            }
        } else if (adapter != null && adapter?.items?.size == 0) {

            // Shown only when the response has no units and the adapter holds no rows at all.
            binding.errorStates?.visibility=View.VISIBLE
            binding.errorStates?.showError("", getString(R.string.text_content_empty)
                , "", ErrorType.NO_CONTENT)
        }
        // The size counts the placeholder, so one video plus the 0 row gives 2 and shows the
        // reorder icon.
        if( (adapter?.items?.size ?: 0)>1){
            binding.reorderIv?.visibility=View.VISIBLE
        }else{
            binding.reorderIv?.visibility=View.GONE
        }
    }

    override fun onVideosLoadFailed(statusCode: Int, message: String) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility=View.GONE
        // A failed request keeps any rows already shown and shows the error view only when the
        // list is empty.
        if(adapter == null || adapter?.items?.size==0){
            binding.errorStates?.visibility=View.VISIBLE
            // Connection-off gets its own title and text. Any other code shows the server message
            // with a retry button.
            if (statusCode == ErrorType.CONNECTION_OFF.code) {
                binding.errorStates?.showError(
                    getString(R.string.connection_off),
                    getString(R.string.error_network_not_available),
                    getString(R.string.retry), ErrorType.CONNECTION_OFF
                )
            }
            else{
                binding.errorStates?.showError("", message, getString(R.string.retry),
                    ErrorType.NO_CONTENT)
            }

        }
        if( (adapter?.items?.size ?: 0)>1){
            binding.reorderIv?.visibility=View.VISIBLE
        }else{
            binding.reorderIv?.visibility=View.GONE
        }
    }

    /**
     * Handles only request 125 returning OK with a URI. The file must exist, and its duration must
     * be 10 to 600 seconds inclusive before VideoEditCoverActivity starts with the file URI and
     * the series. With null data nothing happens. Any other code or result with data shows the
     * no-file message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(data!=null) {
            if (requestCode == 125 && resultCode == Activity.RESULT_OK && data.data != null && activity != null) {
                // An empty Uri.parse stands in when data.data is null, though the check above
                // already required it non-null.
                var file = FileUtils.getPathFromUri(
                    requireActivity(), data.data ?: Uri.parse(
                        ""
                    )
                )
                if (AppUtils.isNotBlank(file)) {
                    val mountedDir = File(file)
                    if (mountedDir.exists()) {
                        Log.d("AudioPicker", "file exist " + mountedDir.path)
                        val uri: Uri = Uri.parse(file)

                        val mmr = MediaMetadataRetriever()
                        mmr.setDataSource(file)
                        val durationStr =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
                        // The retriever is released before the duration is parsed, so it is freed
                        // on both branches that follow.
                        mmr.release()
                        if (durationStr.length > 0) {
                            val millSecond = Integer.parseInt(durationStr)
                            // Milliseconds are truncated to whole seconds. Example: 9500 ms gives
                            // 9 and is rejected, while 600999 ms gives 600 and is accepted.
                            val duration =
                                TimeUnit.MILLISECONDS.toSeconds(millSecond.toLong())
                            if (duration in 10L..600L) {
                                VideoEditCoverActivity.start(requireActivity(), uri, series)
                            }
                            else {
                                showMessage(1, getString(R.string.text_cover_duration_exceeded))
                            }
                        } else {
                            // Missing duration metadata gets the same message as an out-of-range
                            // duration.
                            showMessage(1, getString(R.string.text_cover_duration_exceeded))
                        }
                    }else {
                        showMessage(1, getString(R.string.no_file_found))
                    }
                }else {
                    showMessage(1, getString(R.string.no_file_found))
                }
            }else {
                showMessage(1, getString(R.string.no_file_found))
            }
        }
    }

    /**
     * Binds the header from the current `series`. It is called on view creation and again whenever
     * onVideosLoaded receives a series.
     */
    fun bindSeriesInfo() {
        // The menu depends on the status, so it is rebuilt together with the header.
        updateMenu()
        ImageLoader.loadWithDrawable(binding.seriesImageIv, series?.image)
        binding.seriesTitleTv?.text = series?.displayName
        if(AppUtils.isNotBlank(series?.subtitle)) {
            binding.seriesSubtitleTv?.text = series?.subtitle
        } else {
            binding.seriesSubtitleTv?.visibility = View.GONE
        }
        // The collapsing layout's own title is off; seriesTitleTv shows the name instead.
        binding.collapsingToolbarLayout?.isTitleEnabled = false
        // The count is both the plural quantity and the format argument. A missing count shows as
        // 0, and a detached context leaves the text empty.
        val count = series?.unitCount?: 0
        binding.videoCountTv?.text = context?.resources?.getQuantityString(R.plurals.text_video_units, count, count) ?: ""

        binding.creatorTv?.text = series?.creator?.name
        if(series?.colorHex!=null) {
            try {
                // An unparsable colorHex throws inside Color.parseColor, which is caught, so the
                // background stays as it was.
                val backgroundColor = Color.parseColor(series?.colorHex)
                binding.creatorTv?.setBackgroundColor(backgroundColor )
            }catch (e:Exception){
            }
        }
    }

    /**
     * Leaves selection mode and restores the normal header controls. With isAfterEdit the adapter
     * keeps its current order and only redraws. Otherwise the adapter rows are rebuilt from items,
     * discarding any order changed in the adapter, and the 0 placeholder is re-added when hasMore
     * is set.
     */
    fun showContent(isAfterEdit: Boolean) {
        binding.appBarLayout?.setExpanded(true)
        binding.cancelReorderIv?.visibility=View.GONE
        binding.saveOrderButton?.visibility=View.GONE
        binding.reorderIv?.visibility=View.VISIBLE
        binding.editIv?.visibility=View.VISIBLE
        binding.videoCountTv?.visibility=View.VISIBLE
        adapter?.selectionMode = false
        if (!isAfterEdit) {
            val currentAdapter = adapter
            if (currentAdapter != null) {
                currentAdapter.items.clear()
                currentAdapter.items.addAll(items)
                if (currentAdapter.hasMore) currentAdapter.items.add(0)
                currentAdapter.notifyDataSetChanged()
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onUpdateSucceeded(response: SeriesApiResponse) {
        binding.progressBar?.visibility=View.GONE
        // A successful update keeps the adapter's current order.
        showContent(true)
    }

    /**
     * Replaces the series after an approval change without rebinding the header or the menu.
     */
    override fun onSeriesLoaded(response: SeriesApiResponse) {
        if (activity == null || !isAdded) {
            return
        }
        binding.progressBar?.visibility=View.GONE
        if(response.series!=null){
            series = response.series
            showMessage(0, "Review successfully updated")
        }
    }

    override fun onSeriesLoadFailed(code: Int, message: String) {
        if (activity == null || !isAdded) {
            return
        }
        binding.progressBar?.visibility=View.GONE
        showMessage(0, message)
    }

    override fun onPublishSucceeded(response: SeriesApiResponse) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility=View.GONE
        // Keeps the old series when the response carries none, then rebuilds the menu for its
        // status.
        if(response.series!=null){
            series = response.series
        }

        if(series?.status!=null && series?.status.equals("under_review", ignoreCase = true) ||
            series?.status!=null && series?.status.equals("draft") ||
            series?.status!=null && series?.status.equals("changes_required", ignoreCase = true)){
        }
        updateMenu()
    }

    override fun onPublishFailed(code: Int, message: String, action: String) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility=View.GONE
        showMessage(0, message)
    }

    /**
     * Handles a successful video action by dropping that video from the series. The local entity
     * is looked up by slug on the calling thread. If it is linked to this series, its series slug
     * and title become empty and it is saved, so the series DAO queries stop returning it. The row
     * is then removed from the adapter.
     */
    override fun onActionSucceeded(response: VideoCreateResponse) {
        val item = response.video
        if(item!=null){
            val contentRepository = uploadsViewModel
            val video: VideoEntity? = if (contentRepository != null) {
                (contentRepository.videoRepository.videoDao as VideoDao).getVideoBySlug(item.slug?: "")
            } else {
                null
            }
            if (video?.seriesSlug != null && video.seriesSlug == series?.slug) {
                video.seriesTitle = ""
                video.seriesSlug  = ""
                uploadsViewModel?.updateVideoEntity(video)
            }
            adapter?.removeItem(item)
        }
        // An emptied adapter shows the empty-content message.
        if(adapter!=null && adapter?.items?.size==0){
            binding.errorStates?.visibility = View.VISIBLE
            binding.errorStates?.showError("", getString(R.string.text_content_empty)
                , "")
        }
        binding.progressBar?.visibility=View.GONE
    }

    override fun onActionFailed(code: Int, error: String) {
        binding.progressBar?.visibility=View.GONE
    }

    /**
     * A failed update rolls the adapter back to the order in items.
     */
    override fun onUpdateFailed(code: Int, message: String) {
        binding.progressBar?.visibility=View.GONE
        showContent(false)
        showMessage(1, message)
    }

    /**
     * With a null adapter the size is null, not 0, so the error view is hidden.
     */
    fun updateEmptyState(){
        if(adapter?.items?.size==0){
            binding.errorStates?.visibility = View.VISIBLE
            binding.errorStates?.showError("", getString(R.string.text_no_videos_in_series)
                , "", ErrorType.NO_CONTENT)
        }else {
            binding.errorStates?.visibility = View.GONE
        }
    }

    /**
     * Builds by hand a Room query over the videos table with five status placeholders and a slug
     * placeholder. It is ordered by timestamp ascending with LIMIT 1, so it yields at most the
     * oldest matching upload. Cancelled uploads are not among the five statuses. The query runs on
     * the calling thread.
     */
    fun loadUploads(){
        val statuses = arrayOf(
            UploadState.UPLOAD_INQUEUE,
            UploadState.UPLOAD_PROGRESS,
            UploadState.UPLOAD_FAILED,
            UploadState.UPLOAD_SUCCESSFUL,
            UploadState.UPLOAD_FINISHED_UPDATE_FAILED
        )
        var list : List<VideoEntity>? = null
        val contentRepository = uploadsViewModel
        if (contentRepository != null) {
            val seriesSlug = series?.slug?: ""
            val dao = contentRepository.videoRepository.videoDao as VideoDao
            val builder = StringUtil.newStringBuilder()
            builder.append("SELECT * from videos where video_status IN(")
            // Appends five comma-separated "?" placeholders for the five statuses.
            StringUtil.appendPlaceholders(builder, 5)
            // acquire takes the SQL and the argument count, 6: five statuses plus the slug.
            val query = RoomSQLiteQuery.acquire(
                builder.append(") AND series_slug = ").append("?")
                    .append(" ORDER BY timestamp ASC LIMIT 1").toString(), 6
            )
            var argIndex = 1
            for (status in statuses) {
                val value = UploadStatusConverter.fromUploadState(status)
                // A status with no stored value is bound as SQL NULL, which no IN comparison
                // matches.
                if (value == null) {
                    query.bindNull(argIndex)
                } else {
                    query.bindString(argIndex, value)
                }
                argIndex++
            }
            // The slug is always the sixth and last argument.
            query.bindString(6, seriesSlug)
            val database = dao.database
            // Room throws here if this thread is inside a suspending transaction.
            database.assertNotSuspendingTransaction()
            val cursor = DBUtil.query(database, query, false, null)
            try {
                // Column indexes are looked up by name once, and a missing column throws before
                // any row is read.
                val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                val remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_id")
                val awsTransferIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aws_transfer_id")
                val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
                val slugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slug")
                val imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image")
                val videoStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_status")
                val videoLocalUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_local_url")
                val imageLocalUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_local_url")
                val uploadPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_percentage")
                val rawIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raw")
                val uploadAttemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_attempt")
                val timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
                val seriesSlugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_slug")
                val seriesTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_title")
                val seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_id")
                val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id")
                val entities = ArrayList<VideoEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(idIndex)
                    val remoteId = cursor.getInt(remoteIdIndex)
                    val awsTransferId = cursor.getInt(awsTransferIdIndex)
                    // Text columns are checked with isNull so null stays null; the integer columns
                    // are read directly.
                    val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                    val slug = if (cursor.isNull(slugIndex)) null else cursor.getString(slugIndex)
                    val image = if (cursor.isNull(imageIndex)) null else cursor.getString(imageIndex)
                    val videoStatusValue = if (cursor.isNull(videoStatusIndex)) null else cursor.getString(videoStatusIndex)
                    val videoStatus = UploadStatusConverter.toUploadState(videoStatusValue)
                    val videoLocalUrl = if (cursor.isNull(videoLocalUrlIndex)) null else cursor.getString(videoLocalUrlIndex)
                    val imageLocalUrl = if (cursor.isNull(imageLocalUrlIndex)) null else cursor.getString(imageLocalUrlIndex)
                    val uploadPercentage = cursor.getInt(uploadPercentageIndex)
                    val raw = if (cursor.isNull(rawIndex)) null else cursor.getString(rawIndex)
                    val uploadAttempt = cursor.getInt(uploadAttemptIndex)
                    val timestamp = cursor.getLong(timestampIndex)
                    val entitySeriesSlug = if (cursor.isNull(seriesSlugIndex)) null else cursor.getString(seriesSlugIndex)
                    val seriesTitle = if (cursor.isNull(seriesTitleIndex)) null else cursor.getString(seriesTitleIndex)
                    val seriesId: Int? = if (cursor.isNull(seriesIdIndex)) null else cursor.getInt(seriesIdIndex)
                    val userId = cursor.getInt(userIdIndex)
                    entities.add(
                        VideoEntity(
                            id, remoteId, awsTransferId, title, slug, image, videoStatus,
                            videoLocalUrl, imageLocalUrl, uploadPercentage, raw, uploadAttempt,
                            timestamp, entitySeriesSlug, seriesTitle, seriesId, userId
                        )
                    )
                }
                list = entities
            } finally {
                // The cursor is closed and the query returned to Room's pool whether or not
                // reading succeeds.
                cursor.close()
                query.release()
            }
        }
        if (list != null && list.isNotEmpty()) {
            for (item in list) {
                items.add(ContentMapper.toVideoContentUnit(item))
            }
            // The whole items list goes to addPage, with its size as the last argument.
            adapter?.addPage(items, false, items.size)
        }

        // This sets the count from the series' own video count, the same as bindSeriesInfo.
        // Because onViewCreated calls bindSeriesInfo first, this text is the one left showing.
        val unitCount = series?.unitCount ?: 0
        binding.videoCountTv?.text = context?.resources?.getQuantityString(R.plurals.text_video_units, unitCount, unitCount)?: ""
    }
}
