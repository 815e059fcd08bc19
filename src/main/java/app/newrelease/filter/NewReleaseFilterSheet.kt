package app.newrelease.filter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.databinding.LinearTextBinding
import app.databinding.NewReleaseFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.R
import com.elsator.android.newreleases.NewReleaseFiltersAdapter
import com.elsator.android.views.mivaVik.MivaVikViewModel
import kotlinx.coroutines.launch

/**
 * Bottom sheet for editing the new-release filters held in the parent's MivaVikViewModel.
 * Changes are live in the view model, and closing the sheet reverts them to the last response.
 */
class NewReleaseFilterSheet : BottomSheetDialogFragment() {

    lateinit var binding: NewReleaseFilterBinding
    lateinit var viewmodel: MivaVikViewModel
    lateinit var adapter: NewReleaseFiltersAdapter
    var sortState: LinearTextBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetFormDialog)
    }

    /**
     * The show listener pins the apply bar under the sheet every time the dialog is shown, not
     * only the first time.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        setOnShowListener(NewReleaseFilterSheetShowListener(this@NewReleaseFilterSheet))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.new_release_filter, container, false)
        binding = NewReleaseFilterBinding.bind(view)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drop unsaved changes by restoring the filters from the last response
        viewmodel.filterState.value = viewmodel.appliedFilterState.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the parent fragment so the sheet and its parent share one view model. The
        // parent must be a ContentFragment, or the cast throws.
        viewmodel = ViewModelProvider(
            requireParentFragment(),
            ContainerViewModelFactory(parentFragment as ContentFragment)
        )[MivaVikViewModel::class.java]

        // Collection starts only at RESUMED, which comes after onViewCreated has assigned adapter
        // below. It stops on pause and restarts on every resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launchFilterStateCollection(this@NewReleaseFilterSheet)
            }
        }

        // 0 closes the sheet and 1 ("All") clears every selection.
        binding.ivClose.setOnClickListener(NewReleaseFilterClickListener(this, 0))
        binding.allFilterView.setOnClickListener(NewReleaseFilterClickListener(this, 1))
        binding.filterView.setOnClickListener { dismiss() }

        // A tap on a filter toggles the filter at its position.
        adapter = NewReleaseFiltersAdapter(ToggleFilterLambda(this))
        binding.rcvFilters.layoutManager = LinearLayoutManager(context)
        binding.rcvFilters.adapter = adapter.adapter
        // Item animations are off, so each resubmitted filter list is drawn without them.
        binding.rcvFilters.itemAnimator = null
    }

}
