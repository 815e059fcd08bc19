/*
 * Feeds a RecyclerView a list that mixes frame rows with video rows: Int items become frames and
 * every other item gets the video row layout. Each full bind looks up the row's upload record by
 * slug in the download DAO. It turns the record's state into status text and retry button
 * visibility, then wires click, option and drag listeners back to this adapter. Payload binds
 * carrying update_* strings redo only the status part, and on success they reload the stored JSON.
 * Paging callbacks from the base adapter are passed on to the SeriesPageListener given at
 * construction.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.series.actions.SeriesPageListener
import app.api.ApiClient
import app.database.dao.DownloadDao
import app.databinding.FrameBinding
import app.databinding.VideoContentItemBinding
import app.listeners.AdapterClickListener
import app.listeners.DragStartTouchListener
import app.listeners.VideoOptionClickListener
import app.model.UploadState
import app.tracking.ImageLoader
import app.util.AppUtils
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.recyclerviewhelper.ItemTouchAdapter

class ContentListAdapter(context: FragmentActivity, listener: SeriesPageListener) :
    BaseListAdapter<Any, RecyclerView.ViewHolder>(), ItemTouchAdapter {

    /**
     * Null when the application has no database; every lookup below then yields null, and rows
     * show no upload state.
     */
    val downloadDao: DownloadDao?

    var selectionMode = false
    val context: Context
    val listener: VideoContentListener

    /**
     * The DAO is read once here, and later binds reuse it without fetching it again.
     */
    init {
        val database = ElsatorApplication.getInstance().database
        downloadDao = database?.downloadDao

        this.context = context
        this.listener = listener
    }

    /**
     * Int entries mark frame rows (type 0). Everything else, video units included, is type 1 and
     * is built as a video row in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is Int) 0 else 1
    }


    /**
     * Only the limit reaches the listener; start is dropped. The cast holds because the
     * constructor accepts only a SeriesPageListener.
     */
    override fun onLoadMore(start: Int, limit: Int) {
        (listener as SeriesPageListener).onAction(limit)
    }

    override fun onPaginationChanged(isPaginationEnable: Boolean) {
        (listener as SeriesPageListener).onVisibilityChanged(isPaginationEnable)
    }

    /**
     * Matches by slug rather than by identity, and String?.equals treats two null slugs as equal.
     * Only the first match is removed, and nothing happens when no slug matches.
     */
    fun removeItem(item: VideoContentUnit) {
        for (i in items.indices) {
            if (items[i] is VideoContentUnit &&
                (items[i] as VideoContentUnit).slug.equals(item.slug)
            ) {
                items.removeAt(i)
                notifyItemRemoved(i)
                // Returning here is required: items.indices was fixed before the removal, so
                // carrying on could read past the new end of the list.
                return
            }
        }
    }

    /**
     * Full bind. Non-video items, and video units whose holder has a non-video binding, go
     * straight to checkLoadMore.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingViewHolder = holder as BindingViewHolder

        when (val obj = items[position]) {
            is VideoContentUnit -> {

                when (val binding = bindingViewHolder.binding) {
                    is VideoContentItemBinding -> {

                        // A synchronous DAO query runs on every bind, and slug!! throws for a unit
                        // without a slug.
                        val videoEntity = downloadDao?.getVideoBySlug(obj.slug!!)
                        // Text and retry visibility are reset first because holders are recycled.
                        // statusText visibility is left as it was when there is no record or no
                        // state.
                        binding.statusText.text = ""
                        binding.retryButton.visibility = View.GONE
                        if (videoEntity != null && videoEntity.videoStatus != null) {
                            binding.statusText.visibility = View.VISIBLE
                            // Queued and progress states only set text, and progress passes the
                            // percentage as a format argument: 42 becomes "42 %". Both failure
                            // states and waiting-for-network also show the retry button, success
                            // shows "Live", and any other state leaves the text blank.
                            when (videoEntity.videoStatus) {
                                UploadState.UPLOAD_INQUEUE ->
                                    binding.statusText.text =
                                        context.getString(R.string.ULOAD_INQUEUE)
                                UploadState.UPLOAD_PROGRESS ->
                                    binding.statusText.text = context.getString(
                                        R.string.ULOAD_PROGRESS,
                                        "${videoEntity.uploadPercentage} %"
                                    )
                                UploadState.UPLOAD_FAILED -> {
                                    binding.statusText.text =
                                        context.getString(R.string.ULOAD_FAILED)
                                    binding.retryButton.visibility = View.VISIBLE
                                }
                                UploadState.UPLOAD_FINISHED_UPDATE_FAILED -> {
                                    binding.statusText.text =
                                        context.getString(R.string.ULOAD_FAILED)
                                    binding.retryButton.visibility = View.VISIBLE
                                }
                                UploadState.UPLOAD_SUCCESSFUL ->
                                    binding.statusText.text = "Live"
                                UploadState.UPLOAD_WAITING_FOR_NETWORK -> {
                                    binding.statusText.text =
                                        context.getString(R.string.ULOAD_NETWORK)
                                    binding.retryButton.visibility = View.VISIBLE
                                }
                                else -> {}
                            }
                        }


                        // The listener captures the position and item as they are at this bind.
                        binding.root.setOnClickListener(
                            AdapterClickListener(
                                this,
                                position,
                                obj,
                                9
                            )
                        )
                        binding.titleText.text = obj.title
                        binding.categoryText.text = obj.category?.title
                        // A non-empty status on the item itself overrides whatever the upload
                        // state wrote above.
                        if (AppUtils.isNotEmptyText(obj.status)) {
                            binding.statusText.text = obj.status
                        }
                        // Pairs with onViewRecycled, which puts the default logo back.
                        ImageLoader.loadWithDrawable(binding.imageIv, obj.image)

                        //showing hiding button on selection
                        if (!selectionMode) {
                            // Selection mode swaps the two option buttons for the drag handle. A
                            // change to selectionMode only reaches rows that are bound again.
                            binding.optionOne.visibility = View.VISIBLE
                            binding.optionTwo.visibility = View.VISIBLE
                            binding.dragHandle.visibility = View.GONE
                        } else {
                            binding.optionOne.visibility = View.GONE
                            binding.optionTwo.visibility = View.GONE
                            binding.dragHandle.visibility = View.VISIBLE
                        }

                        //menu option
                        binding.optionOne.setOnClickListener(
                            VideoOptionClickListener(
                                this,
                                position,
                                obj,
                                0
                            )
                        )
                        binding.optionTwo.setOnClickListener(
                            VideoOptionClickListener(
                                this,
                                position,
                                obj,
                                1
                            )
                        )
                        // The handle is visible only in selection mode, so a drag can only start
                        // from there.
                        binding.dragHandle.setOnTouchListener(
                            DragStartTouchListener(
                                this,
                                bindingViewHolder
                            )
                        )

                        // Retry uses the same listener type as the menu buttons, with code 2. The
                        // button is visible only for the failed and network-waiting states set
                        // above.
                        binding.retryButton.setOnClickListener(
                            VideoOptionClickListener(
                                this,
                                position,
                                obj,
                                2
                            )
                        )
                    }
                }
            }

        }

        // Runs for frame rows too, so every bound position reaches the base adapter's paging
        // check.
        checkLoadMore(bindingViewHolder, position)
    }

    /**
     * Type 0 inflates the frame layout; any other type builds the video row binding by hand.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val b = FrameBinding.inflate(LayoutInflater.from(context), parent)
            return BindingViewHolder(b)
        }

        // Look up every required view; the id tried last names the one that is missing
        val view = LayoutInflater.from(context).inflate(R.layout.video_content_item, parent, false)
        var missingId = R.id.action_container
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_container) != null) {
            missingId = R.id.option_one
            val optionOne = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.option_one)
            if (optionOne != null) {
                missingId = R.id.category_text
                val categoryText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.category_text)
                if (categoryText != null) {
                    missingId = R.id.option_two
                    val optionTwo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.option_two)
                    if (optionTwo != null) {
                        missingId = R.id.divider
                        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.divider) != null) {
                            missingId = R.id.avatar
                            val imageIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar)
                            if (imageIv != null) {
                                missingId = R.id.drag_handle
                                val dragHandle = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.drag_handle)
                                if (dragHandle != null) {
                                    missingId = R.id.retry_button
                                    val retryButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.retry_button)
                                    if (retryButton != null) {
                                        missingId = R.id.title_text_2
                                        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_text_2)
                                        if (titleText != null) {
                                            missingId = R.id.status_text
                                            val statusText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.status_text)
                                            if (statusText != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws.
                                                val binding = VideoContentItemBinding(
                                                    view as ConstraintLayout,
                                                    optionOne,
                                                    categoryText,
                                                    optionTwo,
                                                    imageIv,
                                                    dragHandle,
                                                    retryButton,
                                                    titleText,
                                                    statusText
                                                )
                                                return BindingViewHolder(binding)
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
        // Reached only when a lookup failed. The resource name of that id goes into the message;
        // for example, the status text id appears when only that view is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A reused row starts from the default logo rather than the previous video's image.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val binding = (holder as BindingViewHolder).binding
        if (binding is VideoContentItemBinding) {
            binding.imageIv.setImageResource(R.drawable.default_logo)
        }
    }

    /**
     * Partial bind. A non-empty payload list refreshes only the status text and retry button, and
     * an empty list falls back to the full bind through the base class.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val bindingViewHolder = holder as BindingViewHolder
        if (payloads.isNotEmpty()) {
            val action = bindingViewHolder
            for (obje in payloads) {
                // Reads the item at the holder's current adapter position rather than the position
                // argument. The lookup and the DAO query run once per payload.
                val currentItem = items[action.absoluteAdapterPosition]
                when (currentItem) {
                    is VideoContentUnit -> {

                        val videoEntity = downloadDao?.getVideoBySlug(currentItem.slug!!)

                        val binding = action.binding
                        // Only String payloads that equal one of the four update_* actions change
                        // anything; every other payload is ignored.
                        if (obje is String) {

                            val action = obje
                            when (binding) {
                                is VideoContentItemBinding -> {

                                    if (action == "update_inqueue" || action == "update_progress" || action == "update_failed" || action == "update_successful") {

                                        // Unlike the full bind, each branch sets both statusText
                                        // and retry visibility explicitly. A null record falls
                                        // into else and changes nothing, and progress without a
                                        // percentage shows "0 %".
                                        when (videoEntity?.videoStatus) {
                                            UploadState.UPLOAD_INQUEUE -> {
                                                binding.statusText.visibility = View.VISIBLE
                                                binding.statusText.text =
                                                    context.getString(R.string.ULOAD_INQUEUE)
                                                binding.retryButton.visibility = View.GONE
                                            }
                                            UploadState.UPLOAD_PROGRESS -> {
                                                binding.statusText.visibility = View.VISIBLE


                                                binding.statusText.text = context.getString(R.string.ULOAD_PROGRESS,
                                                    "${videoEntity?.uploadPercentage ?: 0} %")
                                                binding.retryButton.visibility = View.GONE
                                            }
                                            UploadState.UPLOAD_FAILED -> {
                                                binding.statusText.visibility = View.VISIBLE
                                                binding.statusText.text =
                                                    context.getString(R.string.ULOAD_FAILED)
                                                binding.retryButton.visibility = View.VISIBLE
                                            }
                                            UploadState.UPLOAD_FINISHED_UPDATE_FAILED -> {
                                                binding.statusText.visibility = View.VISIBLE
                                                binding.statusText.text =
                                                    context.getString(R.string.ULOAD_FAILED)
                                                binding.retryButton.visibility = View.VISIBLE
                                            }
                                            UploadState.UPLOAD_SUCCESSFUL -> {
                                                binding.statusText.visibility = View.VISIBLE

                                                // Now reload the uplaoded video from db and get the status again
                                                val reloadedVideoContent: VideoContentUnit? =
                                                    if (AppUtils.isNotEmptyText(videoEntity!!.raw)) {
                                                        // videoEntity is non-null here because its status
                                                        // matched. The raw JSON stored with the record is
                                                        // parsed into a fresh VideoContentUnit, and an empty
                                                        // raw gives null.
                                                        ApiClient.getGson().fromJson(
                                                            videoEntity!!.raw,
                                                            VideoContentUnit::class.java
                                                        )
                                                    } else {
                                                        null
                                                    }

                                                // The reloaded status is written back onto the list
                                                // item, so later full binds show it too. A null
                                                // reloaded status keeps the old one.
                                                currentItem.status =
                                                    reloadedVideoContent?.status ?: currentItem.status

                                                // An empty status shows "Live"; otherwise the status
                                                // is upper-cased, so "draft" becomes "DRAFT".
                                                if (AppUtils.isEmptyText(currentItem.status))
                                                    binding.statusText.text = "Live"
                                                else
                                                    binding.statusText.text =
                                                        currentItem.status?.uppercase()
                                                binding.retryButton.visibility = View.GONE
                                            }
                                            UploadState.UPLOAD_WAITING_FOR_NETWORK -> {
                                                binding.statusText.visibility = View.VISIBLE
                                                binding.statusText.text =
                                                    context.getString(R.string.ULOAD_NETWORK)
                                                binding.retryButton.visibility = View.VISIBLE
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(bindingViewHolder, position, payloads)
        }
    }

    /**
     * Adds no members to OnItemActionListener and serves as the type of the listener field.
     */
    interface VideoContentListener : OnItemActionListener
}
