/*
 * Displays the library list and reloads it on every resume. onViewCreated wires the list to a
 * MyLibraryAdapter built with a ControllerCallback, adds spacing and a RefreshListener, then
 * collects the view model's state for as long as the view lives.
 */
package app.library

import app.R
import app.billing.BaseFragment
import app.databinding.FragmentLibraryBinding
import app.listeners.SpacingItemDecoration
import app.showdetail.CoroutineDispatchers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.mylibrary.row.MyLibraryAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MyLibraryFragment : BaseFragment() {
    /**
     * Set in onCreateView; any read before that throws.
     */
    lateinit var binding: FragmentLibraryBinding

    lateinit var adapter: MyLibraryAdapter

    val viewModel: FavoritesViewModel by viewModels()

    val sectionName = "library"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Uses the view model's scope, so the load outlives a pause; each resume starts another
        // load even if one is still running.
        viewModel.viewModelScope.launch(CoroutineDispatchers.io) {
            viewModel.loadLibrary()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        adapter = MyLibraryAdapter(ControllerCallback(this@MyLibraryFragment))
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.list.adapter = adapter.getAdapter()
        val spacing = resources.getDimensionPixelSize(R.dimen.margin_medium)
        // Only the fourth and fifth values are nonzero, e.g. 16 and 32 px when margin_medium is
        // 16.
        binding.list.addItemDecoration(
            SpacingItemDecoration(0, 0, 0, spacing, spacing * 2, 0)
        )
        binding.refresh.setOnRefreshListener(RefreshListener(this))
        // Each emitted state goes to a new DataCollector; collection stops when the view is
        // destroyed.
        viewModel.state
            .onEach { DataCollector(this).apply { collectedValue = it }.collect() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
