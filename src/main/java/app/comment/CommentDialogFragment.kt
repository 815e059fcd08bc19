/*
 * Shows a comment thread for a video, a series or a community post in one screen, picking the kind
 * from the "type" argument held in commentType. onCreateView builds the view binding by hand, and
 * onActivityCreated then gets the presenter, reads the arguments, asks for the first page and sets
 * up the RecyclerView. Requests go through the presenter's actions, and results come back through
 * the CommentActionListener callbacks below. Those callbacks update the shared adapter, the
 * comments list and the lastCommentTime cursor, toggle the empty-state view and post
 * UPDATE_COMMENT or COMMENT_REMOVED events on the EventBus.
 */
package app.comment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.databinding.CommentCardBinding
import app.databinding.CommentItemBinding
import app.databinding.DialogCommentBinding
import app.dialogs.ConfirmDialog
import app.dispatch2.DispatchRunnable
import app.error.ErrorType
import app.error.NetworkUtils
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.listeners.SpacingItemDecoration
import app.model.EventType2
import app.search.SearchFocusListener
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.ui.BankSelectionDialog
import app.ui.FloatingBottomDialogItem
import app.util.AppUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.crypto.tink.shaded.protobuf.N_2
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.CommentsAdapter
import com.elsator.android.views.widgets.UIComponentEmptyStates
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import premium.unlock.ClickHandler

class CommentDialogFragment : ContentFragment(), CommentActions.CommentActionListener {

    /**
     * Obtained from ViewModelProvider in onActivityCreated; while it is null, loadComments sends
     * nothing.
     */
    var viewModel: CommentReplyPresenter? = null
    /**
     * Assigned in onCreateView, so every callback and onActivityCreated depend on the view having
     * been created first.
     */
    lateinit var binding: DialogCommentBinding
    var video: VideoContentUnit? = null
    var adapter: CommentsAdapter? = null
    var series: Series? = null
    var communityPost: CommunityPost? = null
    /**
     * "video" and "community" (compared case-insensitively in loadComments) pick those sources;
     * any other value falls through to the series branch.
     */
    var commentType: String = "video"
    /**
     * Collects every page that arrives, in order; onCommentsReset empties it together with the
     * adapter.
     */
    private val comments = ArrayList<Any>()
    /**
     * Cursor for series paging: the createdOn of the last comment in the newest series page, or
     * null to ask for the first page.
     */
    private var lastCommentTime: String? = null

    /**
     * A new top-level comment was posted: the input is cleared, other screens are told through
     * UPDATE_COMMENT, and the comment is appended and scrolled into view.
     */
    override fun onReplyLoaded(response: CommentReplyBody) {
        // Results arrive asynchronously, so UI work is skipped once the host activity is gone or
        // finishing.
        if (activity == null || activity!!.isFinishing) return
        AppUtils.hideKeyboard(requireContext())
        binding.states?.hideLoader()
        binding.input?.setText("")

        if (response.comment != null) {
            // Community listeners get the new comment object with the post id, while video
            // listeners get only the video id, or -1 when there is none.
            if (commentType.equals("community")) {
                EventBus.post(
                    EventWithArgs(
                        EventType2.UPDATE_COMMENT,
                        communityPost?.id ?: -1,
                        response.comment
                    )
                )
            } else {
                AnalyticsLogger.newEvent("video_comment_dialog_actions")
                    .putParam("video_id", video?.id)
                    .putParam("video_slug", video?.slug)
                    .putParam("video_title", video?.title)
                    .putParam("comment_id", response.comment?.commentId)
                    .putParam("series_id", series?.id)
                    .putParam("series_slug", series?.slug)
                    .putParam("series_title", series?.title)
                    .putParam("status", "comment_added")
                EventBus.post(
                    EventWithArgs(
                        EventType2.UPDATE_COMMENT,
                        video?.id ?: -1
                    )
                )
            }

            // The list is read after addComment, so the scroll target includes the new row.
            adapter?.addComment(response.comment)
            // Scrolls to the last index: with 5 items it goes to position 4, and the size check
            // keeps an empty list from asking for -1.
            if ((adapter?.items?.size ?: 0) > 0) {
                binding.recyclerView?.scrollToPosition(adapter!!.items.size - 1)
            }
        }
    }

    override fun onReplyLoadFailed(position: Int, message: String) {
        if (activity == null || activity!!.isFinishing) return
        showToast(0, message)
        binding.states?.hideLoader()
        binding.input?.clearFocus()
        AppUtils.hideKeyboard(requireContext())
    }

