/*
 * Once the apply bar has been laid out, pads the bottom of the sheet's container by the bar's
 * height so the bar does not cover the content.
 */
package app.newrelease.filter

import android.view.ViewTreeObserver
import app.databinding.LinearTextBinding

class SheetPaddingLayoutListener(
    private val sheetLayout: LinearTextBinding,
    val fragment: NewReleaseFilterSheet
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first means the padding is set only once rather than on every later
        // layout pass.
        sheetLayout.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val measuredHeight = sheetLayout.rootView.measuredHeight
        fragment.binding.container.setPadding(0, 0, 0, measuredHeight)
    }
}
