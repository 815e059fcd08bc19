/*
 * Epoxy controller that builds one chip model per ChipsUiModel. A click on a chip passes that
 * chip's list position and its homeDataItem to the listener given in the constructor.
 */
package com.elsator.android.home

import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.data.model.HomeDataItem
import app.home.chips.ChipEpoxyModel
import app.home.chips.ChipsUiModel

class ChipsAdapter(
    private val onClickListener: (Int, HomeDataItem) -> Unit
) : TypedEpoxyController<List<ChipsUiModel>>() {

    override fun buildModels(data: List<ChipsUiModel>) {
        if (data.isNotEmpty()) {
            for ((index, chip) in data.withIndex()) {
                add(ChipEpoxyModel(chip) {
                    // The index is captured when the models are built, so it follows the order of
                    // the list passed to setData.
                    onClickListener.invoke(index, chip.homeDataItem)
                })
            }
        }
    }
}
