/*
 * Holds the listener that receives the config and save results, on top of BaseRepository, whose
 * apiService, disposables and language the activity uses; ModuleListener declares the four result
 * callbacks.
 */
package com.elsator.android.views.editProfile

import app.json.adapters.UserResponse
import com.elsator.android.data.model.Config
import app.billing.BaseRepository

class EditProfileModule(val iModuleListener: ModuleListener) : BaseRepository() {
    /** The activity's listener under the name the save callback uses. */
    val listener: ModuleListener get() = iModuleListener


    interface ModuleListener {
        fun onConfigLoaded(config: Config)
        fun onConfigFailed(code: Int, message: String)
        fun onSubmitSuccess(response: UserResponse)
        fun onSubmitFailed(code: Int, message: String)
    }
}
