/*
 * Extends BottomSheetBehavior.BottomSheetCallback with empty onSlide and onStateChanged, so it
 * reacts to no sheet movement or state change.
 */
package app.paywall

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetListener: BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {

    }

}
