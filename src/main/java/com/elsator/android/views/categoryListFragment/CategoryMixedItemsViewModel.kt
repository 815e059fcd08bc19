package com.elsator.android.views.categoryListFragment

import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The view model SheetViewModelFactory builds for a category sheet; it is bound to that sheet.
 */
class CategoryMixedItemsViewModel(private val fragment: BottomSheetDialogFragment) : ViewModel()
