package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R

/**
 * Confirmation bottom sheet shown by every caller under its several names (app.dialog,
 * dialogs, app.billing, ...). It inflates the caller's layout, fills its title, subtitle and
 * the two buttons, and hands each button's tap to [listener] with this dialog.
 * Each layout passed here holds the ids tv_title, tv_subtitle, btn_positive and btn_negative.
 */
open class ConfirmDialog(
    layoutRes: Int,
    val title: String,
    val subtitle: String,
    cancelable: Boolean,
    inflater: LayoutInflater,
    context: Context,
    showPositive: Boolean,
    showNegative: Boolean,
    positiveText: String,
    negativeText: String,
    val listener: BottomSheetListener
) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {

    interface BottomSheetListener {
        fun onConfirm(view: ConfirmDialog)
        fun onCancel(view: ConfirmDialog)
    }

    val rootView: View = inflater.inflate(layoutRes, null, false)

    init {
        rootView.findViewById<TextView>(R.id.tv_title)?.text = title
        rootView.findViewById<TextView>(R.id.tv_subtitle)?.let {
            it.text = subtitle
            it.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
        rootView.findViewById<TextView>(R.id.btn_positive)?.let {
            it.visibility = if (showPositive) View.VISIBLE else View.GONE
            if (positiveText.isNotEmpty()) it.text = positiveText
            it.setOnClickListener { listener.onConfirm(this) }
        }
        rootView.findViewById<TextView>(R.id.btn_negative)?.let {
            it.visibility = if (showNegative) View.VISIBLE else View.GONE
            if (negativeText.isNotEmpty()) it.text = negativeText
            it.setOnClickListener { listener.onCancel(this) }
        }
        setCancelable(cancelable)
        setContentView(rootView)
    }

    /** Shows a running task's progress (0..100) on the layout's progress_bar, where it has one. */
    fun setProgress(progress: Int) {
        rootView.findViewById<ProgressBar>(R.id.progress_bar)?.progress = progress
    }
}
