/*
 * Gives activities shared companion values, the application instance and a class-name tag, and
 * starts a remote config fetch when the companion initializes.
 */
package app.tracking

import com.elsator.android.ElsatorApplication

abstract class BaseActivityConfig {

    interface Handler2

    interface Navigator

    interface OnEventListener

    companion object {

        val application = ElsatorApplication.getInstance()

        init {
            RemoteConfigManager.fetchConfig()
        }

        val tag = BaseActivityConfig::class.java.simpleName

    }
}
