package app.search

import app.databinding.SearchResultBinding
import com.elsator.android.data.model.Show
import com.elsator.android.views.commonAdapter.BaseListAdapter

/**
 * The click callback receives an Int along with the tapped Show (the search result row it holds).
 */
class FilterViewHolder(viewBinding: SearchResultBinding, val onClickListener: (Int, Show) -> Unit) :
    BaseListAdapter.BindingViewHolder(viewBinding) {
    companion object {
        const val viewType = 0
    }

    val binding3 = viewBinding
}
