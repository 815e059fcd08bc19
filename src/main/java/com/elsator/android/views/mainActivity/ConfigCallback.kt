/*
 * Handles the config API reply for UpdateModule. A successful reply with a body records the sent
 * flags in SharedPrefsHelper and passes the Config to onConfigLoaded. A failed reply or an error
 * goes to onVerifyFailure.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.Config
import app.api.ApiCallback
import app.prefs.SharedPrefsHelper
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class ConfigCallback(
    private val fbLinkSent: Ref.BooleanRef,
    private val parent: UpdateModule
) : ApiCallback<Response<Config>>() {

    override fun onSuccess(response: Response<Config>) {
        if (response.isSuccessful && response.body() != null) {
            // fbLinkSent is a shared mutable ref that is read when the reply arrives, not at
            // construction, so its value at that moment decides whether the first flag is stored.
            if (fbLinkSent.element) {
                SharedPrefsHelper.putBoolean("fb_app_link_sent_to_backend", true)
            }
            SharedPrefsHelper.putBoolean("appsflyer_attribution_sent_to_backend", true)
            parent.listener.onConfigLoaded(response.body()!!)
        } else {
            parent.listener.onVerifyFailure(response.code(), "empty body")
        }
    }

    override fun onError(code: Int, message: String) {
        parent.listener.onVerifyFailure(code, message)
    }

}
