/*
 * Epoxy model that shows one chip with the data's title and runs the given callback when the chip
 * is tapped.
 */
package app.home.chips

import app.home.model.Chip
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.home.chips.ChipView

class ChipEpoxyModel(val data: ChipsUiModel, val onClickListener: () -> Unit): EpoxyModel<ChipView>(data.id) {
    override fun bind(view: ChipView) {
        val chipData = Chip(data.title, false)
        view.bind(chipData)
        // The listener is set again on every bind, so a recycled view gets this model's callback.
        view.setOnClickListener { onClickListener() }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_chip
    }
}
