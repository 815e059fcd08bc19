/*
 * Shows a paged list of a user's followers or followed users and lets the user follow or unfollow
 * from it. The fragment reads type and user_id from its arguments, gets a FollowViewModel and
 * points it at itself. It then loads page 1 on first resume, on pull-to-refresh and on retry.
 * Loaded pages go into a UserListAdapter, and errors or empty results show the error view only
 * while the list is empty. Follow results are not applied directly but posted on the EventBus,
 * which this fragment also observes to update its rows.
 */
package app.follow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.databinding.FollowListBinding
import app.error.ErrorType
import app.eventbus.EventWithArgs
import app.eventbus.EventBus
import app.json.adapters.SeeAllCreatorsResponse
import app.listeners.SpacingItemDecoration
import app.model.EventType2
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.UserListAdapter
import com.elsator.android.views.widgets.UIComponentErrorStates

class FollowersFragment : BaseFragment(), FollowPresenter.Listener {
    lateinit var binding: FollowListBinding
    private val followList: MutableList<Any> = ArrayList()
    var type = ""
    var adapter: UserListAdapter? = null
    var userId = 0
    var viewModel: FollowViewModel? = null
    /**
     * True at start and again after the view is destroyed, so the next onResume loads page 1 once
     * for the new view.
     */
    private var needsRefresh = true
    /**
     * Keeps the EventBus subscription to one per fragment instance, since onViewCreated runs again
     * each time the view is recreated.
     */
    private var eventsObserved = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FollowListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests are disposed only when the fragment itself is destroyed, not with its view.
        viewModel?.clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // setupAdapter attaches a scroll listener for each new view, so the old ones are dropped
        // here.
        binding.recyclerView?.clearOnScrollListeners()
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            viewModel?.fetchFollowers(userId, 1, type)
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory gets this fragment, which FollowViewModel casts to its listener.
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this))[FollowViewModel::class.java]
        // The model outlives a rotation; its results come to this fragment, not the one that made it.
        viewModel?.listener = this
        binding.errorStates?.visibility = View.GONE

        if (arguments != null && arguments?.containsKey("type") == true) {
            // Type stays empty when the argument is missing.
            type = arguments?.getString("type")!!
        }

        if (arguments != null && arguments?.containsKey("user_id") == true) {
            // A missing value gives -1; isCurrentUser is only ever set to true here, never
            // cleared.
            userId = arguments?.getInt("user_id", -1) ?: -1
            if (user != null && userId == user?.id) {
                isCurrentUser = true
            }
        }
        // The index argument is read but not used
        if (arguments != null && arguments?.containsKey("index") == true) arguments?.getInt("index", -1)
        // Only the secondary button retries, and it reloads page 1.
        binding.errorStates?.setListener(object : UIComponentErrorStates.Listener {
            override fun onPrimaryButtonClicked() {}
            override fun onSecondaryButtonClicked() {
                viewModel?.fetchFollowers(userId, 1, type)
            }
        })
        setupAdapter()
        binding.fab?.setOnClickListener { scrollToTop() }

        binding.swipeRefresh?.setOnRefreshListener { viewModel?.fetchFollowers(userId, 1, type) }

        // Redraws every row on any EventWithArgs, including the FOLLOW_UNFOLLOW events this
        // fragment posts, whose user then replaces its row (FollowUpdateCallback). There is no
        // subscription when the cache is null.
        if (!eventsObserved) viewModel?.appSettings?.cache?.let {
            EventBus.observeEvents(EventWithArgs::class.java).subscribe { event ->
                adapter?.notifyDataSetChanged()
                FollowUpdateCallback(this).invoke(event)
            }.apply {
                it.addDisposable(this)
            }
        }
        eventsObserved = true
    }

    /**
     * Each call makes a new adapter with no rows and adds another spacing decoration to the
     * current RecyclerView.
     */
    fun setupAdapter() {
        adapter = UserListAdapter(
            requireActivity(),
            ArrayList(),
            type,
            FollowAdapterListener(this)
        )
        binding.recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        val spacingX = resources.getDimensionPixelSize(R.dimen.spacing_normal)
        val spacingTop = resources.getDimensionPixelSize(R.dimen.spacing_xLarge)
        val spacingBottom = resources.getDimensionPixelSize(R.dimen.width_xxxlarge)
        binding.recyclerView?.addItemDecoration(
            SpacingItemDecoration(0, 0, 0, spacingX, spacingTop, spacingBottom),
        )
        binding.recyclerView?.adapter = adapter
        attachScrollListener(binding.recyclerView)
    }

    override fun onFollowersLoaded(response: SeeAllCreatorsResponse) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        // A pulled refresh brings page 1 again, which replaces the rows listed so far.
        if (binding.swipeRefresh?.isRefreshing == true) adapter?.reset()
        binding.swipeRefresh?.isRefreshing = false
        binding.errorStates?.visibility = View.GONE
        // A non-empty page is appended; an empty one shows the empty state only if no rows are
        // listed yet, and otherwise the list stays as it is.
        if (response.users != null && !response.users.isEmpty()) {
            if (adapter == null) {
                setupAdapter()
            }
            // The load-more threshold follows the page size, so a page of 20 users sets it to 20;
            // hasMore must be present.
            adapter?.loadMoreThreshold = response.users.size
            adapter?.addPage(response.users as ArrayList<Any>, response.hasMore!!, response.users.size)
        } else if (adapter == null || adapter?.items?.size == 0) {
            binding.errorStates?.visibility = View.VISIBLE
            // Type "following" picks the following title; any other type uses the followers text.
            binding.errorStates?.showError(
                getString(if (type == "following") R.string.no_following_title else R.string.no_followers_body),
                getString(R.string.no_follow_description),
                "",
                ErrorType.NO_CONTENT
            )
        }
    }

    override fun onFollowersError(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        binding.swipeRefresh?.isRefreshing = false
        // With rows on screen, an error only hides the progress bar and stops the refresh, leaving
        // the list shown.
        if (adapter == null || adapter?.items?.size == 0) {
            binding.errorStates?.visibility = View.VISIBLE
            // Only CONNECTION_OFF gets the fixed connection texts; any other code shows the given
            // message with an empty title.
            if (code == ErrorType.CONNECTION_OFF.code) {
                binding.errorStates?.showError(
                    getString(R.string.error_connection),
                    getString(R.string.error_no_connection),
                    getString(R.string.error_try_again), ErrorType.CONNECTION_OFF
                )
            } else {
                binding.errorStates?.showError(
                    "",
                    message,
                    getString(R.string.error_try_again), ErrorType.NO_CONTENT
                )
            }
        }
    }

    override fun onFollowUnfollowSuccess(user: User, type: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        // The row is updated through the event this fragment observes in onViewCreated, not here.
        EventBus.post(EventWithArgs(EventType2.FOLLOW_UNFOLLOW, user, type))
    }

    override fun onFollowUnfollowError(code: Int, message: String, user: User, type: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        // A failure posts the same event with an extra "failure" argument, so observers can tell
        // it from a success.
        EventBus.post(EventWithArgs(EventType2.FOLLOW_UNFOLLOW, user, type, "failure"))
    }
}
