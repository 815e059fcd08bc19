/*
 * Declares the four callbacks through which request results reach the creators screen; the
 * presenter keeps the listener it is built with, and the callbacks call that listener.
 */
package app.creators

import app.billing.AppSettings
import app.json.adapters.SeeAllCreatorsResponse
import com.elsator.android.data.model.User

class CreatorsPresenter(val listener: CreatorsListener) : AppSettings() {

    interface CreatorsListener {
        fun onCreatorsLoaded(response: SeeAllCreatorsResponse)
        fun onUserUpdated(response: User)
        fun onUserActionFailed(errorCode: Int, errorMessage: String)
        fun onLoadFailed(errorCode: Int, errorMessage: String)
    }
}
