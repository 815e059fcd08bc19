/*
 * Epoxy controller that maps each ExpertsState to models. Error, no-network and loading each add a
 * single model built from the state's hash code. Chat experts add one model per expert, and a tap
 * passes the expert's index and model to clickListener. Idle adds nothing.
 */
package com.elsator.android.ixteren.ui

import app.uimodels.ExpertUiModel
import chatexperts.ChatExpertModel
import com.airbnb.epoxy.TypedEpoxyController
import commonmodels.ErrorModel
import app.sectionheader.SectionHeaderModel
import app.emptystate.EmptySavedLikedModel
import app.ixteren.ExpertsState

class IxteRenAdapter(
    private val clickListener: (Int, ExpertUiModel) -> Unit
) : TypedEpoxyController<ExpertsState>() {
    override fun buildModels(data: ExpertsState) {
        when (data) {
            is ExpertsState.Error -> {
                add(ErrorModel(data.hashCode()))
            }
            is ExpertsState.ChatExperts -> {
                for ((index, expert) in data.chatExpertUiModels.withIndex()) {
                    add(ChatExpertModel(expert) {
                        // The index comes from the order of chatExpertUiModels when the models are
                        // built.
                        this@IxteRenAdapter.clickListener.invoke(index, expert)
                    })
                }
            }
            is ExpertsState.NoNetwork -> {
                add(EmptySavedLikedModel(data.hashCode()))
            }

            // Builds no models, so the list shows empty while idle.
            ExpertsState.Idle -> {
            }

            is ExpertsState.Loading -> {
                add(SectionHeaderModel(data.hashCode()))
            }
        }
    }
}
