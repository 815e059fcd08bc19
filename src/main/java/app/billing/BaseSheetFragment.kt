package app.billing

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the app's plain bottom sheets (the rating sheet): a Material bottom sheet dialog. */
open class BaseSheetFragment : BottomSheetDialogFragment()
