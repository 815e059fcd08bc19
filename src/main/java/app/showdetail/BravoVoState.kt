/*
 * The two states of the category list: waiting, or a loaded category.
 */
package app.showdetail

import com.elsator.android.shows.models.CategoryUiModel

sealed class BravoVoState {
    object LoadingState : BravoVoState()
    data class Shows(val category: CategoryUiModel) : BravoVoState()
}
