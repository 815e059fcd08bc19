/*
 * Logs a debug line when mediation initialization completes and ignores the adapter status list.
 */
package app.dorvador

import android.util.Log
import com.dorvador.sdk.mediation.InitializationListener

class DorvadorInitListener : InitializationListener {
    override fun onInitializationComplete(adapterStatus: MutableList<*>) {
        Log.d("dorvador", "onInitializationComplete")
    }
}
