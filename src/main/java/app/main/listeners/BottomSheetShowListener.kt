/*
 * Sets up a Material bottom sheet dialog when it is shown, using the mode given at construction to
 * pick its starting state, whether it can be dragged, and which sheet callback to attach. Each
 * branch finds the dialog's design_bottom_sheet container, takes its BottomSheetBehavior, sets the
 * state, and then registers a callback. Modes 3, 6 and 9 replace any callbacks already on the
 * behavior and pass the behavior to the new callback. Every other mode appends its callback to the
 * existing ones.
 */
package app.main.listeners

import android.content.DialogInterface
import android.widget.FrameLayout
import app.dialogs.EmptyBottomSheetCallback
import app.paywall.BottomSheetListener
import app.paywall.SheetCallback
import app.rating.BottomSheetExpandCallback
import app.series.ExpandOnDragCallback
import app.series.actions.SeriesSheetCallback
import app.series.dialog.SheetDefaultCallback
import app.series.dialog.SheetStateCallback
import app.subscription.dialogs.NoOpBottomSheetCallback
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * mode defaults to -1, which no branch matches, so a listener built without a mode acts like mode
 * 0: half expanded, draggable, with SheetDefaultCallback.
 */
class BottomSheetShowListener(private val mode: Int = -1) : DialogInterface.OnShowListener {
    /**
     * Every branch casts di to BottomSheetDialog, so a null or any other dialog type throws
     * instead of being skipped.
     */
    override fun onShow(di: DialogInterface?) {
        // Modes 0, 1, 5, 7 and any other value open half expanded and draggable. Modes 2 and 4
        // open expanded and draggable. Modes 3 and 6 open expanded and leave draggability
        // unchanged. Modes 8 and 9 open expanded and cannot be dragged.
        when (mode) {
            0 -> {
                val dialog = di as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Half expanded places the sheet at the behavior's half-expanded height
                    // instead of full height, so the user can drag it up.
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    behavior.isDraggable = true
                    // addBottomSheetCallback keeps any callbacks registered earlier on this
                    // behavior and adds this one after them.
                    behavior.addBottomSheetCallback(SheetDefaultCallback())
                }
            }
            1 -> {
                val dialog = di as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    behavior.isDraggable = true
                    behavior.addBottomSheetCallback(SheetCallback())
                }
            }
            2 -> {
                val dialog = di as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = true
                    behavior.addBottomSheetCallback(BottomSheetListener())
                }
            }
            3 -> {
                val dialog = di as BottomSheetDialog
                val sheetContainer =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(sheetContainer)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // setBottomSheetCallback clears every callback already on the behavior before
                // adding this one, and the callback is given the behavior itself.
                behavior.setBottomSheetCallback(BottomSheetExpandCallback(behavior))
            }
            4 -> {
                val dialog = di as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = true
                    behavior.addBottomSheetCallback(EmptyBottomSheetCallback())
                }
            }
            5 -> {
                val dialog = di as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    behavior.isDraggable = true
                    behavior.addBottomSheetCallback(SeriesSheetCallback())
                }
            }
            6 -> {
                val dialog = di as BottomSheetDialog
                val sheetContainer =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(sheetContainer)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.setBottomSheetCallback(ExpandOnDragCallback(behavior))
            }
            7 -> {
                val dialog = di as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    behavior.isDraggable = true
                    behavior.addBottomSheetCallback(NoOpBottomSheetCallback())
                }
            }
            8 -> {
                val dialog = di as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Mode 8 differs from mode 0 only in opening fully expanded and ignoring
                    // drags.
                    behavior.isDraggable = false
                    behavior.addBottomSheetCallback(SheetDefaultCallback())
                }
            }
            9 -> {
                val dialog = di as BottomSheetDialog
                val sheetContainer =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(sheetContainer)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Mode 9 is the only replacing branch that changes draggability; modes 3 and 6
                // leave it as it was.
                behavior.isDraggable = false
                behavior.setBottomSheetCallback(SheetStateCallback(behavior))
            }
            else -> {
                // This is the fallback for -1 and any unknown mode, and it is identical to mode 0.
                val dialog = di as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    behavior.isDraggable = true
                    behavior.addBottomSheetCallback(SheetDefaultCallback())
                }
            }
        }
    }
}
