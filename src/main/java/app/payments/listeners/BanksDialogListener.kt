/*
 * Hands the payment activity to the bank selection dialog as its bank click listener.
 */
package app.payments.listeners

import app.ui.BankSelectionDialogFragment
import com.elsator.android.views.payments.PaymentActivityV3

class BanksDialogListener(val activity: PaymentActivityV3) :
    BankSelectionDialogFragment.OnBankClickListener
