package app.dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A BottomSheetBehavior.BottomSheetCallback that ignores all bottom sheet events.
 */
class EmptyBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Called when the BottomSheet's position changes. Does nothing.
     *
     * @param bottomSheet The bottom sheet view.
     * @param slideOffset The new offset of this bottom sheet.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    /**
     * Called when the BottomSheet's state changes. Does nothing.
     *
     * @param bottomSheet The bottom sheet view.
     * @param newState The new state.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {

    }
}
