/*
 * Builds the Epoxy list for a BravoVoState. Each show in a Shows state becomes one
 * SheetCallbackHolder model, and a LoadingState adds no models.
 */
package com.elsator.android.shows.ui

import app.showdetail.BravoVoState
import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.shows.ShowUiModel
import com.elsator.android.shows.models.CategoryUiModel
import app.sheet.SheetCallbackHolder

class ShowsListAdapter (private val clickListener: (position: Int, show: ShowUiModel) -> Unit) :
    TypedEpoxyController<BravoVoState>() {
    override fun buildModels(data: BravoVoState) {
        when(data) {
            is BravoVoState.Shows -> {
                val categoryUIModel: CategoryUiModel = data.category
                val bravoVo: List<ShowUiModel> = categoryUIModel.shows
                // Each row is copied with showDivider true except the last. For example, with
                // three shows, indices 0 and 1 get true and index 2 gets false.
                bravoVo.forEachIndexed { index, show ->
                    show.copy(showDivider = if (index == bravoVo.size - 1) false else true).also {
                        // The callback passes the row's position and the original show, not the
                        // copy with the adjusted divider flag.
                        SheetCallbackHolder(it, callback = {
                            clickListener.invoke(index, show)
                        }).also {
                            add(it)
                        }
                    }

                }
            }
            is BravoVoState.LoadingState -> {

            }
        }
    }

}
