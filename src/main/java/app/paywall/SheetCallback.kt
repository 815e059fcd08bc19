/*
 * Bottom sheet callback that ignores slide and state changes, since both overrides are empty.
 */
package app.paywall

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {}
}
