/*
 * Base ViewHolder that exposes its view binding, a main-looper Handler and a nullable pending
 * Runnable; reset() does nothing here.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseViewHolder(val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    var pendingRunnable: Runnable? = null

    open fun reset(){

    }
}
