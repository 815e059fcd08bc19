package app.search

import app.databinding.SearchResultBinding
import com.elsator.android.views.commonAdapter.BaseListAdapter

/**
 * The click callback receives an Int along with the tapped SearchFilter.
 */
class FilterViewHolder(viewBinding: SearchResultBinding, val onClickListener: (Int, SearchFilter) -> Unit) :
    BaseListAdapter.BindingViewHolder(viewBinding) {
    companion object {
        const val viewType = 0
    }

    val binding3 = viewBinding
}