    /**
     * Same flow as onReplyLoaded, but the analytics event and the UPDATE_COMMENT id come from the
     * series, with -1 when none is set.
     */
    override fun onReplyEdited(response: CommentReplyBody) {
        if (activity == null || activity!!.isFinishing) return
        AppUtils.hideKeyboard(requireContext())
        binding.states?.hideLoader()
        binding.input?.setText("")

        if (response.comment != null) {
            AnalyticsLogger.newEvent("home_feed_actions")
                .putParam("comment_id", response.comment?.commentId)
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("series_title", series?.title)
                .putParam("status", "comment_added")
            EventBus.post(
                EventWithArgs(
                    EventType2.UPDATE_COMMENT,
                    series?.id ?: -1
                )
            )
            adapter?.addComment(response.comment)
            if ((adapter?.items?.size ?: 0) > 0) {
                binding.recyclerView?.scrollToPosition(adapter!!.items.size - 1)
            }
        }
    }

    override fun onReplyEditFailed(position: Int, message: String) {
        binding.states?.hideLoader()
    }

    /**
     * Refreshes the like state of one comment in place: a linear search by commentId copies
     * isLiked and nLikes onto the shown item. Passing the item as payload rebinds only that row.
     * Nothing changes when no row matches, and the search stops at the first match.
     */
    override fun onCommentLoaded(comment: Comment) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        val items = adapter?.items ?: return
        for (i in items.indices) {
            // Rows that are not Comment objects, such as the footer marker, are skipped.
            val item = items[i] as? Comment ?: continue
            if (item.commentId == comment.commentId) {
                item.isLiked = comment.isLiked
                item.nLikes = comment.nLikes
                items[i] = item
                adapter!!.notifyItemChanged(i, item)
                break
            }
        }
    }

    override fun onCommentLoadFailed(position: Int, message: String) {
        binding.states?.hideLoader()
    }

    /**
     * Handles a reply that was added: position is the index of the parent comment row, and nothing
     * is updated unless the response carries a reply.
     */
    override fun onLiked(position: Int, response: CommentReplyBody) {
        if (activity == null || activity!!.isFinishing) return
        AppUtils.hideKeyboard(requireContext())
        binding.states?.hideLoader()

        if (response.reply != null) {
            if (commentType.equals("community")) {
                EventBus.post(EventWithArgs(EventType2.UPDATE_COMMENT, communityPost?.id ?: -1))
            } else {
                AnalyticsLogger.newEvent("video_comment_dialog_actions")
                    .putParam("video_id", video?.id)
                    .putParam("video_slug", video?.slug)
                    .putParam("video_title", video?.title)
                    .putParam("comment_index", position)
                    .putParam("comment_id", null)
                    .putParam("reply_id", response.reply?.id)
                    .putParam("series_id", series?.id)
                    .putParam("series_slug", series?.slug)
                    .putParam("series_title", series?.title)
                    .putParam("status", "reply_added")
                EventBus.post(EventWithArgs(EventType2.UPDATE_COMMENT, video?.id ?: -1))
            }

            if (adapter != null) {
                // The parent comment's row is rebound with the reply as payload
                adapter!!.notifyItemChanged(position, response.reply)
            }
        }
    }

    override fun onLikeFailed(position: Int, message: String) {
        if (activity == null || activity!!.isFinishing) return
        showToast(0, message)
        binding.states?.hideLoader()
        binding.input?.clearFocus()
        AppUtils.hideKeyboard(requireContext())
    }

    /**
     * Hiding a reply keeps the row and flags the reply with remove, and the parent row at position
     * is rebound with it as payload. The COMMENT_REMOVED event is posted even if no adapter
     * exists.
     */
    override fun onReplyHidden(reply: Reply, position: Int, parentPosition: Int) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        if (adapter != null) {
            val userComment = adapter!!.items[position]
            if (userComment is Comment) {
                reply.remove = true
                adapter!!.notifyItemChanged(position, reply)
            }
        }
        EventBus.post(EventWithArgs(EventType2.COMMENT_REMOVED, reply))
    }

    override fun onReplyHideFailed(position: Int, message: String) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        showToast(0, message)
    }

    /**
     * Removes a hidden comment and keeps the footer marker last. The footer is taken out first and
     * put back only if more than 6 items remain. For example, with 8 comments plus the footer (9
     * items), removing the footer leaves 8 and removing the comment leaves 7; since 7 > 6 the
     * footer is re-added at index 7. With 6 comments left it is not restored.
     */
    override fun onCommentHidden(comment: Comment, position: Int) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        var stickyAdded = false

        if (adapter != null) {
            val items = adapter!!.items
            // A boxed 0 in the list marks the trailing footer item
            if (items.contains(0)) {
                // The footer is removed by its index with removeAt, and the adapter is told which
                // row went.
                val footerIndex = items.indexOf(0)
                items.removeAt(footerIndex)
                adapter!!.notifyItemRemoved(footerIndex)
                stickyAdded = true
            }
            // The size is read once before the loop, and the loop breaks right after its one
            // removal, so the index never passes the shrunken list.
            var i = 0
            val size = items.size
            while (i < size) {
                if (items[i] is Comment && (items[i] as Comment).commentId == comment.commentId) {
                    items.removeAt(i)
                    adapter!!.notifyItemRemoved(i)
                    break
                }
                i++
            }
            if (items.size > 6 && stickyAdded) {
                items.add(0)
                adapter!!.notifyItemInserted(items.size - 1)
            }
        }

        EventBus.post(EventWithArgs(EventType2.COMMENT_REMOVED, comment))
        // The "no comments yet" state appears only when an adapter exists and its list has just
        // become empty; a null adapter makes the comparison false.
        if (adapter?.items?.size == 0 == true) {
            binding.states?.setEmptyStateTitleV2(getString(R.string.no_comments_yet))
        }
    }

    /**
     * On the offline path of series loading, the connection-off code selects the no-internet text
     * and any other code shows the message. The empty state is set only when no rows are shown, so
     * existing comments stay visible.
     */
    override fun onDeleteFailed(position: Int, message: String) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        if (adapter == null || adapter!!.items.size == 0) {
            if (position == ErrorType.CONNECTION_OFF.code) {
                binding.states?.setEmptyStateTitleV2(getString(R.string.no_internet))
            } else {
                binding.states?.setEmptyStateTitleV2(message)
            }
        }
    }

    /**
     * Requests one page of comments for the current commentType. Video and community requests put
     * a page value in params. The series request ignores page and pages by the lastCommentTime
     * cursor instead. Each subscription joins actions.disposables so clearDisposables can cancel
     * it, and results are delivered on the main thread.
     */
    fun loadComments(page: Int) {
        // The check compares case-insensitively, so "Video" also takes this branch.
        if ("video".equals(commentType, ignoreCase = true)) {
            val presenter = viewModel
            if (presenter != null) {
                // A missing video still sends a request, with an empty slug.
                val slug = video?.slug ?: ""
                val actions = presenter.actions
                if (NetworkUtils.isConnected(actions.context)) {
                    val params = HashMap<String, String>()
                    val lang = actions.lang
                    params["page"] = N_2.m(lang, params, "lang", lang, page)
                    actions.disposables.add(
                        actions.api.fetchComments(slug, params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CommentsObserver(actions))
                    )
                } else {
                    // When offline, no request is made and the connection-off error is delivered
                    // at once through the listener, which puts up the offline empty state.
                    val error = ErrorType.CONNECTION_OFF
                    actions.listener.onCommentDeleteFailed(error.code, error.message)
                }
            }
        } else if ("community".equals(commentType, ignoreCase = true)) {
            val presenter = viewModel
            if (presenter != null) {
                // A missing post is requested with id -1.
                val postId = communityPost?.id ?: -1
                val actions = presenter.actions
                if (NetworkUtils.isConnected(actions.context)) {
                    val params = HashMap<String, String>()
                    val lang = actions.lang
                    params["page"] = N_2.m(lang, params, "lang", lang, page)
                    actions.disposables.add(
                        actions.api.fetchCommunityPostComments(postId, params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CommunityCommentsObserver(actions))
                    )
                } else {
                    val error = ErrorType.CONNECTION_OFF
                    actions.listener.onPostFailed(error.code, error.message)
                }
            }
        } else {
            val presenter = viewModel
            if (presenter != null) {
                val slug = series?.slug ?: ""
                val lastTime = lastCommentTime
                val actions = presenter.actions
                if (NetworkUtils.isConnected(actions.context)) {
                    val params = HashMap<String, String>()
                    // lang must be non-null here, or the !! throws before any request is made.
                    params["lang"] = actions.lang!!
                    // The first series page is requested without last_comment_time, and later
                    // pages send the cursor saved by onReplyDeleted.
                    if (lastTime != null) {
                        params["last_comment_time"] = lastTime
                    }
                    actions.disposables.add(
                        actions.api.fetchSeriesComments(slug, params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(SeriesCommentsObserver(actions))
                    )
                } else {
                    val error = ErrorType.CONNECTION_OFF
                    actions.listener.onDeleteFailed(error.code, error.message)
                }
            }
        }
    }

    /**
     * An empty page shows the "no comments yet" title only when nothing is on screen, so running
     * out of pages leaves loaded comments untouched. Otherwise the page is appended, and hasMore
     * and the page size go to addPage.
     */
    override fun onCommentsLoaded(response: CommentReplyBody) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        if (response.comments == null || response.comments!!.isEmpty()) {
            if (adapter == null || adapter!!.items.size == 0) {
                binding.states?.setEmptyStateTitleV2(getString(R.string.no_comments_yet))
            }
            return
        }
        comments.addAll(response.comments!!)
        adapter?.addPage(response.comments as ArrayList<Any>, response.hasMore, response.comments!!.size)
    }

    /**
     * Offline path of video loading; it returns early whenever rows are already shown, so only an
     * empty list gets the error title.
     */
    override fun onCommentDeleteFailed(position: Int, message: String) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        if (adapter != null && adapter!!.items.size != 0) return
        if (position == ErrorType.CONNECTION_OFF.code) {
            binding.states?.setEmptyStateTitleV2(getString(R.string.no_internet))
        } else {
            binding.states?.setEmptyStateTitleV2(message)
        }
    }

    /**
     * Receives a page of series comments and advances the paging cursor. For a page of 10,
     * lastCommentTime becomes the createdOn of element 9, and the next series request sends it as
     * last_comment_time. The last element must be a Comment or the cast throws.
     */
    override fun onReplyDeleted(response: CommentReplyBody) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        if (response.comments == null || response.comments!!.isEmpty()) {
            if (adapter == null || adapter!!.items.size == 0) {
                binding.states?.setEmptyStateTitleV2(getString(R.string.no_comments_yet))
            }
            return
        }
        lastCommentTime =
            (response.comments!![response.comments!!.size - 1] as Comment).createdOn
        comments.addAll(response.comments!!)
        // If this page arrives before the list is set up, the RecyclerView is created so the page
        // has an adapter to land in.
        if (adapter == null) {
            setupRecyclerView()
        }
        adapter?.addPage(response.comments as ArrayList<Any>, response.hasMore, response.comments!!.size)
    }

    /**
     * A reply was added in a series context: analytics logs the parent index and reply id, and the
     * parent row at position is rebound with the reply as payload.
     */
    override fun onEditSucceeded(position: Int, response: CommentReplyBody) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()

        // This event is logged whether or not the response carries a reply.
        AnalyticsLogger.newEvent("home_feed_actions")
            .putParam("comment_index", position)
            .putParam("comment_id", null)
            .putParam("reply_id", response.reply?.id)
            .putParam("series_id", series?.id)
            .putParam("series_slug", series?.slug)
            .putParam("series_title", series?.title)
            .putParam("status", "reply_added")

        if (response.reply != null) {
            EventBus.post(EventWithArgs(EventType2.UPDATE_COMMENT, series?.id ?: -1))
            if (adapter != null) {
                // The parent comment's row is rebound with the reply as payload
                adapter!!.notifyItemChanged(position, response.reply)
            }
        }
    }

    override fun onEditFailed(position: Int, message: String) {
        binding.states?.hideLoader()
    }

    override fun onReportFailed(position: Int, message: String) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        showToast(0, message)
    }

    override fun onCommentHideFailed(position: Int, message: String) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        showToast(0, message)
    }

    /**
     * Starts the thread over: rows, the comments list and the cursor are cleared before page 1 is
     * requested, so the series branch starts without last_comment_time. The toast shows the
     * message afterwards.
     */
    override fun onCommentsReset(message: String) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        adapter?.clearItems()
        comments.clear()
        lastCommentTime = null
        loadComments(1)
        showToast(0, message)
    }

    /**
     * Offline or error path of community loading, with the same empty-list-only rule as
     * onDeleteFailed.
     */
    override fun onPostFailed(position: Int, message: String) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        if (adapter == null || adapter!!.items.size == 0) {
            if (position == ErrorType.CONNECTION_OFF.code) {
                binding.states?.setEmptyStateTitleV2(getString(R.string.no_internet))
            } else {
                binding.states?.setEmptyStateTitleV2(message)
            }
        }
    }

    /**
     * Asks for confirmation before a delete; the prompt text depends on the runtime type of item,
     * and the first matching branch wins. ClickListener gets the item and both positions so the
     * confirmed action can find the row.
     */
    fun showDeleteConfirmation(item: User, parentPos: Int, commentPos: Int) {
        val message = when (item) {
            is Comment -> getString(R.string.confirm_delete_comment)
            is Reply -> getString(R.string.confirm_delete_reply)
            is User -> getString(R.string.ensure_delete_user, item.name)
            else -> ""
        }
        // The two button labels are the platform's own yes and no strings.
        ConfirmDialog(
            R.layout.dialog_confirmation,
            message,
            "",
            true,
            layoutInflater,
            requireActivity(),
            true,
            true,
            getString(android.R.string.yes),
            getString(android.R.string.no),
            ClickListener(this, item, parentPos, commentPos)
        ).show()
    }

    /**
     * Receives a page of community comments, with the same empty-page rule as onCommentsLoaded,
     * and creates the list first if no adapter exists yet.
     */
    override fun onPostLoaded(response: CommunityPostApiResponse) {
        if (activity == null || activity!!.isFinishing) return
        binding.states?.hideLoader()
        if (response.comments == null || response.comments!!.isEmpty()) {
            if (adapter == null || adapter!!.items.size == 0) {
                binding.states?.setEmptyStateTitleV2(getString(R.string.no_comments_yet))
            }
            return
        }
        comments.addAll(response.comments!!)
        if (adapter == null) {
            setupRecyclerView()
        }
        adapter?.addPage(response.comments as ArrayList<Any>, response.hasMore, response.comments!!.size)
    }

    /** The options of one comment or reply; the picked one goes to [callback]. */
    fun showShareOptions(item: Any, callback: (Any, Any) -> Unit) {
        // Offers a single share option, and the picked entry goes back through callback.
        val options = arrayListOf(FloatingBottomDialogItem(getString(R.string.share)))
        BankSelectionDialog(options, layoutInflater, requireContext(), callback).show()
    }

    /**
     * Builds a new adapter over an empty list and attaches it with the custom layout manager and
     * spacing decoration. Any rows held by a previous adapter do not carry over.
     */
    fun setupRecyclerView() {
        val hostActivity = requireActivity()
        val listener = CommentAdapterListener(this)
        viewModel?.repository?.cache
        // isPremiumUser and isCurrentUser are read at creation time, so updateIsCurrentUser must
        // run before this call for the adapter to see the result.
        adapter = CommentsAdapter(
            hostActivity, ArrayList(),
            listener,
            isPremiumUser, isCurrentUser
        )
        binding.recyclerView?.layoutManager = CommentsAdapter.CustomLinearLayoutManager(requireActivity())
        binding.recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                0, 0, 0,
                resources.getDimensionPixelSize(R.dimen.card_padding_start_end),
                resources.getDimensionPixelSize(R.dimen.card_padding_top),
                resources.getDimensionPixelSize(R.dimen.card_padding_start_end)
            )
        )
        binding.recyclerView?.adapter = adapter
    }

    /**
     * Order matters here: the presenter must exist before loadComments(1). That first request's
     * result comes back on the main thread after this method returns, by which time
     * setupRecyclerView has made the adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(
            this, ContainerViewModelFactory(this)
        )[CommentReplyPresenter::class.java]

        // Each argument is read only when its key is present, so missing keys keep the defaults.
        if (arguments != null && arguments!!.containsKey("type")) {
            commentType = arguments!!.getString("type")!!
        }
        if (arguments != null && arguments!!.containsKey("source_screen")) {
            arguments!!.getString("source_screen")!!
        }
        if (arguments != null && arguments!!.containsKey("video_item")) {
            video = arguments!!.getParcelable("video_item")
            // The creator id, or -1 when none is known, is passed to updateIsCurrentUser. When
            // several keys are present, the later call wins: post over series over video.
            updateIsCurrentUser(video?.creator?.id ?: -1)
        }
        if (arguments != null && arguments!!.containsKey("series")) {
            series = arguments!!.getParcelable("series")
            updateIsCurrentUser(series?.creator?.id ?: -1)
        }
        if (arguments != null && arguments!!.containsKey("post")) {
            communityPost = arguments!!.getParcelable("post")
            updateIsCurrentUser(if (communityPost?.user != null) communityPost!!.user!!.id else -1)
        }
        if (arguments != null && arguments!!.containsKey("open_keyboard")) {
            arguments!!.getBoolean("open_keyboard", false)
        }

        loadComments(1)
        ImageLoader.loadIfValid(binding.avatar, user?.image)
        // The back button's click goes through ClickHandler with this fragment and the code 14.
        binding.backButton?.setOnClickListener(ClickHandler(this, 14))

        setupRecyclerView()
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, true)

        if ("video".equals(commentType, ignoreCase = true)) {
            AnalyticsLogger.newEvent("video_comment_dialog_view_event")
                .putParam("video_id", video?.id)
                .putParam("video_slug", video?.slug)
                .putParam("video_title", video?.title)
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("series_title", series?.title)
                .putParam("status", "comment_dialog_viewed")
        }

        // Focus changes go to SearchFocusListener, and text changes are forwarded to this fragment
        // through ClickHost.
        binding.input?.onFocusChangeListener = SearchFocusListener(1)
        binding.input?.addTextChangedListener(ClickHost(this))

        try {
            // Runs DispatchRunnable with code 21 on this fragment after 500 ms; an exception from
            // scheduling it is only printed.
            Handler().postDelayed(DispatchRunnable(this, 21), 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates dialog_comment and builds DialogCommentBinding by hand. Every listed view must
     * exist, and a missing one throws a NullPointerException naming its resource. Some lookups
     * only check that the view is present, and their results are not kept.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_comment, container, false)
        val scrollWrapper = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scrollWrapper)
            ?: throw missingView(view, R.id.scrollWrapper)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.commentsTitle)
            ?: throw missingView(view, R.id.commentsTitle)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.addCommentWrapper)
            ?: throw missingView(view, R.id.addCommentWrapper)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.commentInput)
            ?: throw missingView(view, R.id.commentInput)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.gif)
            ?: throw missingView(view, R.id.gif)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.inputLayout)
            ?: throw missingView(view, R.id.inputLayout)
        val input = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.input)
            ?: throw missingView(view, R.id.input)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.stickers)
            ?: throw missingView(view, R.id.stickers)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.mention)
            ?: throw missingView(view, R.id.mention)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.send)
            ?: throw missingView(view, R.id.send)
        val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar)
            ?: throw missingView(view, R.id.avatar)
        val commentView = ViewBindings.findChildViewById<View>(view, R.id.comment)
            ?: throw missingView(view, R.id.comment)
        // These lookups search inside the included comment card, not the whole layout.
        ViewBindings.findChildViewById<MaterialCardView>(commentView, R.id.profilePicCard)
            ?: throw missingView(commentView, R.id.profilePicCard)
        val profilePicImage = ViewBindings.findChildViewById<AppCompatImageView>(commentView, R.id.profilePicImage)
            ?: throw missingView(commentView, R.id.profilePicImage)
        val replyText = ViewBindings.findChildViewById<AppCompatTextView>(commentView, R.id.replyText)
            ?: throw missingView(commentView, R.id.replyText)
        val username = ViewBindings.findChildViewById<AppCompatTextView>(commentView, R.id.username)
            ?: throw missingView(commentView, R.id.username)
        // The card binding needs the card's root to be a MaterialCardView, or the cast throws.
        val comment = CommentCardBinding(
            commentView as MaterialCardView,
            profilePicImage,
            replyText,
            username
        )
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw missingView(view, R.id.recyclerView)
        val states = ViewBindings.findChildViewById<UIComponentEmptyStates>(view, R.id.states)
            ?: throw missingView(view, R.id.states)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.sticker)
            ?: throw missingView(view, R.id.sticker)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.stickers_wrapper)
            ?: throw missingView(view, R.id.stickers_wrapper)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            ?: throw missingView(view, R.id.title)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.comments_count)
            ?: throw missingView(view, R.id.comments_count)
        val backButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.back_button)
            ?: throw missingView(view, R.id.back_button)
        // The inflated root must be a ConstraintLayout, because the binding is typed on it.
        val root = view as ConstraintLayout
        binding = DialogCommentBinding(
            root, scrollWrapper, input, avatar,
            comment, recyclerView, states, backButton
        )
        return root
    }

    /**
     * Builds the exception thrown for a missing view, using the resource name of the id so the
     * error points to the layout entry.
     */
    private fun missingView(parent: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Disposes pending requests so their callbacks stop once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.clearDisposables()
    }
}
