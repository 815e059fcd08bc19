/*
 * Runs when the filter sheet's dialog appears. It inflates the apply bar, stores it in
 * fragment.sortState and pins it to the bottom of the design_bottom_sheet frame. It also makes the
 * bar's label apply the filters. launchFilterStateCollection reads sortState to enable or disable
 * that label.
 */
package app.newrelease.filter

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.databinding.LinearTextBinding
import com.elsator.android.R

class NewReleaseFilterSheetShowListener(
    private val fragment: NewReleaseFilterSheet
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val dialog = fragment.dialog
        val sheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        // Inflate the bottom bar and pin it to the bottom of the sheet
        val inflater = LayoutInflater.from(fragment.dialog!!.context)
        val root = inflater.inflate(R.layout.new_release_filter_bar, null, false)
        val rootLayout = root as LinearLayout
        // A layout without apply_filters_label throws here, naming the missing resource, so the
        // fault shows up when the sheet is shown.
        val labelText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.apply_filters_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.apply_filters_label)
            )
        fragment.sortState = LinearTextBinding(rootLayout, labelText)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        val sheetLayout = fragment.sortState
        if (sheetLayout != null) {
            sheet?.addView(sheetLayout.rootView, params)
            // The padding listener is registered after the bar is added, so it fires on the layout
            // pass that measures the bar.
            sheetLayout.rootView.viewTreeObserver.addOnGlobalLayoutListener(SheetPaddingLayoutListener(sheetLayout, fragment))
        }

        // Index 2 takes the apply branch of NewReleaseFilterClickListener, which casts the
        // fragment's parent to MivaVikInnerTabFragment.
        fragment.sortState?.labelText?.setOnClickListener(NewReleaseFilterClickListener(fragment, 2))
    }
}
