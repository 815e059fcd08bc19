/*
 * Dialog fragment that shows a title, subtitle, button text and icon taken from a
 * SubscriptionCancelFlowState passed in its arguments under "data". onCreateView inflates the
 * binding first. onActivityCreated runs later in the fragment lifecycle; it reads the arguments,
 * fills the views, and attaches a DismissClickListener to the close icon and the CTA button. Both
 * listeners simply dismiss the dialog.
 */
package app.subscription.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.billing.SheetFragment
import app.databinding.CancelDialogBinding
import app.main.listeners.BottomSheetShowListener
import app.tracking.ImageLoader
import com.elsator.android.data.model.SubscriptionCancelFlowState

class SubscriptionCancelDialog : SheetFragment() {
    /**
     * Set in onCreateView; it must not be read before that call, and onActivityCreated relies on
     * it already being set.
     */
    lateinit var binding: CancelDialogBinding

    private var state: SubscriptionCancelFlowState? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a "data" argument, state stays null and every view gets null text and a null
        // icon.
        if (
            arguments?.containsKey("data")
            == true
        ) {
            val tempState = arguments?.getParcelable<SubscriptionCancelFlowState>("data")
            state = tempState
        }

        binding.tvTitle.text = state?.title
        binding.tvSubTitle.text = state?.subTitle
        binding.btnCta.text = state?.cta
        ImageLoader.loadImage(binding.ivIcon, state?.icon)

        initListeners()
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        binding = CancelDialogBinding.inflate(inflater, container, false)

        dialog?.setOnShowListener(BottomSheetShowListener(7))

        val view: View = binding.root
        return view
    }

    private fun initListeners() {
        binding.ivClose.setOnClickListener(DismissClickListener(this, DEFAULT_FLAG))
        binding.btnCta.setOnClickListener(DismissClickListener(this, DEFAULT_FLAG + 1))
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
