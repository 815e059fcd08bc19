/*
 * Shows a two-column grid of creators for one category and fills it page by page. onViewCreated
 * gets the view model, makes this fragment its listener and builds the adapter; onResume requests
 * page one once per view, and results come back through the listener methods here. While more
 * pages exist, the adapter's list holds the users followed by two 0 entries used as a loading
 * footer. Failures show the error view only while that list is empty, and its retry goes through
 * CategoryErrorListener.
 */
package app.creators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.databinding.CreatorsListFragmentBinding
import app.error.ErrorType
import app.executor.CallbackDispatcher
import app.json.adapters.SeeAllCreatorsResponse
import app.listeners.UserAdapter
import app.listeners.ViewClickListener
import app.tracking.AnalyticsLogger
import app.ui.GridSpacingItemDecoration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.User
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class CreatorsFragment : BaseFragment(), CreatorsPresenter.CreatorsListener {

    /**
     * Set in onViewCreated; the listeners and callbacks reach the model through this field and
     * skip their work while it is null.
     */
    var viewModel: CreatorsViewModel? = null
    /**
     * Read from the "category" argument; when it is null, loads send a null slug, which the view
     * model treats as no category filter.
     */
    var category: Category? = null
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: CreatorsListFragmentBinding
    /**
     * Collects the users of every loaded page; the grid shows the adapter's own list instead.
     */
    val items = ArrayList<Any>()
    /**
     * Replaced with a new, empty adapter by each call to setupRecyclerView.
     */
    var adapter: UserAdapter? = null
    /**
     * Stays true until onResume logs the screen event and loads page one; onDestroyView sets it
     * back, so a recreated view does both again.
     */
    var shouldTrackView = true
    /** The section the list was last scrolled to, logged by the back-to-top button. */
    var sectionIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.creators_list_fragment, container, false)
        // missingId names the view looked up last, so a failed lookup reports that view's resource
        // name; for example, the fab's name when only the fab is absent.
        var missingId = R.id.progress_bar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
        if (progressBar != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                missingId = R.id.fab
                val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fab)
                if (fab != null) {
                    missingId = R.id.error_states
                    val errorStates = ViewBindings.findChildViewById<UIComponentErrorStates>(view, R.id.error_states)
                    if (errorStates != null) {
                        missingId = R.id.swipe_refresh
                        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh)
                        if (swipeRefresh != null) {
                            // The layout's root must be a FrameLayout, or this cast throws.
                            binding = CreatorsListFragmentBinding(view as FrameLayout, progressBar, recyclerView, fab, errorStates, swipeRefresh)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory is given this fragment, and the model casts it to CreatorsListener when the
        // model is first created.
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this)).get(CreatorsViewModel::class.java)
        // The model outlives a rotation; its results come to this fragment, not the one that made it.
        viewModel?.listener = this

        if (arguments != null && arguments!!.containsKey("category")) {
            category = arguments?.getParcelable("category")
        }
        binding.errorStates.setListener(CategoryErrorListener(this))

        // Builds the adapter before any page arrives, so onCreatorsLoaded normally finds it
        // already set.
        setupRecyclerView()
        binding.fab.setOnClickListener(ViewClickListener(this, 20))
        binding.swipeRefresh.setOnRefreshListener(CallbackDispatcher(this, 28))
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume after the view is created logs and loads; later resumes leave the
        // list as it is.
        if (shouldTrackView) {
            val event = AnalyticsLogger.newEvent("see_all_creators_category_screen_viewed")
            event.putParam("category_title", category?.title)
            event.putParam("category_id", category?.id)
            event.putParam("category_slug", category?.slug)
            event.log()
            viewModel?.loadCreators(1, category?.slug)
            shouldTrackView = false
        }
    }

    /**
     * Appends a page of users to the grid. Example: with 10 users and the two-zero footer listed
     * (12 entries), a page of 10 with hasMore true removes the footer and reports 2 removed at 10.
     * It then adds the users and a new footer and reports 12 inserted at 10. That leaves 22
     * entries and pageNo one higher.
     */
    override fun onCreatorsLoaded(response: SeeAllCreatorsResponse) {
        binding.progressBar.visibility = View.GONE
        binding.errorStates.visibility = View.GONE

        val responseItems = response.users

        // For an empty or missing page, the no-creators error appears only when the adapter holds
        // nothing; with earlier pages listed, nothing changes beyond hiding the spinner and the
        // error view.
        if (responseItems != null && responseItems.isNotEmpty()) {
            items.addAll(response.users!!)
            if (adapter == null) {
                setupRecyclerView()
            }
            // The prefetch distance follows the size of the latest page.
            adapter?.prefetchDistance = response.users!!.size
            val currentAdapter = adapter
            if (currentAdapter != null) {
                val newItems = response.users!!
                // hasMore must be set whenever users are returned, or this throws.
                val hasMore = response.hasMore!!
                val adapterItems = currentAdapter.items
                val size = adapterItems.size
                // Two 0 entries act as the loading footer of the grid
                if (adapterItems.contains(0)) {
                    adapterItems.remove(0)
                    adapterItems.remove(0)
                    // size still holds the count from before the removal, so the difference is the
                    // number of footer entries just removed.
                    currentAdapter.notifyItemRangeRemoved(adapterItems.size, size - adapterItems.size)
                }
                val start = adapterItems.size
                adapterItems.addAll(newItems)
                currentAdapter.hasMore = hasMore
                if (hasMore) {
                    // pageNo moves on only while the server reports more pages.
                    currentAdapter.pageNo++
                    adapterItems.add(0)
                    adapterItems.add(0)
                }
                // The removed footer was reported above; the new users and any new footer are
                // reported as inserted after the old users.
                currentAdapter.notifyItemRangeInserted(start, adapterItems.size - start)
            }
        } else if (adapter == null || adapter!!.items.size == 0) {
            binding.errorStates.visibility = View.VISIBLE
            binding.errorStates.showError("", getString(R.string.no_creators_found), getString(R.string.retry_label), ErrorType.NO_CONTENT)
        }
    }

    /**
     * Hides the spinner that UserRatingDialogListener showed, then puts the returned user in
     * place; footer zeros are not User, so they are skipped.
     */
    override fun onUserUpdated(response: User) {
        binding.progressBar.visibility = View.GONE
        val currentAdapter = adapter
        if (currentAdapter != null) {
            val adapterItems = currentAdapter.items
            val size = adapterItems.size
            // Replaces every entry of the same user with the updated one
            for (i in 0 until size) {
                val item = adapterItems[i]
                if (item is User && item.uId == response.uId) {
                    adapterItems[i] = response
                    currentAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun onUserActionFailed(errorCode: Int, errorMessage: String) {
        binding.progressBar.visibility = View.GONE
        showToast(0, errorMessage)
    }

    /**
     * Hides the spinner in every case; the error view appears only when the adapter is missing or
     * empty, so a failed later page leaves the listed users in place.
     */
    override fun onLoadFailed(errorCode: Int, errorMessage: String) {
        binding.progressBar.visibility = View.GONE

        if (adapter == null || adapter!!.items.size == 0) {
            binding.errorStates.visibility = View.VISIBLE
            if (errorCode == ErrorType.CONNECTION_OFF.code) {
                binding.errorStates.showError(getString(R.string.connection_error_title), getString(R.string.connection_error_message), getString(R.string.retry_label), ErrorType.CONNECTION_OFF)
            } else {
                // Any other failure shows the given message under NO_CONTENT, which still gives
                // the retry listener a non-null type.
                binding.errorStates.showError("", errorMessage, getString(R.string.retry_label), ErrorType.NO_CONTENT)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.clearOnScrollListeners()
        shouldTrackView = true
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.clearDisposables()
    }

    fun setupRecyclerView() {
        val activity = requireActivity()
        // Starts with an empty item list; the admin flag comes from user and is false when user is
        // null.
        adapter = UserAdapter(activity, ArrayList<Any>(), user?.isAdmin ?: false, FabVisibilityListener(this@CreatorsFragment))
        binding.recyclerView.layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)
        binding.recyclerView.layoutParams
        // Spacing for two columns comes from the creators_grid_spacing dimension; the !! throws if
        // the fragment has no activity.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(null, 2, this.activity?.resources?.getDimensionPixelSize(R.dimen.creators_grid_spacing)!!, true))
        binding.recyclerView.adapter = adapter
        setExtendedFabListener(binding.recyclerView)
    }
}
