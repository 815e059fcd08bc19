/*
 * Bottom-sheet callback whose slide and state-change hooks are both empty, so registering it adds
 * no reaction to either.
 */
package app.subscription.dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoOpBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
