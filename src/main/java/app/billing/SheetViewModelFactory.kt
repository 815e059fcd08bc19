/*
 * Builds the sheet-scoped view models and helpers by class, passing the hosting bottom sheet to
 * all but ConfirmSheetImpl and HomeTabsPresenter. Branches are tried in order with
 * isAssignableFrom, so the first class the requested type can hold wins. Any class that no branch
 * matches throws IllegalArgumentException.
 */
package app.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.series.dialog.SeriesViewModel
import app.series.dialog.CommentsViewModel
import app.series.actions.RejectionReasonsBridge
import app.dialogs.ConfirmSheetImpl
import app.series.SeriesIntroController
import app.paywall.BottomSheetListenerBridge
import home.tabs.HomeTabsPresenter
import app.payments.listeners.PaymentModuleDelegate
import com.elsator.android.views.categoryListFragment.CategoryMixedItemsViewModel

class SheetViewModelFactory(val fragment: BottomSheetDialogFragment) : ViewModelProvider.Factory {
    /**
     * The casts are unchecked, and branch order decides supertype requests. For example, asking
     * for ViewModel itself matches the first branch and returns a SeriesViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(SeriesViewModel::class.java) -> SeriesViewModel(fragment) as T
            modelClass.isAssignableFrom(RejectionReasonsBridge::class.java) -> RejectionReasonsBridge(fragment) as T
            modelClass.isAssignableFrom(ConfirmSheetImpl::class.java) -> {
                ConfirmSheetImpl() as T
            }
            modelClass.isAssignableFrom(SeriesIntroController::class.java) -> SeriesIntroController(fragment) as T
            modelClass.isAssignableFrom(BottomSheetListenerBridge::class.java) -> BottomSheetListenerBridge(fragment) as T
            modelClass.isAssignableFrom(HomeTabsPresenter::class.java) -> {
                HomeTabsPresenter() as T
            }
            modelClass.isAssignableFrom(PaymentModuleDelegate::class.java) -> {
                PaymentModuleDelegate(fragment) as T
            }
            modelClass.isAssignableFrom(CategoryMixedItemsViewModel::class.java) -> {
                com.elsator.android.views.categoryListFragment.CategoryMixedItemsViewModel(fragment) as T
            }
            modelClass.isAssignableFrom(CommentsViewModel::class.java) -> {
                CommentsViewModel(fragment) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
