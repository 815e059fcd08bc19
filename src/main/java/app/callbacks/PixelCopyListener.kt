/*
 * Passes the PixelCopy result code to k9.a, together with the shared done flag and the k9
 * callback.
 */
package app.callbacks

import android.view.PixelCopy
import com.inmobi.media.k9
import kotlin.jvm.internal.Ref

class PixelCopyListener(
    private val done: Ref.BooleanRef,
    private val callback: k9
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        k9.a(done, callback, copyResult)
    }
}
