package helpers

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding

/** The extra row that list adapters show at the end of a page while the next one loads. */
object ExtraViews {
    /**
     * A loading row sized to [parent]; [root] and [label] name the inflation in the callers' words
     * and are not read.
     */
    @JvmStatic
    fun getExtraView(parent: ViewGroup, root: ViewGroup, label: String): ViewBinding {
        val row = FrameLayout(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        return ViewBinding { row }
    }
}
