/*
 * Shows the notification centre as a paged list. The view is wired up in onViewCreated, and page 1
 * is requested on the first resume. Results return through onSuccess and onError, which add pages
 * or show the empty and error states. Pull-to-refresh, retry and the adapter's page requests all
 * call the presenter's repository2.loadNotifications. A success that arrives while the swipe
 * spinner is still running counts as a refresh and replaces the adapter.
 */
package app.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.databinding.FragmentNotificationCentreBinding
import app.error.ErrorType
import app.listeners.SpacingItemDecoration
import app.tracking.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.data.model.NotificationCentreApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.NotificationAdapter

class NotificationCentreFragment : BaseFragment(), NotificationCentreRepository.Listener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var viewModel: NotificationCentrePresenter? = null
    /**
     * Replaced on every refreshed success; the item and scroll listeners read it through the
     * fragment at call time, so they see the current one.
     */
    var adapter: NotificationAdapter? = null
    /**
     * Makes the view event run once per fragment instance; page 1 is fetched again when the view is recreated.
     */
    private var viewTracked = false

    private val data = ArrayList<Any>()

    /**
     * Set in onCreateView; reading it before then throws, and the listener classes reach the views
     * through it.
     */
    lateinit var binding: FragmentNotificationCentreBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentNotificationCentreBinding.inflate(inflater, container, false)
        .also {
            binding = it
        }
        .root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same presenter is returned for this instance and for the one
        // a rotation recreates, which takes its results from here on.
        viewModel =
            ViewModelProvider(this, ContainerViewModelFactory(this))[NotificationCentrePresenter::class.java]
        viewModel?.viewRef = this

        adapter = NotificationAdapter(requireContext(), NotificationItemListener(this))

        binding.recyclerView?.layoutManager =
            WrapContentLinearLayoutManager(requireActivity())

        // DEFAULT_INDEX fills the first and third spacing arguments; the others come from
        // dimension resources.
        binding.recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                DEFAULT_INDEX,
                resources.getDimensionPixelSize(R.dimen.grid_layout_margin),
                DEFAULT_INDEX,
                resources.getDimensionPixelSize(R.dimen.grid_layout_margin),
                resources.getDimensionPixelSize(R.dimen.grid_layout_bottom_margin),
                resources.getDimensionPixelSize(R.dimen.grid_layout_margin),
            ),
        )

        binding.recyclerView?.adapter = adapter
        binding.errorStates?.setListener(ErrorStateListener(this@NotificationCentreFragment))
        binding.toolbar?.setNavigationIcon(R.drawable.ic_arrow_left_black_24dp)
        binding.toolbar?.setNavigationOnClickListener(NavClickListener(this@NotificationCentreFragment, 0))

        binding.fab?.setOnClickListener(NavClickListener(this@NotificationCentreFragment, 1))
        // A refresh restarts at page 1; the spinner that the gesture leaves running is what
        // onSuccess reads as a refresh.
        binding.swipeRefresh?.setOnRefreshListener { viewModel?.repository2?.loadNotifications(1, true) }
        if (viewTracked) {
            viewModel?.repository2?.loadNotifications(1)
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume only, this logs the view event once and loads page 1; later resumes
        // leave the list as it is.
        if (!viewTracked) {
            AnalyticsLogger.newEvent("notification_centre_viewed").log()
            viewTracked = true
            viewModel?.repository2?.loadNotifications(1)
        }
    }

    override fun onSuccess(response: NotificationCentreApiResponse) {
        // Responses can arrive after the fragment has been detached, and requireContext and
        // getString would then throw.
        if (!isAdded || activity == null) {
            return
        }

        // Read before the spinner is cleared below; otherwise no success would ever be seen as a
        // refresh.
        val refreshed = binding.swipeRefresh?.isRefreshing == true
        binding.swipeRefresh?.isRefreshing = false
        binding.progressBar?.visibility = View.GONE
        binding.errorStates?.visibility = View.GONE

        if (refreshed) {
            // A new adapter drops the old pages, so the refreshed page 1 starts the list instead
            // of being added after them.
            adapter = NotificationAdapter(requireContext(), NotificationItemListener(this))
            binding.recyclerView?.adapter = adapter
        }

        if (response.items.isNullOrEmpty()) {
            // An empty page after earlier ones keeps the list, and only an adapter with no items
            // gets the empty state. With a null adapter this check is false.
            if (adapter?.items?.size == 0) {
                binding.errorStates?.showEmptyState(
                    getString(R.string.emptyStateTitle),
                    getString(R.string.message_notification_centre_is_empty),
                    "",
                )
                binding.errorStates?.visibility = View.VISIBLE
            }
            return
        }

        response.items?.let {
            adapter?.addPage(
                it as ArrayList<Any>,
                response.hasMore,
                response.items?.size ?: 0,
            )
        }
    }

    override fun onError(
        code: Int,
        message: String,
    ) {
        // Check if fragment is still in valid state before updating UI
        if (activity == null || activity?.isFinishing == true || !isAdded) {
            return
        }

        binding.progressBar?.visibility = View.GONE
        binding.swipeRefresh?.isRefreshing = false

        // With items already shown, an error only stops the spinners; the error view with its
        // retry button appears only for an empty or missing adapter.
        if (adapter == null || adapter?.items?.size == 0) {
            binding.errorStates?.visibility = View.VISIBLE

            // A lost connection gets fixed connection strings, and any other code shows the given
            // message under NO_CONTENT. Either retry reloads page 1 through ErrorStateListener.
            if (code == ErrorType.CONNECTION_OFF.code) {
                binding.errorStates?.showError(
                    getString(R.string.connectionErrorStatesTitle),
                    getString(R.string.connectionErrorStatesMessage),
                    getString(R.string.label_retry),
                    ErrorType.CONNECTION_OFF,
                )
            } else {
                binding.errorStates?.showError("", message, getString(R.string.label_retry), ErrorType.NO_CONTENT)
            }
        }
    }
}
