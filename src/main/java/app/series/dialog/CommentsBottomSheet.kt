/*
 * Shows a series' comments in a bottom sheet and lets the user post one. When the view is created,
 * it reads the arguments, logs a screen view, builds the list and asks CommentsViewModel for page
 * 1. Request results come back through the CommentCallback methods here. Each callback first
 * returns early if the sheet is no longer attached, then updates the list, the empty state or a
 * toast.
 */
package app.series.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.DisposableManager
import app.billing.SheetFragment
import app.billing.SheetViewModelFactory
import app.databinding.CommentsBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.listeners.ClickDispatcher
import app.listeners.SpacingItemDecoration
import app.main.listeners.BottomSheetShowListener
import app.model.EventType2
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentsApiResopnse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.CommentsAdapter
import premium.unlock.ClickHandler

class CommentsBottomSheet : SheetFragment(), CommentsPresenter.CommentCallback {

    // ViewModel
    private var viewModel: CommentsViewModel? = null
    /**
     * Set in onCreateView, so using it before that throws.
     */
    lateinit var binding: CommentsBinding
    val disposables = DisposableManager()

    var series: Series? = null
    /**
     * Read from the "comment_id" argument and stays 0 when that argument is absent.
     */
    var commentId: Long = 0
    var sourceScreen: String? = null
    var sourceSection: String? = null

    /** Told when the sheet's close button closes it (the player resumes then). */
    fun interface OnDismiss {
        fun onDismiss()
    }
    var dismissListener: OnDismiss = OnDismiss {}

    var adapter: CommentsAdapter? = null
    private val initialPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every teardown of the view, whatever closed the sheet. The flag reset and
        // the PLAY_VIDEO event therefore do not depend on the close button.
        AppUtils.setDataInitialized(false)
        EventBus.post(EventWithArgs(EventType2.PLAY_VIDEO))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws a NullPointerException if the fragment has no dialog at this point.
        val bottomSheet = dialog!!

        bottomSheet.setOnShowListener(BottomSheetShowListener(9))

        val savedStateRegistryOwner = this
        val viewModelFactory = SheetViewModelFactory(savedStateRegistryOwner)
        // CommentsViewModel casts the fragment it is built with to CommentCallback, which this
        // class implements.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CommentsViewModel::class.java)

        // Each argument is read only when present. A missing one leaves the field's default: null
        // for series and the source strings, 0 for commentId.
        if(arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }
        if(arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("comment_id") == true) {
            commentId = arguments?.getLong("comment_id") ?: 0L
        }

        AnalyticsLogger.newEvent("comments")
            .putParam("series_id", series?.id)
            .putParam("series_slug", series?.slug)
            .putParam("series_title", series?.title)
            .putParam("status", "screen_viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .log()

        // Called before fetchComments below, which starts its request on the presenter's cache.
        viewModel?.basePresenter?.prepare()

        // Starts with an empty list. onCommentsLoaded appends pages to it, and onCommentAdded
        // inserts new comments at the top.
        adapter =
            CommentsAdapter(
                requireActivity(),
                ArrayList(),
                BaseListAdapter(this),
                userFlag,
                false
            )

        binding.commentsRv.apply {
            layoutManager = WrapContentLinearLayoutManager(binding.commentsRv.context)
            val spacingBottom = this@CommentsBottomSheet.resources.getDimensionPixelSize(R.dimen.margin_36dp)
            val spacingTop = this@CommentsBottomSheet.resources.getDimensionPixelSize(R.dimen.margin_18dp)
            val spacingHorizontal = this@CommentsBottomSheet.resources.getDimensionPixelSize(R.dimen.margin_12dp)
            addItemDecoration(SpacingItemDecoration(0, 0, 0, spacingBottom, spacingTop, spacingHorizontal))
        }
        binding.commentsRv.adapter = adapter

        binding.closeIv.setOnClickListener(ClickHandler(this, 13))

        ImageLoader.loadWithPlaceholder(binding.userIv, user?.avatar)

        binding.sendIv.setOnClickListener(ClickDispatcher(binding, this, 23))

        binding.inputEt.addTextChangedListener(ClickListener(binding))
        binding.emptyStates.showProgress()
        // series!! throws if the "series" argument was missing, so callers must always pass it.
        viewModel?.fetchComments(series!!, initialPage)
    }

    /** Sends a comment typed in the sheet; the send button refuses an empty one before this. */
    fun loadComments(page: Int) {
        viewModel?.fetchComments(series!!, page)
    }

    fun postComment(text: String) {
        viewModel?.postComment(series!!, text)
    }

    override fun onCommentsLoaded(response: CommentsApiResopnse) {
        // Replies can arrive after the sheet is gone. The activity null check comes first because
        // requireActivity throws when the fragment is detached.
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }

        // A null or empty comment list shows the empty-state title instead of adding a page.
        if(!response.comments.isNullOrEmpty()) {
            binding.emptyStates.hide()
            // The count passed is the number of comments received, for example 10 for a reply
            // holding 10 comments.
            adapter?.addPage(response.comments!!, response.hasMore, response.comments!!.size)
        } else {
            binding.emptyStates.setEmptyStateTitleV2(getString(R.string.comments_screen_empty_title))
        }
    }


    override fun onCommentAdded(response:Comment) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }

        EventBus.post(EventWithArgs(EventType2.UPDATE_COMMENT, response))
        binding.emptyStates.hide()

        // The returned comment gets the local user's id, name and avatar as its profile. The id
        // falls back to 0 when user is null.
        response.profile = User(id = user?.id ?: 0, name = user?.name, avatar = user?.avatar)

        // newest comment goes on top of the list
        adapter?.let {
            it.items.add(0, response)
            it.notifyItemInserted(0)
        }
        // Scrolls so the inserted row is in view even if the list was scrolled down.
        binding.commentsRv.scrollToPosition(0)
        binding.inputEt.setText("")
        binding.inputEt.clearFocus()

        AppUtils.hideKeyboardForView(binding.inputEt)
    }

    override fun onCommentUpdated(response: Comment) {

    }

    override fun onAddCommentError(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }

        // An empty list shows the message as the empty-state title, and otherwise a toast is used.
        // With a null adapter the size is null rather than 0, so the toast is used.
        if(adapter?.items?.size == 0) {
            binding.emptyStates.setEmptyStateTitleV2(message);
        }
        else {
            showToast(0, message)
        }
    }

    override fun onCommentsError(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }

        // Same choice as for post errors. For example, if the first page fails while offline,
        // there are no items, so CONNECTION_OFF's message becomes the empty-state title.
        if(adapter?.items?.size == 0) {
            binding.emptyStates.setEmptyStateTitleV2(message);
        }
        else {
            showToast(1, message)
        }
    }

    override fun onUpdateCommentError(code: Int, message: String) {

    }
}
