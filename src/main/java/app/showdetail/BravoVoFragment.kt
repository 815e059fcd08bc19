/*
 * Shows one category's shows as a horizontal list, with the category title in the toolbar, and
 * opens a show's detail screen when an item is tapped. The category and two source labels arrive
 * in the arguments bundle that newInstance builds. onViewCreated pushes the category into
 * BravoVoViewModel's state flow, and a collector tied to the view lifecycle renders each state. A
 * tap logs an analytics event, then navigates only once the state holds a category.
 */
package app.showdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.billing.ContentFragment
import app.databinding.FragmentBravoVoBinding
import app.listeners.SpacingItemDecoration
import app.show.ShowDetailFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.shows.models.CategoryUiModel
import com.elsator.android.shows.ui.ShowsListAdapter
import com.elsator.android.utils.WrapContentLinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BravoVoFragment : ContentFragment() {

    companion object BravoVoFragmentFactory {
        /**
         * The source section may be null; it is stored as null and read back as an empty string in
         * onViewCreated.
         */
        fun newInstance(category: CategoryUiModel, sourceScreen: String, sourceSection: String?) =
            BravoVoFragment().apply {
                Bundle().apply {
                    putParcelable("category", category)
                    putString("source_screen", sourceScreen)
                    putString("source_section", sourceSection)
                }.also {
                    arguments = it
                }
            }
    }

    private lateinit var binding: FragmentBravoVoBinding

    /**
     * Scoped to this fragment, so the state outlives configuration changes but is reset from the
     * arguments each time the view is created, when a category is present.
     */
    private val viewModel by viewModels<BravoVoViewModel>()

    private lateinit var showsAdapter: ShowsListAdapter

    lateinit var sourceScreen: String
    lateinit var sourceSection: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_bravo_vo, container, false)
        binding = FragmentBravoVoBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a category argument the state stays LoadingState, which the collector ignores,
        // leaving an empty list and no title.
        arguments?.getParcelable<CategoryUiModel>("category")?.let {
            viewModel.mutableState.value = BravoVoState.Shows(it)
        }

        sourceScreen = arguments?.getString("source_screen") ?: ""
        sourceSection = arguments?.getString("source_section") ?: ""

        // The callback gets the tapped item's position and model; the source screen with a _list
        // suffix is used both in the event and for the detail screen.
        showsAdapter = ShowsListAdapter { index, show ->

            val event = AnalyticsLogger.newEvent("show")
            event.putParam("status", "show_clicked")
            event.putParam("show_slug", show.show.slug)
            event.putParam("source_screen", "${sourceScreen}_list")
            event.putParam("source_section", sourceSection)
            event.putParam("section_slug", show.show.slug)
            event.putParam("index", index)
            event.log()

            // The state is read at tap time, so a tap before a category is set only logs the
            // event.
            val state = viewModel.state.value
            if (state is BravoVoState.Shows) {
                addFragmentToMain(
                    ShowDetailFragment.newInstance(
                        show.show,
                        "${sourceScreen}_list",
                        "category_show_list",
                        state.category.category
                    ), "e"
                )
            }
        }

        binding.recyclerView.adapter = showsAdapter.adapter

        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(
            requireContext(), RecyclerView.HORIZONTAL, 6
        )

        val itemHorizontalSpace = resources.getDimension(R.dimen.dp12).toInt()
        val itemVerticalSpace = resources.getDimension(R.dimen.dp20).toInt()

        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                itemHorizontalSpace,
                itemVerticalSpace,
                itemHorizontalSpace,
                0,
                0,
                0
            )
        )

        // StateFlow hands its current value to a new collector, so the category set above renders
        // at once; launching in the view lifecycle scope stops collection when the view is
        // destroyed, so binding is not touched afterwards.
        viewModel.state.onEach {
            when (it) {
                is BravoVoState.LoadingState -> {

                }

                is BravoVoState.Shows -> {
                    binding.toolbar.title = it.category.title
                    showsAdapter.setData(it)

                }

                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }
}
