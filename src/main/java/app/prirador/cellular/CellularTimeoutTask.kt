package app.prirador.cellular

import android.util.Log
import java.util.TimerTask

internal class CellularTimeoutTask(
    val owner: CellularNetworkClient,
    val callback: (Boolean, () -> Unit) -> Unit
) : TimerTask() {
    override fun run() {
        // The new thread keeps the callback off the timer's own thread.
        Log.d("PriradorCellularNetwork", "Timeout...")
        // Report failure from a separate thread once the timer fires
        Thread { callback.invoke(false, owner::afterCellularApiCompleted) }.start()
    }
}
