/*
 * A bottom sheet callback that ignores both slide and state changes.
 */
package app.series.actions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SeriesSheetCallback: BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
