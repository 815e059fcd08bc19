/*
 * Shows a sheet fragment whose view is inflated and checked in onCreateView, which has to succeed
 * before onActivityCreated reads the lateinit binding. onCreateView checks that four child views
 * exist but keeps only the root, button and input in the binding, and it sets a show listener on
 * the dialog. onActivityCreated then schedules a delayed DispatchTask, copies the optional source
 * arguments into the two fields and wires the button click.
 */
package app.dialogs

import ads.tasks.DispatchTask
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.billing.SheetFragment
import app.databinding.SourceSearchDialogBinding
import app.listeners.ViewClickListener
import app.main.listeners.BottomSheetShowListener
import com.elsator.android.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class SourceSearchDialog : SheetFragment() {
    lateinit var binding: SourceSearchDialogBinding
    var sourceSection: String? = null
    var sourceScreen: String? = null
    companion object {
        const val DEFAULT_CODE = 0
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs DispatchTask with code 7 half a second later, on the looper of the calling thread,
        // which for fragment callbacks is the main thread.
        Handler().postDelayed(DispatchTask(this, 7), 500)
        // A missing bundle or key leaves the field null, because the safe call yields null and the
        // comparison with true fails.
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        binding.button.setOnClickListener(ViewClickListener(this, 11))
        setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resizes the window when the keyboard opens so the input field stays visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val view = inflater.inflate(R.layout.source_search_dialog, container, false)
        // Bind the required views; a missing one fails with its resource name.
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button)
        if (button != null) {
            missingId = R.id.input
            val input = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.input)
            if (input != null) {
                // The subtitle and title views are only checked for presence, and the binding does
                // not keep them.
                missingId = R.id.tv_feedback_subtitle
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_feedback_subtitle) != null) {
                    missingId = R.id.title_view
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view) != null) {
                        binding = SourceSearchDialogBinding(view as ConstraintLayout, button, input)
                        dialog?.setOnShowListener(BottomSheetShowListener(4))
                        return binding.root
                    }
                }
            }
        }
        // missingId names the first view that was not found. For example, if button exists but
        // input does not, it still holds R.id.input here.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
