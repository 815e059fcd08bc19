package com.elsator.android.views.categoryListFragment

import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The view model SheetViewModelFactory builds for a category sheet; it does not keep that sheet.
 */
class CategoryMixedItemsViewModel(fragment: BottomSheetDialogFragment) : ViewModel()
