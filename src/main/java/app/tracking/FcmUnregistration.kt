/*
 * Sends a non-blank messaging token to the backend's unregisterFCM on an io thread.
 * FcmUnregisterFlagCallback handles the result on the main thread. A blank token sends nothing.
 */
package app.tracking

import app.api.DisposableManager
import app.util.AppUtils
import com.elsator.android.ElsatorApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object FcmUnregistration : (String) -> Unit {
    override fun invoke(token: String) {
        if (AppUtils.isNotBlank(token)) {
            // The holder is created lazily and shared with FcmRegistration.
            if (FcmManager.disposables == null) {
                FcmManager.disposables = DisposableManager()
            }
            (FcmManager.disposables as DisposableManager).addDisposable(
                ElsatorApplication.holder.instance.getApiService().unregisterFCM(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(FcmUnregisterFlagCallback())
            )
        }
    }
}
