/*
 * Shows a user's videos inside a profile screen in one of two modes, chosen once in onViewCreated.
 * For the current user or a premium user it builds an upload list: it reads at most one pending
 * row straight from the local videos table, then observes six per-user status queries through
 * observers that are given this fragment, and applyVideoUpdates merges changed rows into both the
 * videos list and the row adapter by slug. For anyone else it shows a two-column grid. In both
 * modes page 1 is requested through the parent ProfileFragment's view model, once per view from
 * onResume and again from refreshVideos after the active adapter is reset.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import app.billing.ContentFragment
import app.database.dao.VideoDao
import app.database.entity.VideoEntity
import app.databinding.ListScreenBinding
import app.error.ErrorType
import app.listeners.VideoListAdapter
import app.listeners.VideoRowAdapter
import app.mapper.toContentUnit
import app.model.UploadState
import app.paging.PagingHolder
import app.ui.GridSpacingItemDecoration
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class UploadedVideosFragment : ContentFragment() {
    /**
     * Copy of the upload rows that applyVideoUpdates matches by slug; it is cleared by
     * refreshVideos and onDestroyView, so it only covers the current view.
     */
    val videos = mutableListOf<VideoContentUnit>()
    /**
     * Only one of the two adapters is created, depending on the mode taken in onViewCreated; the
     * other stays null, which is how refreshVideos and clearSelection tell the modes apart.
     */
    var uploadsAdapter: VideoRowAdapter? = null
    var gridAdapter: VideoListAdapter? = null
    /**
     * Stays 0 unless the arguments carry user_id; it is bound into the pending query and passed to
     * every per-user query and page load.
     */
    var userId: Int = 0
    /**
     * Guards onResume so the first page is requested once per view; onDestroyView resets it.
     */
    private var dataLoaded = false
    var viewModel: PagingHolder? = null

    /**
     * Set in onCreateView; every use goes through ?. so calls made before inflation change
     * nothing.
     */
    var binding: ListScreenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = ListScreenBinding.inflate(inflater, container)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // Scoped to the activity, so the same PagingHolder instance is shared with other fragments
        // of that activity.
        viewModel = ViewModelProvider(activity)[PagingHolder::class.java]

        // Without a user_id key the previous value is kept, which is 0 on first creation.
        arguments?.takeIf { it.containsKey("user_id") }?.let {
            userId = it.getInt("user_id")
        }

        (parentFragment as? ProfileFragment)?.let {
            // Copied only when nested in a ProfileFragment; otherwise the inherited value is kept.
            isCurrentUser = it.isCurrentUser
        }

        // Either flag selects the upload list with a vertical layout; both false selects the
        // two-column grid.
        if (isCurrentUser || isPremiumUser) {
            // Upload queue backed by the local videos table
            uploadsAdapter = VideoRowAdapter(
                requireActivity(),
                arrayListOf(),
                SelfProfileActionCallback(this)
            )
            binding?.recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
            binding?.recyclerView?.adapter = uploadsAdapter

            val statuses = arrayOf(
                UploadState.UPLOAD_INQUEUE,
                UploadState.UPLOAD_PROGRESS,
                UploadState.UPLOAD_FAILED,
                UploadState.UPLOAD_SUCCESSFUL,
                UploadState.UPLOAD_FINISHED_UPDATE_FAILED
            )
            // Runs a Room query synchronously on this thread; when viewModel is null, pending is
            // null and nothing is shown until an observer fires.
            val pending: List<VideoEntity>? = viewModel?.let { model ->
                val dao = model.repository.dao as VideoDao
                val builder = StringUtil.newStringBuilder()
                builder.append("SELECT * from videos where video_status IN(")
                // Adds one ? per status, so the SQL gets five placeholders inside IN( ) and then a
                // sixth for user_id.
                StringUtil.appendPlaceholders(builder, statuses.size)
                // The argument count is statuses.size + 1, here 5 + 1 = 6, matching the five
                // status placeholders plus the user_id one.
                val query = RoomSQLiteQuery.acquire(
                    builder.append(") AND user_id = ").append("?")
                        .append(" ORDER BY timestamp ASC LIMIT 1").toString(),
                    statuses.size + 1
                )
                // Statuses are bound to indexes 1 to 5 in array order; SQLite arguments start at
                // 1, not 0.
                var argIndex = 1
                for (status in statuses) {
                    val value = dao.__uploadStatusConverter.fromUploadState(status)
                    // A status the converter maps to null is bound as NULL, which an IN list never
                    // matches in SQL, so that status adds no rows.
                    if (value == null) {
                        query.bindNull(argIndex)
                    } else {
                        query.bindString(argIndex, value)
                    }
                    argIndex++
                }
                // The user id takes the last index, 6, after all status arguments.
                query.bindLong(statuses.size + 1, userId.toLong())
                val db = dao.database
                // Throws if called inside a suspending Room transaction, since this query blocks
                // the calling thread.
                db.assertNotSuspendingTransaction()
                val cursor = DBUtil.query(db, query, false, null)
                try {
                    // Each lookup throws if the column is missing from the result, so a schema
                    // without one of these names fails here before any row is read.
                    val idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    val remoteIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "remote_id")
                    val awsTransferIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "aws_transfer_id")
                    val titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title")
                    val slugColumn = CursorUtil.getColumnIndexOrThrow(cursor, "slug")
                    val imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image")
                    val videoStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "video_status")
                    val videoLocalUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "video_local_url")
                    val imageLocalUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image_local_url")
                    val uploadPercentageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "upload_percentage")
                    val rawColumn = CursorUtil.getColumnIndexOrThrow(cursor, "raw")
                    val uploadAttemptColumn = CursorUtil.getColumnIndexOrThrow(cursor, "upload_attempt")
                    val timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
                    val seriesSlugColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_slug")
                    val seriesTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_title")
                    val seriesIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_id")
                    val userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "user_id")
                    val rows = ArrayList<VideoEntity>(cursor.count)
                    // With LIMIT 1 and ORDER BY timestamp ASC, this loop adds at most one entity,
                    // the oldest matching row.
                    while (cursor.moveToNext()) {
                        rows.add(
                            VideoEntity(
                                cursor.getInt(idColumn),
                                cursor.getInt(remoteIdColumn),
                                cursor.getInt(awsTransferIdColumn),
                                if (cursor.isNull(titleColumn)) null else cursor.getString(titleColumn),
                                if (cursor.isNull(slugColumn)) null else cursor.getString(slugColumn),
                                if (cursor.isNull(imageColumn)) null else cursor.getString(imageColumn),
                                dao.__uploadStatusConverter.toUploadState(
                                    if (cursor.isNull(videoStatusColumn)) null else cursor.getString(videoStatusColumn)
                                ),
                                if (cursor.isNull(videoLocalUrlColumn)) null else cursor.getString(videoLocalUrlColumn),
                                if (cursor.isNull(imageLocalUrlColumn)) null else cursor.getString(imageLocalUrlColumn),
                                cursor.getInt(uploadPercentageColumn),
                                if (cursor.isNull(rawColumn)) null else cursor.getString(rawColumn),
                                cursor.getInt(uploadAttemptColumn),
                                cursor.getLong(timestampColumn),
                                if (cursor.isNull(seriesSlugColumn)) null else cursor.getString(seriesSlugColumn),
                                if (cursor.isNull(seriesTitleColumn)) null else cursor.getString(seriesTitleColumn),
                                if (cursor.isNull(seriesIdColumn)) null else cursor.getInt(seriesIdColumn),
                                cursor.getInt(userIdColumn)
                            )
                        )
                    }
                    // The list is the value of the let block, so pending ends up holding these
                    // rows.
                    rows
                } finally {
                    // Runs even if reading a row throws; the cursor is closed and the query is
                    // handed back to Room's pool so it can be reused.
                    cursor.close()
                    query.release()
                }
            }
            // An empty or null result leaves videos and the adapter empty.
            if (!pending.isNullOrEmpty()) {
                videos.addAll(pending.map { it.toContentUnit() })
                // The adapter gets a copy of videos, so later changes to videos do not reach it
                // directly; hasMore = false marks the list as complete.
                uploadsAdapter?.appendItems(ArrayList(videos), hasMore = false)
            }
            // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed;
            // the second argument, 0 to 5, tells the six status queries apart.
            viewModel?.let { model ->
                val allInQueue = model.repository.dao.observeQueuedByUser(userId).asLiveData()
                allInQueue.observe(viewLifecycleOwner, VideoListObserver(this, 0))

                val allInProgress = model.repository.dao.observeProgressByUser(userId).asLiveData()
                allInProgress.observe(viewLifecycleOwner, VideoListObserver(this, 1))

                val allSuccess = model.repository.dao.observeSuccessfulByUser(userId).asLiveData()
                allSuccess.observe(viewLifecycleOwner, VideoListObserver(this, 2))

                val allFailed = model.repository.dao.observeFailedByUser(userId).asLiveData()
                allFailed.observe(viewLifecycleOwner, VideoListObserver(this, 3))

                val allUpdateFailed = model.repository.dao.observeUpdateFailedByUser(userId).asLiveData()
                allUpdateFailed.observe(viewLifecycleOwner, VideoListObserver(this, 4))

                val allCanceled = model.repository.dao.observeCanceledByUser(userId).asLiveData()
                allCanceled.observe(viewLifecycleOwner, VideoListObserver(this, 5))
            }
        } else {
            gridAdapter = VideoListAdapter(
                requireContext(),
                arrayListOf(),
                SelfProfileSelectionHandler(this)
            )
            
            // The grid has 2 columns; spanCount below must stay equal to this so the spacing
            // decoration lines up with the columns.
            binding?.recyclerView?.layoutManager = WrapContentGridLayoutManager(requireContext(), 2)
            binding?.recyclerView?.layoutParams

            val spanCount = 2
            // The gap between grid cells in pixels, read from the margin_tertiary dimension.
            val spacing = resources.getDimensionPixelSize(R.dimen.margin_tertiary)
            val includeEdge = true
            binding?.recyclerView?.addItemDecoration(
                GridSpacingItemDecoration(null, spanCount, spacing, includeEdge)
            )

            binding?.recyclerView?.adapter = gridAdapter
        }
        // Wires the refresh layout's click, the error view's listener and pull-to-refresh; the
        // error view starts hidden until updateEmptyState or a load shows it.
        binding?.let { screen ->
            screen.refreshLayout?.setOnClickListener(ScrollToTopClickListener(screen, 1))
            screen.errorStates.visibility = View.GONE
            screen.errorStates.setListener(ErrorStateListener2(screen, this))

            screen.refreshLayout.setOnRefreshListener(
                ProfileActionListener(
                    this,
                    2
                )
            )
        }
    }

    // Resets whichever adapter is active and reloads the first page through the parent profile
    fun refreshVideos() {
        // The swipe spinner is stopped and the progress bar shown instead while page 1 reloads.
        videos.clear()
        binding?.refreshLayout?.isRefreshing = false
        binding?.progressBar?.visibility = View.VISIBLE
        val queueAdapter = uploadsAdapter
        // Only the adapter created for the current mode is reset: page goes back to 1 and more
        // paging is turned off before the reload.
        if (queueAdapter != null) {
            queueAdapter.items.clear()
            queueAdapter.cache.clear()
            queueAdapter.page = 1
            queueAdapter.hasMore = false
            queueAdapter.notifyDataSetChanged()
        } else {
            gridAdapter?.let {
                it.items.clear()
                it.page = 1
                it.hasMorePages = false
                // Selections are dropped too, because positions would no longer match the emptied
                // list.
                it.selectedPositions.clear()
                it.notifyDataSetChanged()
            }
        }
        (parentFragment as? ProfileFragment)?.viewModel?.loadUserVideoUnits(userId, 1)
    }

    /**
     * A null argument is handled like false, so updateSelection is called without the flag.
     */
    fun loadVideos(isSelectionModeActive: Boolean? = false) {
        binding?.refreshLayout?.isEnabled = true
        if (isSelectionModeActive == true) {
            gridAdapter?.updateSelection(true)
        } else {
            gridAdapter?.updateSelection()
        }
    }

    /**
     * Only upload rows whose id is in the adapter cache are deselected; each is refreshed with the
     * selection_in_progress payload instead of a full rebind, then the cache is emptied.
     */
    fun clearSelection() {
        binding?.refreshLayout?.isEnabled = true
        uploadsAdapter?.let {
            for (i in it.items.indices) {
                val item = it.items[i]
                if (item is VideoContentUnit) {
                    if (it.cache.containsKey(item.id)) {
                        item.isSelected = false
                        it.items[i] = item
                        it.notifyItemChanged(i, "selection_in_progress")
                    }
                }
            }
            it.cache.clear()
        }
    }

    /**
     * Resetting dataLoaded and videos makes the next view load page 1 again from an empty list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dataLoaded = false
        videos.clear()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Loads once per view. dataLoaded is set even when the parent is not a
        // ProfileFragment, so nothing retries until the view is destroyed.
        if (dataLoaded) return
        val parent = parentFragment
        if (parent is ProfileFragment) {
            binding?.progressBar?.visibility = View.VISIBLE
            binding?.errorStates?.visibility = View.GONE
            // Requests page 1 for userId through the parent's view model; the progress bar shown
            // above is the only local feedback.
            parent.viewModel?.loadUserVideoUnits(userId, 1)
        }
        dataLoaded = true
    }

    /**
     * Applies only in upload mode; in grid mode the error view is left as it is.
     */
    fun updateEmptyState() {
        if (isCurrentUser || isPremiumUser) {
            // The no-content message shows only when the adapter is known and empty; a null
            // adapter hides the error view.
            if (uploadsAdapter?.items?.isEmpty() == true) {
                binding?.errorStates?.visibility = View.VISIBLE
                binding?.errorStates?.showError(
                    "",
                    getString(R.string.no_content_available),
                    "",
                    ErrorType.NO_CONTENT
                )
            } else {
                binding?.errorStates?.visibility = View.GONE
            }
        }
    }

    /**
     * For each entity, the videos list is updated first: a row with the same non-null slug is
     * replaced in place, otherwise the new unit is inserted at index 0. For example, slug "a"
     * found at index 2 replaces index 2; an entity with a null slug never matches, so it is always
     * inserted at the front.
     */
    fun applyVideoUpdates(updates: List<VideoEntity>) {
        for (entity in updates) {
            val updatedUnit = entity.toContentUnit()
            var isUpdate = false
            for (i in videos.indices) {
                val video = videos[i]
                if (entity.slug != null && entity.slug == video.slug) {
                    videos[i] = updatedUnit
                    isUpdate = true
                    break
                }
            }
            if (!isUpdate) {
                videos.add(0, updatedUnit)
            }
            // Then the row adapter is searched by slug; a match at position i is refreshed with a
            // payload chosen by status, so with UPLOAD_PROGRESS at i = 3 the call is
            // notifyItemChanged(3, "update_progress").
            uploadsAdapter?.let { adapter ->
                var isInAdapter = false
                for (i in adapter.items.indices) {
                    val video = adapter.items[i]
                    if (video is VideoContentUnit && video.slug != null && video.slug == updatedUnit.slug) {
                        isInAdapter = true

                        when (updatedUnit.videoStatus) {
                            UploadState.UPLOAD_INQUEUE -> {
                                adapter.notifyItemChanged(i, "update_inqueue")
                            }

                            UploadState.UPLOAD_PROGRESS -> {
                                adapter.notifyItemChanged(i, "update_progress")
                            }

                            // Both failure states share one payload, so the row shows them the
                            // same way.
                            UploadState.UPLOAD_FAILED, UploadState.UPLOAD_FINISHED_UPDATE_FAILED -> {
                                adapter.notifyItemChanged(i, "update_failed")
                            }

                            UploadState.UPLOAD_SUCCESSFUL -> {
                                adapter.notifyItemChanged(i, "update_successful")
                            }

                            else -> {}
                        }
                        break
                    }
                }
                // A unit with no matching row is inserted at the top, and the whole list is
                // redrawn.
                if (!isInAdapter) {
                    adapter.items.add(0, updatedUnit)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Runs once after all updates, so the empty message reflects the final adapter contents.
        updateEmptyState()
    }
}
