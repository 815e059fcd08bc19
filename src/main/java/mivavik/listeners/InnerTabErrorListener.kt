/*
 * Retries the first page of the current tab after the error view reports a failure. It hides the
 * error layout and shows loading. It then reloads using only the filters marked selected in the
 * applied filter state, or an empty list when that state is missing. A null error type does
 * nothing.
 */
package mivavik.listeners

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.mivaVik.MivaVikInnerTabFragment
import com.elsator.android.views.widgets.UIComponentErrorStates

class InnerTabErrorListener(val fragment: MivaVikInnerTabFragment) : UIComponentErrorStates.ErrorStateListener {
    override fun onError(errorType: ErrorType?) {
        errorType?.let {
            fragment.binding.apply {
                this.errorLayout?.visibility = View.GONE
            }
            fragment.setLoading(true)

            fragment.apply {
                fragment.viewModel?.apply {

                    fragment.apply {
                        val slug = fragment.tab?.slug
                        loadSeries(
                            page = 1,
                            categorySlug = slug,
                            selectedFilters = fragment.viewModel?.appliedFilterState?.value?.filters?.filter { it.isSelected } ?: emptyList()
                        )

                    }
                }
            }
        }
    }
}
