/*
 * Bottom sheet callback that switches the sheet to expanded as soon as the user starts dragging
 * it; slide offsets are ignored.
 */
package app.series

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandOnDragCallback(private val bottomSheet: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {
  override fun onSlide(view: View, v: Float) = Unit
  override fun onStateChanged(view: View, newState: Int) {
    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
      bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }
}
