/*
 * Builds the app-update bottom sheet for MainActivity. It inflates the layout, checks that each
 * expected child view is present, logs a viewed event and wires the install and later buttons.
 * Clicks go to UpdateDialogButtonListener, which dismisses the sheet and then calls the matching
 * UpdateDialogListener method, so that listener is how callers learn the outcome.
 */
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
 * The theme follows AppPrefs.isNightMode: the modal sheet style at night, the app theme otherwise.
 */
class UpdateDialog(ct: MainActivity, val listener: UpdateDialogListener) :
    BottomSheetDialog(
        ct,
        if (AppPrefs.isNightMode()) R.style.ModalBottomSheetDialog else R.style.Theme_Elsator
    ) {

    lateinit var binding: UpdateDialogBinding

    init {
        init(ct)
    }

    private fun init(ct: MainActivity) {
        val view = LayoutInflater.from(ct).inflate(R.layout.update_dialog, null, false)

        // every required child view must exist; the first missing one is reported
        var missingId = R.id.btn_update_now
        // missingId is set before each lookup, so when a lookup returns null the block yields null
        // and the exception below names that id. Example: if btn_install is absent, missingId
        // already holds R.id.btn_install, and the message gives its resource name.
        binding = run bind@{
            // Views checked only with == null must exist but are not kept in the binding.
            if (ViewBindings.findChildViewById<MaterialButton>(view, missingId) == null) return@bind null
            missingId = R.id.btn_install
            val installButton =
                ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind null
            missingId = R.id.btn_update_skip
            if (ViewBindings.findChildViewById<MaterialButton>(view, missingId) == null) return@bind null
            missingId = R.id.btn_later
            val laterButton =
                ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind null
            missingId = R.id.btn_update_close
            if (ViewBindings.findChildViewById<MaterialButton>(view, missingId) == null) return@bind null
            missingId = R.id.iv_update
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) == null) return@bind null
            missingId = R.id.ll_update_points
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = R.id.ll_update_point1
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = R.id.ll_update_point2
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = R.id.ll_update_point3
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = R.id.ll_update_point4
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) == null) return@bind null
            missingId = R.id.tv_update_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) == null) return@bind null
            missingId = R.id.tv_update_version
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@bind null
            missingId = R.id.tv_update_info
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) == null) return@bind null
            missingId = R.id.divider_view
            val dividerView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            // Only the install button, the later button and the divider are bound, and the cast
            // requires the layout root to be a ConstraintLayout.
            UpdateDialogBinding(view as ConstraintLayout, installButton, laterButton, dividerView)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // Keeps the soft keyboard hidden while the sheet shows.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Logged on every construction, whether or not show is called later.
        AnalyticsLogger.newEvent("elsator_app_update").putParam("status", "viewed").log()

        // UpdateDialogButtonListener treats action 0 as install and 1 as later.
        binding.installButton.setOnClickListener(UpdateDialogButtonListener(this, 0))
        binding.laterButton.setOnClickListener(UpdateDialogButtonListener(this, 1))

        setContentView(binding.rootView)
        // Back presses and outside taps cannot close the sheet, so the buttons decide the outcome.
        setCancelable(false)
    }

    interface UpdateDialogListener {
        fun onInstallClicked()
        fun onCancel()
    }

    /**
     * The empty body drops any listener passed here, so outcomes reach callers through
     * UpdateDialogListener instead.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
    }
}
