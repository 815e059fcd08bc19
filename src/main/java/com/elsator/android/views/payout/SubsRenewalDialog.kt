/*
 * Bottom sheet that shows a PremiumCta's title and subtitle with close and continue buttons.
 * Factory.newInstance stores the CTA in the arguments under "cta"; onCreateView inflates the
 * binding and registers a BottomSheetShowListener. onActivityCreated runs after onCreateView, so
 * the lateinit binding is already set when it reads the CTA back and binds it.
 */
package com.elsator.android.views.payout

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.billing.SheetFragment
import app.databinding.DialogSubsRenewalBinding
import app.main.listeners.BottomSheetShowListener
import app.paywall.DismissClickListener

import com.elsator.android.data.model.PremiumCta

class SubsRenewalDialog : SheetFragment() {

    private lateinit var binding: DialogSubsRenewalBinding
    private var cta: PremiumCta? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without the key, cta stays null and both text views are set empty.
        if (arguments?.containsKey("cta") == true) {
            cta = arguments?.getParcelable("cta")
        }

        binding.titleText.text = cta?.title
        binding.subtitleText.text = cta?.subTitle
        // Both buttons use DismissClickListener and differ only in the second argument: 0 for
        // close and 1 for continue.
        binding.closeIcon.setOnClickListener(DismissClickListener(this, 0))
        binding.continueButton.setOnClickListener(DismissClickListener(this, 1))
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding =
            DialogSubsRenewalBinding.inflate(inflater, container, false)
        dialog?.setOnShowListener(
            BottomSheetShowListener(
                DEFAULT_VALUE + 1
            )
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    abstract class Factory {
        companion object {
            fun newInstance(cta: PremiumCta): SubsRenewalDialog {
                val args = Bundle()
                val fragment = SubsRenewalDialog()
                args.putParcelable("cta", cta)
                fragment.setArguments(args)
                return fragment
            }
        }
    }
}
