/*
 * Shows one user's profile and keeps it in step with request results. onViewCreated reads the user
 * id, the sources and an optional passed-in User from the arguments. It then decides whether this
 * is the signed-in user's profile, wires the toolbar, follow button and count clicks to listener
 * objects, builds the single series tab and starts the profile load. Results come back through the
 * ProfileApiListener callbacks. The ones that touch views first check that the fragment is
 * attached to an activity that isn't finishing. User results redraw the header through showUser,
 * and series results fill the series tab or show its empty state.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.databinding.FragmentProfileBinding
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.ContentItemResponse
import app.listeners.TabPagerAdapter
import app.paging.PagingHolder
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.tracking.RemoteConfigManager
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A user's profile: their picture, name, bio and follow counts, a follow button on another user's
 * profile, and their series in a tab. The user's own profile carries the menu (edit, settings,
 * notifications, library, share).
 */
class ProfileFragment : ContentFragment(), ProfileApiRequester.ProfileApiListener {

    companion object {
        const val TAG = "profile"

        /**
         * Both User overloads build the id-based instance and then add the parcelled User under
         * "user". This lets onViewCreated draw the header before the load answers.
         */
        fun newInstance(user: User, sourceSection: String? = null): ProfileFragment =
            newInstance(user.id, null, sourceSection).apply { arguments?.putParcelable("user", user) }

        fun newInstance(user: User, sourceScreen: String?, sourceSection: String?): ProfileFragment =
            newInstance(user.id, sourceScreen, sourceSection).apply { arguments?.putParcelable("user", user) }

        /**
         * A null source is left out of the bundle, so reading it back gives null just as storing
         * null would.
         */
        fun newInstance(userId: Int, sourceScreen: String? = null, sourceSection: String? = null): ProfileFragment =
            ProfileFragment().apply {
                arguments = Bundle().apply {
                    putInt("user_id", userId)
                    sourceScreen?.let { putString("source_screen", it) }
                    sourceSection?.let { putString("source_section", it) }
                }
            }
    }

    lateinit var binding: FragmentProfileBinding
    /**
     * Created in onViewCreated. loadProfile and toggleFollow do nothing while it is null.
     */
    var viewModel: ProfileViewForwarder? = null

    /** The local uploads, which a logout of this profile clears. */
    var videoViewModel: PagingHolder? = null

    /** The user whose profile this is, once loaded (or as passed in). */
    var user2: User? = null
    var userId: Int? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    val shareSource: String? get() = sourceSection

    /**
     * Reads isCurrentUser, which onViewCreated sets from the resolved id.
     */
    val isSelf: Boolean get() = isCurrentUser
    /**
     * Both counts start at 0, and showUser also turns null counts into 0.
     */
    var followerCount = 0
    var followingCount = 0

    /**
     * Cleared and refilled in onViewCreated, so a recreated view does not repeat the series title.
     */
    val tabTitles = ArrayList<String>()
    var seriesFragment: SelfProfileVideosFragment? = null
    /** The uploads tab of one's own profile, whose selected videos the action mode acts on. */
    var videosFragment: UploadedVideosFragment? = null
    /** The selection's action mode while videos are selected. */
    var actionMode: ActionMode? = null
    var series: Series? = null
    /**
     * Receives the video units of each content-units result. It only grows by appending, and
     * resetProfile empties it.
     */
    val items = ArrayList<VideoContentUnit>()

