/*
 * Shows a paged list of video rows plus a trailing loading row, and overlays each video's local
 * upload state read from a download DAO. The shared `items` list is mixed: the Int 0 marks the
 * loading row (view type 0), and `VideoContentUnit` entries are video rows (view type 1).
 * `appendItems` adds each page and moves the placeholder to the end. The full bind draws status,
 * series, selection, thumbnail and click handlers, and it asks the parent `ProfileFragment`'s view
 * model for the next page when the threshold row is bound. The payload bind redraws only the
 * upload status or the selection overlay of a row that is already shown.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.api.ApiClient
import app.database.dao.DownloadDao
import app.database.entity.VideoEntity
import app.databinding.FrameBinding
import app.databinding.VideoItemBinding2
import app.model.UploadState
import app.profile.ProfileFragment
import app.profile.SelfProfileActionCallback
import app.tracking.ImageLoader
import app.util.AppUtils
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.VideoContentUnit

class VideoRowAdapter(
    context: FragmentActivity,
    items: ArrayList<Any>,
    listener: SelfProfileActionCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True while another page is expected. It decides whether `appendItems` keeps a trailing
     * placeholder and whether binding the threshold row requests more.
     */
    var hasMore: Boolean = false
    /**
     * Declared as `AdapterListener`, but `onBindViewHolder` casts it back to
     * `SelfProfileActionCallback`, so at runtime it must be that type, as the constructor
     * requires.
     */
    val listener: AdapterListener
    /**
     * Page number that the next request will use. It starts at 1 and only `appendItems` advances
     * it, each time a page arrives with `hasMore` true.
     */
    var page: Int = 1
    /**
     * Starts empty and is filled only through `appendItems`. Video rows are `VideoContentUnit`;
     * the single Int 0 is the loading row.
     */
    val items = ArrayList<Any?>()
    val context: Context
    /**
     * Null when the application has no database. Then every row skips the upload-state overlay.
     */
    private val downloadDao: DownloadDao?
    var loadThreshold = 0
    val cache = HashMap<Int, Int>()

    /**
     * Adds a page and chooses a change notification by comparing the old and new sizes. Example
     * with hasMore true: there are 10 rows (9 videos + placeholder) and 5 arrive. Removing the
     * placeholder gives 9, adding the page gives 14, the new placeholder gives 15, so rows 10 to
     * 14 are reported as inserted. An empty last page (hasMore false) goes 10 → 9, so position 9
     * is reported as changed and removed.
     */
    fun appendItems(items: ArrayList<Any?>, hasMore: Boolean) {
        // Captured before any change so that every notification below is measured against the old
        // size.
        var previousCount = this.items.size
        // The Int 0 is the placeholder for the loading row at the end of the list
        if (this.items.contains(0)) {
            // With an `Any?` element type this removes the first element equal to the Int 0, not
            // the element at index 0.
            this.items.remove(0)
        }
        this.items.addAll(items)
        this.hasMore = hasMore
        if (hasMore) {
            // The page counter is advanced only when more is promised, so the next request after a
            // final page uses the same number.
            page++
            this.items.add(0)
        }
        // The list shrank: this is reached only when the placeholder was dropped and nothing was
        // added.
        if (previousCount > this.items.size) {
            this.hasMore = false
            notifyItemChanged(this.items.size)
            notifyItemRemoved(previousCount - 1)
        } else if (previousCount == this.items.size) {
            notifyItemChanged(previousCount - 1)
        } else {
            notifyItemRangeInserted(previousCount, this.items.size - previousCount)
        }
    }

    /**
     * Removes the first video row whose slug matches and does nothing when none matches. The
     * `break` is needed because the indices shift after `removeAt`, and the loop's range was fixed
     * before the removal.
     */
    fun removeItemBySlug(videoSlug: String) {
        for (x in items.indices) {
            val item = items.get(x)
            if (item is VideoContentUnit) {
                val data = item
                if (data.slug.equals(videoSlug)) {
                    items.removeAt(x)
                    notifyItemRemoved(x)
                    break
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any Int element is the loading row (type 0); everything else is drawn as a video row
        // (type 1).
        return if (this.items.get(position) is Int) 0 else 1
    }

    /**
     * Every holder is a `VideoViewHolder`, so the cast always holds. For the loading row only the
     * paging and FAB steps at the end run.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoViewHolder = holder as VideoViewHolder
        val item = items.get(position)
        if (item is VideoContentUnit) {
            val data = item

            val binding = videoViewHolder.binding
            if (binding is VideoItemBinding2) {
                // A synchronous DAO lookup on every bind. `slug!!` throws when a video has no
                // slug.
                val download = (if (downloadDao != null) downloadDao.getVideoBySlug(data.slug!!) else null)
                var status: UploadState? = null
                var seriesTitle: String
                // Holders are reused, so retry, series and status start hidden and each state below
                // re-enables what it needs.
                binding.retryIv.visibility = View.GONE
                binding.statusTv.visibility = View.GONE
                binding.statusTv.text = ""
                binding.seriesTv.visibility = View.GONE
                // The status comes from the local download row. A video with no download row skips
                // the whole upload-state block.
                if (download != null) status = download.videoStatus
                if (download != null && status != null) {
                    val context = this.context
                    binding.statusTv.visibility = View.VISIBLE
                    // In every state the series line prefers the download's own series title, then
                    // falls back to the one on the server item.
                    if (UploadState.UPLOAD_INQUEUE == status) {
                        binding.statusTv.text = context.getString(R.string.label_video_wating)
                        if (AppUtils.isNotBlank(download.seriesTitle)) {
                            binding.seriesTv.visibility = View.VISIBLE
                            seriesTitle = context.getString(R.string.series)
                            binding.seriesTv.text = "$seriesTitle : " + download.seriesTitle
                        } else if (AppUtils.isNotBlank(data.series?.seriesTitle)) {
                            binding.seriesTv.visibility = View.VISIBLE
                            seriesTitle = context.getString(R.string.series)
                            binding.seriesTv.text = "$seriesTitle : " + data.series?.seriesTitle
                        } else {
                            binding.seriesTv.visibility = View.GONE
                        }
                    } else if (UploadState.UPLOAD_PROGRESS == status) {
                        binding.statusTv.text = context.getString(
                            R.string.label_video_uploading,
                            download.uploadPercentage.toString() + " %"
                        )
                        if (AppUtils.isNotBlank(download.seriesTitle)) {
                            binding.seriesTv.visibility = View.VISIBLE
                            seriesTitle = context.getString(R.string.series)
                            binding.seriesTv.text = "$seriesTitle : " + download.seriesTitle
                        } else if (AppUtils.isNotBlank(data.series?.seriesTitle)) {
                            binding.seriesTv.visibility = View.VISIBLE
                            seriesTitle = context.getString(R.string.series)
                            binding.seriesTv.text = "$seriesTitle : " + data.series?.seriesTitle
                        } else {
                            binding.seriesTv.visibility = View.GONE
                        }
                    } else if (UploadState.UPLOAD_FAILED == status || UploadState.UPLOAD_FINISHED_UPDATE_FAILED == status) {
                        binding.statusTv.text = context.getString(R.string.label_vid_uploading_failed)
                        binding.retryIv.visibility = View.VISIBLE
                        if (AppUtils.isNotBlank(download.seriesTitle)) {
                            binding.seriesTv.visibility = View.VISIBLE
                            seriesTitle = context.getString(R.string.series)
                            binding.seriesTv.text = "$seriesTitle : " + download.seriesTitle
                        } else if (AppUtils.isNotBlank(data.series?.seriesTitle)) {
                            binding.seriesTv.visibility = View.VISIBLE
                            seriesTitle = context.getString(R.string.series)
                            binding.seriesTv.text = "$seriesTitle : " + data.series?.seriesTitle
                        } else {
                            binding.seriesTv.visibility = View.GONE
                        }
                    } else if (UploadState.UPLOAD_SUCCESSFUL == status) {
                        // A successful upload shows the item's own status uppercased, or "Live"
                        // when that status is blank.
                        if (AppUtils.isBlank(data.status)) {
                            binding.statusTv.text = "Live"
                        } else {
                            binding.statusTv.text = data.status?.uppercase()
                        }
                        if (AppUtils.isNotBlank(download.seriesTitle)) {
                            binding.seriesTv.visibility = View.VISIBLE
                            seriesTitle = context.getString(R.string.series)
                            binding.seriesTv.text = "$seriesTitle : " + download.seriesTitle
                        } else if (AppUtils.isNotBlank(data.series?.seriesTitle)) {
                            binding.seriesTv.visibility = View.VISIBLE
                            seriesTitle = context.getString(R.string.series)
                            binding.seriesTv.text = "$seriesTitle : " + data.series?.seriesTitle
                        } else {
                            binding.seriesTv.visibility = View.GONE
                        }
                    }
                }

                // Whenever the item carries a non-blank status, that text replaces any upload
                // label set above.
                if (AppUtils.isNotBlank(item.status)) {
                    binding.statusTv.visibility = View.VISIBLE
                    binding.statusTv.text = item.status?.uppercase()
                }

                // The listeners capture the bind-time `position`, so a row that moves without
                // being rebound reports its old position.
                binding.rootView.setOnClickListener(
                    VideoSelectClickListener(
                        this,
                        videoViewHolder,
                        position,
                        item
                    )
                )
                binding.rootView.setOnLongClickListener(
                    AdapterLongClickListener(
                        videoViewHolder,
                        this,
                        position,
                        0
                    )
                )
                // The series line is decided here a final time, from the server item only,
                // replacing what the download branches set.
                if (AppUtils.isNotBlank(data.series?.seriesTitle)) {
                    binding.seriesTv.visibility = View.VISIBLE
                    val seriesTitle = context.getString(R.string.series)
                    binding.seriesTv.text = "$seriesTitle : " + data.series?.seriesTitle
                } else {
                    binding.seriesTv.visibility = View.GONE
                }
                if (data.isSelected) {
                    binding.selectionLayout.visibility = View.VISIBLE
                } else {
                    binding.selectionLayout.visibility = View.GONE
                }

                binding.titleTv.text = data.title
                ImageLoader.loadWithDrawable(
                    binding.imageIv,
                    data.image
                )
                // The share and retry listeners receive distinct int codes so that the code
                // handling them can tell the two actions apart.
                binding.shareIv.setOnClickListener(
                    AdapterClickListener(
                        this,
                        position,
                        item,
                        10
                    )
                )
                binding.retryIv.setOnClickListener(
                    ShowAllClickListener(
                        this,
                        position,
                        item,
                        16
                    )
                )
            }
        }
        // Request the next page once the row at the threshold is bound
        var threshold: Int = items.size - this.loadThreshold
        // When the threshold would fall below zero, the last row is used instead. Example: with 20
        // items and `loadThreshold` 5 the trigger is position 15; with `loadThreshold` 25 it
        // becomes position 19.
        if (threshold < 0) threshold = items.size - 1
        // Uses the holder's current adapter position rather than the `position` argument. The two
        // match in an ordinary full bind.
        val adapterPosition = videoViewHolder.absoluteAdapterPosition
        if (adapterPosition == threshold && hasMore) {
            val page = this.page
            val fragment = (listener as SelfProfileActionCallback).listFragment
            val parent = fragment.getParentFragment()
            // A page is requested only when the list fragment sits inside a `ProfileFragment`;
            // otherwise binding the threshold row requests nothing.
            if (parent is ProfileFragment) {
                parent.viewModel?.loadUserVideoUnits(fragment.userId, page)
            }
        }
        // The row's position (past 6 or not) selects one of two state codes for the FAB callback.
        if (position > 6) {
            (listener as SelfProfileActionCallback).updateFabVisibility(-1002)
        } else {
            (listener as SelfProfileActionCallback).updateFabVisibility(-1003)
        }
    }

    /**
     * View type 0 inflates the frame layout for the loading row. Any other type inflates the video
     * row and checks each required child in turn before building its binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = this.context
        if (viewType == 0) {
            val binding = FrameBinding.inflate(
                LayoutInflater.from(context),
                parent
            )
            return VideoViewHolder(binding)
        }
        // `attachToRoot` is false because the RecyclerView attaches item views itself.
        val view = LayoutInflater.from(context).inflate(R.layout.video_item_binding2, parent, false)
        // `id` always holds the view currently being checked, so the exception below names the
        // first missing child. If `btn_share` is absent, for example, the message reports
        // `btn_share`.
        var id = R.id.btn_root
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_root) != null) {
            id = R.id.btn_share
            val btnShare: FrameLayout? = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btn_share)
            if (btnShare != null) {
                id = R.id.choice_edge
                val choiceEdge: AppCompatImageView? =
                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.choice_edge)
                if (choiceEdge != null) {
                    id = R.id.course
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.course) != null) {
                        id = R.id.download
                        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.download) != null) {
                            id = R.id.image
                            val image: AppCompatImageView? =
                                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
                            if (image != null) {
                                id = R.id.info_layout
                                val infoLayout: AppCompatImageView? =
                                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.info_layout)
                                if (infoLayout != null) {
                                    id = R.id.series
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.series) != null) {
                                        id = R.id.title
                                        val seriesTitle: AppCompatTextView? =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                                        if (seriesTitle != null) {
                                            id = R.id.video_status_label
                                            val videoStatusLabel: AppCompatTextView? =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.video_status_label)
                                            if (videoStatusLabel != null) {
                                                id = R.id.video_status_label1
                                                val videoStatusLabel1: AppCompatTextView? =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.video_status_label1)
                                                if (videoStatusLabel1 != null) {
                                                    // The root must be a `ConstraintLayout`, or this
                                                    // cast throws before the holder is created.
                                                    val binding: VideoItemBinding2 = VideoItemBinding2(
                                                        (view as ConstraintLayout), btnShare, choiceEdge,
                                                        image, infoLayout, seriesTitle,
                                                        videoStatusLabel, videoStatusLabel1
                                                    )
                                                    return VideoViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks failed, with `id` set to the view that was
        // not found.
        throw NullPointerException(
            "Missing required view with ID: "
                    + view.getResources().getResourceName(id)
        )
    }

    /**
     * Resets the thumbnail to the placeholder and hides the selection overlay, so a reused row
     * does not show the previous video's image or selection before its next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as VideoViewHolder
        val binding = viewHolder.binding
        if (binding is VideoItemBinding2) {
            binding.imageIv.setImageResource(R.drawable.bg_rounded_placeholder)
            binding.selectionLayout.visibility = View.GONE
        }
    }

    /**
     * Wraps either binding type; code that uses it checks `is VideoItemBinding2` to tell video
     * rows from the loading row.
     */
    class VideoViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Callbacks for selection, clicks and FAB state. `onItemClick` has an empty default, so
     * implementers may leave it out.
     */
    interface AdapterListener {
        fun onItemSelected(item: VideoContentUnit, selectedCount: Int)
        fun onItemClick(item: VideoContentUnit, position: Int) {}
        fun updateFabVisibility(state: Int)
    }

    /**
     * Runs after the property initializers and assigns the fields declared without one. The DAO
     * comes from the application instance's database.
     */
    init {
        this.context = context
        this.listener = listener
        this.downloadDao = ElsatorApplication.getInstance().getDatabase()?.downloadDao()
    }

    /**
     * Partial rebind for payloads sent with a change notification. String events redraw only the
     * upload status or the selection overlay, and other payload types are ignored.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val videoHolder = holder as VideoViewHolder
        // With no payloads, the superclass call routes to the full `onBindViewHolder` above.
        if (!payloads.isNotEmpty()) {
            super.onBindViewHolder(videoHolder, position, payloads)
        } else {
            for (payload: Any? in payloads) {
                // The row is looked up by the holder's current position. Every payload in the
                // batch therefore reads the same item.
                val data = items.get(videoHolder.absoluteAdapterPosition)
                var download: VideoEntity? = null
                if (data is VideoContentUnit) {
                    val item = data
                    val binding = videoHolder.binding
                    if (binding is VideoItemBinding2) {
                        // The download row is read again for each payload, so the status shown is
                        // the one stored at this moment.
                        download = (if (downloadDao != null) downloadDao.getVideoBySlug(item.slug!!) else null)

                        if (payload is String) {
                            val event = payload
                            // The event name only decides whether to redraw. Which state is drawn
                            // depends on the stored status, so a late "update_progress" event can
                            // still draw a finished row.
                            if ("update_inqueue" == event
                                || "update_progress" == event
                                || "update_failed" == event
                                || "update_successful" == event
                            ) {
                                // In this path the series line comes only from the download row,
                                // with no fallback to the server item.
                                var seriesTitle: String
                                val status = download?.videoStatus
                                val context = this.context
                                if (UploadState.UPLOAD_INQUEUE == status) {
                                    binding.statusTv.visibility = View.VISIBLE
                                    binding.statusTv.text = context.getString(R.string.label_video_wating)
                                    binding.retryIv.visibility = View.GONE
                                    if (AppUtils.isNotBlank(
                                            download?.seriesTitle
                                        )
                                    ) {
                                        binding.seriesTv.visibility = View.VISIBLE
                                        seriesTitle = context.getString(R.string.series)
                                        binding.seriesTv.text =
                                            seriesTitle + " : " + download?.seriesTitle
                                    } else {
                                        binding.seriesTv.visibility = View.GONE
                                    }
                                } else if (UploadState.UPLOAD_PROGRESS == status) {
                                    binding.statusTv.visibility = View.VISIBLE
                                    binding.statusTv.text = context.getString(
                                        R.string.label_video_uploading,
                                        (download?.uploadPercentage ?: 0).toString() + " %"
                                    )
                                    binding.retryIv.visibility = View.GONE
                                    if (AppUtils.isNotBlank(
                                            download?.seriesTitle
                                        )
                                    ) {
                                        binding.seriesTv.visibility = View.VISIBLE
                                        seriesTitle = context.getString(R.string.series)
                                        binding.seriesTv.text =
                                            seriesTitle + " : " + download?.seriesTitle
                                    } else {
                                        binding.seriesTv.visibility = View.GONE
                                    }
                                } else if (UploadState.UPLOAD_FAILED == status || UploadState.UPLOAD_FINISHED_UPDATE_FAILED == status) {
                                    binding.statusTv.visibility = View.VISIBLE
                                    binding.statusTv.text =
                                        context.getString(R.string.label_vid_uploading_failed)
                                    binding.retryIv.visibility = View.VISIBLE
                                    if (AppUtils.isNotBlank(
                                            download?.seriesTitle
                                        )
                                    ) {
                                        binding.seriesTv.visibility = View.VISIBLE
                                        seriesTitle = context.getString(R.string.series)
                                        binding.seriesTv.text =
                                            seriesTitle + " : " + download?.seriesTitle
                                    } else {
                                        binding.seriesTv.visibility = View.GONE
                                    }
                                } else if (UploadState.UPLOAD_WAITING_FOR_NETWORK == status) {
                                    binding.statusTv.visibility = View.VISIBLE
                                    binding.statusTv.text =
                                        context.getString(R.string.label_video_wating_network)
                                    binding.retryIv.visibility = View.VISIBLE
                                    if (AppUtils.isNotBlank(
                                            download?.seriesTitle
                                        )
                                    ) {
                                        binding.seriesTv.visibility = View.VISIBLE
                                        seriesTitle = context.getString(R.string.series)
                                        binding.seriesTv.text =
                                            seriesTitle + " : " + download?.seriesTitle
                                    } else {
                                        binding.seriesTv.visibility = View.GONE
                                    }
                                } else if (UploadState.UPLOAD_SUCCESSFUL == status) {
                                    binding.statusTv.visibility = View.VISIBLE
                                    // `download!!` throws if the row vanished between the status
                                    // read and here. The stored raw JSON is parsed with the API
                                    // client's Gson instance to pick up the server's status for
                                    // the video.
                                    val serverVideoContent: VideoContentUnit? =
                                        (if (AppUtils.isNotBlank(download!!.raw)) ApiClient.gson.fromJson(
                                            download.raw,
                                            VideoContentUnit::class.java
                                        ) else null)
                                    // Writes that status into the list item itself, so later full
                                    // binds show it too. A blank `raw` or a null parsed status
                                    // keeps the old status.
                                    item.status = serverVideoContent?.status ?: item.status

                                    if (AppUtils.isBlank(item.status)) {
                                        binding.statusTv.text = "Live"
                                    } else {
                                        binding.statusTv.text = item.status?.uppercase()
                                    }
                                    binding.retryIv.visibility = View.GONE
                                    if (AppUtils.isNotBlank(
                                            download.seriesTitle
                                        )
                                    ) {
                                        binding.seriesTv.visibility = View.VISIBLE
                                        seriesTitle = context.getString(R.string.series)
                                        binding.seriesTv.text =
                                            seriesTitle + " : " + download.seriesTitle
                                    } else {
                                        binding.seriesTv.visibility = View.GONE
                                    }
                                }
                            }

                            // Toggles only the overlay from the item's current `isSelected`, so a
                            // selection change does not trigger a DAO lookup or reload the
                            // thumbnail.
                            if ("selection_in_progress" == event) {
                                if (item.isSelected) binding.selectionLayout.visibility =
                                    View.VISIBLE
                                else binding.selectionLayout.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
