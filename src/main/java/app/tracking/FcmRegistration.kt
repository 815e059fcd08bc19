/*
 * Handles a new messaging token. It waits for the installation-id task, stores the token, then
 * sends it to the backend's registerFCM together with the installation id, build literals and
 * advertising id. The network call runs on an io thread, and FcmRegisterCallback handles the
 * result on the main thread.
 */
package app.tracking

import android.text.TextUtils
import android.util.Log
import app.api.DisposableManager
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import com.google.android.gms.tasks.Task
import com.elsator.android.ElsatorApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Reading the result of the unregister task requires it to have completed successfully; a token
 * that arrives before it completes waits for it.
 */
internal class FcmRegistration(
    private val unregister: Task<*>,
    private val id: String?
) : (String) -> Unit {

    override fun invoke(token: String) {
        Log.d("Refreshed token 2", "token received")
        // An empty token ends here, with nothing stored or sent.
        if (TextUtils.isEmpty(token)) {
            return
        }
        // The listener calls invoke again with the same token once the task completes. On that
        // second pass this check no longer returns early.
        if (!unregister.isComplete) {
            @Suppress("UNCHECKED_CAST")
            (unregister as Task<Any?>).addOnCompleteListener { invoke(token) }
            return
        }

        ElsatorApplication.holder.instance.initFreshchat()
        // The token is saved before the request, so it is stored even when registration then
        // fails.
        SharedPrefsHelper.putString("fcm_token", token)
        val hashMap = HashMap<String, String>()
        hashMap["lang"] = "en"
        // The holder is created lazily and shared with FcmUnregistration.
        if (FcmManager.disposables == null) {
            FcmManager.disposables = DisposableManager()
        }

        (FcmManager.disposables as DisposableManager).addDisposable(
            ElsatorApplication.holder.instance.getApiService().registerFCM(
                hashMap,
                "com.elsator.android",
                "android",
                unregister.result as String,
                240011275,
                "1.12.75",
                token,
                AppPrefs.getAdvertisingId()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FcmRegisterCallback(id))
        )
    }
}
