/*
 * Shows popular shows in a two-column grid. On view creation it reads the source_screen and
 * source_section arguments, gets a ShowPresenter through ViewModelProvider, asks it to load all
 * shows and logs a screen-view event. Results come back through the ShowsResponseListener
 * callbacks: onShowsLoaded sets the toolbar title and fills the grid, and onLoadError swaps the
 * progress bar for an error panel whose retry goes through ErrorRetryListener. The two source
 * fields are the shared state passed into every analytics event and into each ShowDetailFragment
 * opened from a card.
 */
package app.show

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.databinding.PopularShowsBinding
import app.error.ErrorType
import app.listeners.ShowCardAdapter
import app.listeners.ViewClickListener
import app.tracking.AnalyticsLogger
import app.ui.GridSpacingItemDecoration
import com.elsator.android.R
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class PopularShowsFragment : ContentFragment(), ShowsApiRequest.ShowsResponseListener {

    /**
     * Public so ErrorRetryListener can reach the error panel. It is assigned in onCreateView, so
     * reading it before then throws.
     */
    lateinit var binding: PopularShowsBinding
    /**
     * Null until onViewCreated. It is public because ErrorRetryListener calls it to retry.
     */
    var viewModel: ShowPresenter? = null
    private var sourceScreen: String? = null
    private var sourceSection: String? = null

    private var adapter: ShowCardAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PopularShowsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The containsKey guards leave a field null when its argument is absent. The null is still
        // sent as an event parameter and passed to the detail screen.
        if (arguments?.containsKey("source_screen") == true)
            sourceScreen = arguments?.getString("source_screen")
        if (arguments?.containsKey("source_section") == true)
            sourceSection = arguments?.getString("source_section")

        // ViewModelProvider scoped to this fragment returns the same ShowPresenter on later calls
        // from the same fragment, so a recreated view reuses it. Loading restarts on every
        // onViewCreated.
        viewModel = ViewModelProvider(
            this,
            ContainerViewModelFactory(this)
        ).get(ShowPresenter::class.java)

        viewModel?.loadAllShows()

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener(
            ViewClickListener(this, 29)
        )

        val event = AnalyticsLogger.newEvent("show")
        event.putParam("status", "popular_shows_screen_viewed")
        event.putParam("source_screen", sourceScreen)
        event.putParam("source_section", sourceSection)
        event.log()

        binding.errorStates?.setListener(ErrorRetryListener(this))
    }

    override fun onShowsLoaded(response: ShowApiResponse) {

        // Results can arrive after the fragment is detached or while its activity is finishing.
        // activity is checked for null first, so requireActivity() cannot throw here.
        if (!isAdded || activity == null || requireActivity().isFinishing) return

        binding.progressBar.visibility = View.GONE

        binding.toolbar.title = response.title

        // response.shows must be non-null, since it is forced with !!. Each tap logs a click event
        // and then opens ShowDetailFragment with the same source values.
        adapter = ShowCardAdapter(
            requireContext(),
            response.shows!!
        ) { position, show ->

            val event = AnalyticsLogger.newEvent("show")
            event.putParam("status", "popular_show_clicked")
            event.putParam("show_slug", show.slug)
            event.putParam("show_id", show.id)
            event.putParam("source_screen", sourceScreen)
            event.putParam("source_section", sourceSection)
            event.log()

            val fragment = ShowDetailFragment.newInstance(
                show,
                sourceScreen,
                sourceSection,
                null
            )
            addFragmentToMain(fragment, ShowDetailFragment.TAG)
        }

        // Two columns. The spacing decoration below is given the same span count, 2.
        val layoutManager = WrapContentGridLayoutManager(requireContext(), 2)

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            addItemDecoration(
                GridSpacingItemDecoration(
                    null,
                    2,
                    resources.getDimensionPixelSize(R.dimen._16dp),
                    true
                )
            )
            // Inside apply, a bare adapter would refer to the RecyclerView's own property, so the
            // fragment's field is named through the qualified this.
            adapter = this@PopularShowsFragment.adapter
        }
    }

    override fun onLoadError(code: Int, message: String) {
        if (!isAdded || activity == null || requireActivity().isFinishing) return

        binding.progressBar.visibility = View.GONE
        binding.errorStates.visibility = View.VISIBLE

        // Only the CONNECTION_OFF code gets the fixed no-internet text. Any other code shows the
        // server message with an empty title and the NO_CONTENT type, which keeps the type handed
        // to ErrorRetryListener non-null.
        if ( code == ErrorType.CONNECTION_OFF.code) {
            binding.errorStates.showError(
                getString(R.string.no_internet_title),
                getString(R.string.no_internet_message),
                getString(R.string.try_again),
                ErrorType.CONNECTION_OFF
            )
        } else {
            binding.errorStates.showError(
                "",
                message,
                getString(R.string.try_again),
                ErrorType.NO_CONTENT
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This runs from onDestroy, not onDestroyView, so it happens when the fragment itself is
        // destroyed rather than each time its view is torn down.
        viewModel?.clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
