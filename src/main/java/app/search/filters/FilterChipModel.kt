/*
 * An Epoxy model that draws one search filter as a chip, showing its title and selection state and
 * passing clicks to the supplied callback.
 */
package app.search.filters

import app.search.SearchFilter
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.home.chips.ChipView

/**
 * The Epoxy id is data.hashCode(), so filters whose hashes are equal get the same id.
 */
class FilterChipModel(
    val data: SearchFilter,
    val onClickListener: () -> Unit,
) : EpoxyModel<ChipView>(data.hashCode().toLong()) {

    override fun getDefaultLayout(): Int {
        return R.layout.layout_chip_item
    }

    override fun bind(view: ChipView) {
        val title = data.title
        val isSelected = data.isSelected
        view.binding.chipText.text = title
        view.binding.chipText.isSelected = isSelected
        view.setOnClickListener { onClickListener() }
    }
}
