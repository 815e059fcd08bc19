/*
 * States published by ShowActionViewModel: loading, loaded show details with an optional type, an
 * error code and message, or a follow change for one show.
 */
package app.showdetail

import app.json.adapters.ShowDetailsResponse
import com.elsator.android.data.model.Show

sealed class ShowActionState {
    object LoadingState : ShowActionState()
    data class SuccessState(val show: ShowDetailsResponse, val type: String?) :
        ShowActionState()

    data class ErrorState(val code: Int, val message: String?) : ShowActionState()
    data class ShowFollowUpdate(val show: Show) : ShowActionState()
}
