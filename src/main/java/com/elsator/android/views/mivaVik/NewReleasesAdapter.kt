/*
 * An Epoxy controller that turns a MivaVikUiState into list models laid out on a three-span grid.
 * Release items take one span, while section titles and the load-more placeholder take all three.
 * Loading, Empty and any other state produce no models. Tapping a release passes its list index
 * and item to the constructor's callback.
 */
package com.elsator.android.views.mivaVik

import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.views.mivaVik.ui.NewReleaseListItem
import com.elsator.android.views.mivaVik.ui.NewReleaseModel
import com.elsator.android.views.mivaVik.ui.NewReleaseTitleModel
import app.loadmore.LoadMoreModel

class NewReleasesAdapter(
    private val clickListener: (position: Int, item: NewReleaseListItem.NewRelease) -> Unit
) : TypedEpoxyController<MivaVikUiState>() {

    public override fun buildModels(data: MivaVikUiState) {
        // Returning before adding anything leaves the list empty for these states.
        if (data == MivaVikUiState.Loading || data == MivaVikUiState.Empty) return
        when (data) {
            is MivaVikUiState.NewReleases -> data.newReleases.forEachIndexed { index, item ->
                if (item is NewReleaseListItem.NewRelease) {
                    NewReleaseModel(item) {
                        // index counts every entry in newReleases, including titles and
                        // placeholders, not only releases.
                        clickListener.invoke(index, item)
                    }.apply {
                        spanSizeOverride { _, _, _ -> 1 }
                        add(this)
                    }
                } else if (item is NewReleaseListItem.NewReleaseTitle) {
                    // Only a title at index 0 is flagged as first.
                    NewReleaseTitleModel(item, index == 0).apply {
                        spanSizeOverride { _, _, _ -> 3 }
                        add(this)
                    }
                } else if (item == NewReleaseListItem.NewReleasePlaceholder) {
                    // For an Int, hashCode() equals the value, so the model id is the item's list
                    // position.
                    LoadMoreModel(index.hashCode()).apply {
                        spanSizeOverride { _, _, _ -> 3 }
                        add(this)
                    }
                }
            }

            else -> {}
        }
    }
}
