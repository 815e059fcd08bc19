package app.ui2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.UpdateDialogBinding
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity

/**
 * Non-cancelable bottom sheet with install and later buttons. Night mode picks the modal sheet
 * style, otherwise the app theme.
 */
class UpdateDialog(ct: MainActivity, val listener: UpdateDialogListener) :
    BottomSheetDialog(
        ct,
        if (AppPrefs.isNightMode()) R.style.ModalBottomSheetDialog else R.style.Theme_Elsator
    ) {

    /**
     * Set during construction; the constructor throws if any required view is missing, so it is
     * never read unset.
     */
    lateinit var binding: UpdateDialogBinding

    init {
        init(ct)
    }

    private fun init(ct: MainActivity) {
        val view = LayoutInflater.from(ct).inflate(R.layout.update_dialog, null, false)

        // every required child view must exist; the first missing one is reported
        var missingId = 2131362030
        // Each ID is assigned before its lookup. Moving an assignment after its check would make
        // the error name the wrong view.
        binding = run bind@{
            // Views that are checked but not kept still have to exist for the binding to be built.
            if (ViewBindings.findChildViewById<MaterialButton>(view, missingId) == null) return@bind null
            missingId = 2131362034
            val installButton =
                ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind null
            missingId = 2131362037
            if (ViewBindings.findChildViewById<MaterialButton>(view, missingId) == null) return@bind null
            missingId = 2131362042
            val laterButton =
                ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind null
            missingId = 2131362045
            if (ViewBindings.findChildViewById<MaterialButton>(view, missingId) == null) return@bind null
            missingId = 2131362749
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) == null) return@bind null
            missingId = 2131363054
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = 2131363055
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = 2131363056
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = 2131363057
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = 2131363058
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = 2131364139
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) == null) return@bind null
            missingId = 2131364140
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@bind null
            missingId = 2131364141
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) == null) return@bind null
            missingId = 2131364247
            val dividerView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            UpdateDialogBinding(view as ConstraintLayout, installButton, laterButton, dividerView)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // Keeps the soft keyboard hidden while the sheet is up.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The viewed event fires on construction rather than on show, so a dialog that is never
        // shown still logs it.
        AnalyticsLogger.newEvent("elsator_app_update").putParam("status", "viewed").log()

        // Action 0 is install and 1 is later, as UpdateDialogButtonListener reads them.
        binding.installButton.setOnClickListener(UpdateDialogButtonListener(this, 0))
        binding.laterButton.setOnClickListener(UpdateDialogButtonListener(this, 1))

        setContentView(binding.rootView)
        // Back presses and outside taps do not close it, so the user leaves through the buttons.
        setCancelable(false)
    }

    interface UpdateDialogListener {
        fun onInstallClicked()
        fun onCancel()
    }

    /**
     * Left empty, so any dismiss listener passed here is dropped; results reach callers only
     * through UpdateDialogListener.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
    }
}