    var loadingDialog: BottomSheetDialog? = null
    var optionsDialog: BottomSheetDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The profile view model is scoped to this fragment and built by ContainerViewModelFactory
        // from the fragment itself. The paging holder is scoped to the activity, so it lives as
        // long as the activity rather than this fragment.
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this))[ProfileViewForwarder::class.java]
        videoViewModel = ViewModelProvider(requireActivity())[PagingHolder::class.java]
        val args = arguments
        // A missing or non-positive id falls back to the inherited user's id. For example, an
        // absent user_id reads as -1, takeIf rejects it and user?.id is used; userId stays null if
        // that is null too.
        userId = args?.getInt("user_id", -1)?.takeIf { it > 0 } ?: user?.id
        sourceScreen = args?.getString("source_screen")
        sourceSection = args?.getString("source_section")
        user2 = args?.getParcelable("user")
        // This is the signed-in user's profile only when the resolved id is non-null and equals
        // the stored user's id. A null stored user makes it false.
        isCurrentUser = userId != null && userId == AppPrefs.getUser()?.id

        AnalyticsLogger.newEvent("profile_screen_viewed")
            .putParam("is_self", isCurrentUser)
            .putParam("profile_id", userId)
            .putParam("source_screen", sourceScreen)
            .log()

        // The integer selects which action runs inside ProfileClickListener. The same holds for
        // ProfileActionListener below.
        binding.toolbar.setNavigationOnClickListener(ProfileClickListener(9, this))
        // Only one's own profile gets the menu, and the follow button is hidden there. For anyone
        // else the button is shown and given its click listener.
        if (isCurrentUser) {
            binding.toolbar.inflateMenu(R.menu.profile_menu)
            binding.toolbar.setOnMenuItemClickListener(ProfileActionListener(this, 0))
            binding.followButton.visibility = View.GONE
        } else {
            binding.followButton.visibility = View.VISIBLE
            binding.followButton.setOnClickListener(ProfileClickListener(0, this))
        }
        binding.userImageIv.setOnClickListener(ProfileClickListener(2, this))
        binding.followerCountText.setOnClickListener(ProfileClickListener(13, this))
        binding.followingCountText.setOnClickListener(ProfileClickListener(1, this))
        // A User passed in the arguments is drawn at once, and the load started at the end redraws
        // it when the answer arrives.
        user2?.let { showUser(it) }

        seriesFragment = SelfProfileVideosFragment().apply {
            // The tab needs the id too, and it gets -1 when no id was resolved.
            arguments = Bundle().apply { putInt("user_id", this@ProfileFragment.userId ?: -1) }
        }
        tabTitles.clear()
        tabTitles.add(getString(R.string.profile_tab_series))
        binding.viewPager.adapter = TabPagerAdapter(childFragmentManager).apply {
            // seriesFragment was assigned just above, so the !! holds here.
            addFragment(seriesFragment!!, tabTitles[0])
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))

        // The load starts only after the views and the tab it fills are set up.
        loadProfile()
    }

    private fun loadProfile() {
        binding.progressView.visibility = View.VISIBLE
        // The spinner shown here is hidden by onContentUnitsLoaded or onContentUnitsError. When no
        // user id was resolved, -1 is sent.
        viewModel?.loadProfile(userId ?: -1, 1)
    }

    private fun showUser(profile: User) {
        user2 = profile
        // On one's own profile the inherited user is refreshed from prefs. The loaded profile is
        // used only if prefs hold no user.
        if (isCurrentUser) user = AppPrefs.getUser() ?: profile
        binding.nameText.text = profile.name
        binding.bioText.text = profile.bio
        binding.toolbar.title = ""
        // Null counts show as 0. For example, a null followersCount gives the plural text for 0.
        followerCount = profile.followersCount ?: 0
        followingCount = profile.followingCount ?: 0
        updateTabTitles()
        ImageLoader.loadIfValid(binding.userImageIv, profile.avatar)
        // Only isFollowing == true shows the following label; false or null shows the follow
        // label.
        binding.followButton.text = getString(if (profile.isFollowing == true) R.string.profile_following else R.string.profile_follow)
    }

    /**
     * Shows the follower and following counts; the series tab keeps its title.
     */
    fun updateTabTitles() {
        // The count is passed both as the plural selector and as the format argument. For example,
        // 1 picks the singular form and fills in 1.
        binding.followerCountText.text = resources.getQuantityString(R.plurals.n_follower, followerCount, followerCount)
        binding.followingCountText.text = resources.getQuantityString(R.plurals.n_following, followingCount, followingCount)
    }

    /**
     * Drops what was shown, so the profile can be loaded again for the signed-in user.
     */
    fun resetProfile() {
        // The inherited user is re-read from prefs, and the shown profile, series and items are
        // dropped. Both series adapters are reset because onSeriesLoaded may use either of them.
        user = AppPrefs.getUser()
        user2 = null
        series = null
        items.clear()
        seriesFragment?.listAdapter?.reset()
        seriesFragment?.gridAdapter?.reset()
    }

    /**
     * Follows the user, or unfollows one already followed; the answer comes to onUserUpdated.
     */
    fun toggleFollow(target: User) {
        // The action follows the current state: a user with isFollowing true gets "unfollow", and
        // anything else, null included, gets "follow". The same string is logged and sent.
        val action = if (target.isFollowing == true) "unfollow" else "follow"
        AnalyticsLogger.newEvent("profile_action")
            .putParam("profile_id", target.id)
            .putParam("status", action)
            .log()
        // Without a requester nothing is sent, though the event above has already been logged.
        val requester = viewModel?.presenter ?: return
        if (NetworkUtils.isConnected(requester.appContext)) {
            // The request runs on the io scheduler, and its result is delivered on the main thread
            // to UserProfileUpdateCallback. The disposable is kept in the requester's cache, not
            // by this fragment.
            requester.cache.addDisposable(
                requester.api.followUnfollowUser(target.id, action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(UserProfileUpdateCallback(requester, action, target))
            )
        } else {
            // Offline, onUserUpdateError is called directly with the CONNECTION_OFF code and
            // message. It shows the message as a toast, and no request is made.
            onUserUpdateError(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message, target, action)
        }
    }

    fun dismissActionMode() {
        // The field is cleared so a later call finds nothing to finish.
        actionMode?.finish()
        actionMode = null
    }

    /** Help without chat support: a feedback email to the address remote config names. */
    fun sendFeedback() {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto: URI is answered by email apps. The address goes into
            // EXTRA_EMAIL as an array.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(RemoteConfigManager.getString("feedback_email_id")))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback - Learnly")
        }
        // When no app can handle the intent, nothing is started.
        if (emailIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(emailIntent)
        }
    }

    fun dismissMenu() {
        optionsDialog?.dismiss()
    }

    /**
     * Shares the profile's link with the given app, or through the chooser for "*".
     */
    fun shareContent(user: User, packageName: String, eventAction: String, screen: String, fromComponent: String?) {
        AnalyticsLogger.newEvent("profile_action")
            .putParam("status", eventAction)
            .putParam("profile_id", user.id)
            .putParam("source_screen", screen)
            .putParam("source_section", fromComponent)
            .log()
        // Without a share message, the text is the name and the short link joined by a space,
        // skipping whichever is null. For example, a name A with no link gives just A.
        val text = user.shareMessage ?: listOfNotNull(user.name, user.shortLink).joinToString(" ")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Any package other than "*" sends the intent straight to that app. "*" leaves the intent
        // open and wraps it in a chooser.
        if (packageName != "*") intent.setPackage(packageName)
        startActivity(if (packageName == "*") Intent.createChooser(intent, getString(R.string.share_profile)) else intent)
    }

    /**
     * Results can arrive after the fragment is detached or while its activity is finishing. This
     * check guards the view updates in the callbacks.
     */
    private fun isLive() = isAdded && activity?.isFinishing == false

    override fun onContentUnitsLoaded(response: VideoContentUnitsApiResponse) {
        if (!isLive()) return
        binding.progressView.visibility = View.GONE
        // Each part of the response is applied only when present, and units are appended rather
        // than replacing earlier ones.
        response.profile?.let { showUser(it) }
        response.videoContentUnits?.let { items.addAll(it) }
    }

    override fun onContentUnitsError(code: Int, message: String) {
        if (!isLive()) return
        binding.progressView.visibility = View.GONE
        showToast(message = message)
    }

    /**
     * The tab must exist and have its view, because its binding is touched below.
     */
    override fun onSeriesLoaded(series: SeriesApiResponse) {
        val tab = seriesFragment ?: return
        if (!isLive() || tab.view == null) return
        tab.binding.progressBar.visibility = View.GONE
        tab.binding.refreshLayout.isRefreshing = false
        val list = series.seriesList.orEmpty()
        // The list adapter is used when present, otherwise the grid adapter.
        val adapter = tab.listAdapter ?: tab.gridAdapter
        // A non-empty page is added along with hasMore. An empty page shows the no-series state
        // only when the adapter holds nothing yet, so earlier pages stay visible after a final
        // empty one.
        if (list.isNotEmpty()) {
            tab.binding.errorStates.visibility = View.GONE
            adapter?.addPage(list, series.hasMore, list.size)
        } else if ((adapter?.items?.size ?: 0) == 0) {
            tab.binding.errorStates.visibility = View.VISIBLE
            tab.binding.errorStates.showError("", getString(R.string.no_series_text), "", ErrorType.NO_CONTENT)
        }
    }

    /**
     * A failure takes the same path as an error, and a refresh takes the same path as the first
     * load.
     */
    override fun onSeriesFailed(code: Int, message: String) = onSeriesError(code, message)

    override fun onSeriesRefreshed(series: SeriesApiResponse) = onSeriesLoaded(series)

    override fun onSeriesError(code: Int, message: String) {
        val tab = seriesFragment ?: return
        if (!isLive() || tab.view == null) return
        tab.binding.progressBar.visibility = View.GONE
        // The error state with its retry label is shown only when no items are listed. When items
        // are already shown, only the spinner is hidden. The size is read from the list adapter
        // first, then the grid adapter.
        if ((tab.listAdapter?.items?.size ?: tab.gridAdapter?.items?.size ?: 0) == 0) {
            tab.binding.errorStates.visibility = View.VISIBLE
            tab.binding.errorStates.showError("", message, getString(R.string.label_retry), ErrorType.NO_CONTENT)
        }
    }

    override fun onUserLoaded(user: User) {
        if (isLive()) showUser(user)
    }

    override fun onUserError(code: Int, message: String) {
        if (isLive()) showToast(message = message)
    }

    /**
     * A follow result redraws the header from the returned user, which updates the counts and the
     * button text.
     */
    override fun onUserUpdated(user: User, source: String) {
        if (!isLive()) return
        showUser(user)
    }

    override fun onUserUpdateError(code: Int, message: String, user: User, source: String) {
        if (isLive()) showToast(message = message)
    }

    /**
     * The remaining listener callbacks do nothing on this screen.
     */
    override fun onContentLoaded(content: ContentItemResponse) {}
    override fun onDetailError(code: Int, message: String) {}
    override fun onContentAcknowledged() {}
    override fun onContentError(code: Int, message: String) {}
    override fun onActionSucceeded() {}
    override fun onActionError(code: Int, message: String) {}
    override fun onBasicResponse(response: BasicResponse) {}
    override fun onBasicError(code: Int, message: String) {}
    override fun onVoidSucceeded() {}
    override fun onVoidError(code: Int, message: String) {}
    override fun onNamedSucceeded(targetId: Int, name: String) {}
    override fun onNamedError(code: Int, message: String, name: String) {}
}
