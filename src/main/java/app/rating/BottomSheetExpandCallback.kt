package app.rating

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Keeps the rating sheet expanded: a collapse is turned back into the expanded state. */
class BottomSheetExpandCallback(private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
