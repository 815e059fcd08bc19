package app.billing

import app.databinding.SearchPanelBinding
import com.elsator.android.data.model.Category

/**
 * A category picked in the interest sheet turns its confirm button on and is marked selected by
 * the sheet's pick handler, ReportCategoryBinder2.
 */
class CategoryDialogListener(
    private val binding: SearchPanelBinding,
    private val activity: PaymentBaseActivity
) : (Int, Category) -> Unit {
    override fun invoke(position: Int, category: Category) {
        if (activity.isFinishing) return
        binding.actionButton.isEnabled = true
        ReportCategoryBinder2(binding, activity)(category, position)
    }
}
