/*
 * Supplies the application's tracker from its lazy property, which builds the value on first
 * access; instance is a single shared function object.
 */
package app.billing

import app.analytics3.AppsFlyerTracker
import com.elsator.android.ElsatorApplication

internal class SharedStateLambda : () -> AppsFlyerTracker {

    override fun invoke(): AppsFlyerTracker {
        return ElsatorApplication.getInstance().appsFlyerConfigLazy.value
    }

    companion object {
        @JvmField
        val instance = SharedStateLambda()
    }
}
