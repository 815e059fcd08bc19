package app.showdetail.itemSheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A show item's bottom sheet; its action view (ViewClickListener mode 3) closes it. */
open class ItemSheet : BottomSheetDialogFragment() {
    fun onAction() {
        dismissAllowingStateLoss()
    }
}
