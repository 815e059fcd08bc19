package app.series.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The default sheet callback: it reacts to no sheet movement or state change. */
class SheetDefaultCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
}
