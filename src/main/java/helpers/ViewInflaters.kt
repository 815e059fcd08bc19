package helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** Row inflation as the list adapters call it. */
object ViewInflaters {
    /** Inflates [layoutId] with the context of [parent]; [label] names the parent in the callers' words. */
    @JvmStatic
    fun inflateLayout(parent: ViewGroup, label: String, layoutId: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attach)

    /** The loading row shown while the next page loads (the same row as [ExtraViews.getExtraView]). */
    @JvmStatic
    fun inflateHeader(parent: ViewGroup, root: ViewGroup, label: String): ViewBinding =
        ExtraViews.getExtraView(parent, root, label)
}
