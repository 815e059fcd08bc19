package app.newrelease.filter

import android.view.View
import androidx.fragment.app.Fragment
import com.elsator.android.views.mivaVik.MivaVikInnerTabFragment

// 0 dismisses the sheet, 1 clears every selection, anything else applies the filters
class NewReleaseFilterClickListener(
    private val fragment: NewReleaseFilterSheet,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (index == 0) {
            fragment.dismiss()
        } else if (index == 1) {
            // Clearing runs only while something is selected.
            val currentState = fragment.viewmodel.filterState.value
            if (currentState?.filterSelected == true) {
                val updatedFilters = (currentState.filters ?: emptyList())
                    .map { it.copy(isSelected = false) }.toMutableList()

                // The new state is copied from errorMessage, not filterState; if errorMessage is
                // null, filterState becomes null.
                fragment.viewmodel.filterState.value = fragment.viewmodel.filterState.value?.copy(
                    filters = updatedFilters,
                    filterSelected = false,
                    allFiltersToggled = true,
                    selectedFilterCount = 0
                )
            }
        } else {
            // The parent must be a MivaVikInnerTabFragment; any other parent, or none, makes the
            // cast throw.
            val parent: Fragment? = fragment.parentFragment
            (parent as MivaVikInnerTabFragment).applyFilters()
        }
    }
}
