/*
 * Click listener for one bank row; on click it hands its bank to the owning NetBankingAdapter's
 * onBankSelected callback.
 */
package app.listeners

import android.view.View
import app.json.adapters.RazorPayNetBankingBank

class BankClickListener(adapter: NetBankingAdapter, bank: RazorPayNetBankingBank, mode: Int) :
    View.OnClickListener {
    val adapter: NetBankingAdapter
    val bank: RazorPayNetBankingBank
    val mode: Int

    init {
        this.adapter = adapter
        this.bank = bank
        this.mode = mode
    }

    override fun onClick(v: View?) {
        // Every mode value leads to the same onBankSelected call.
        when (mode) {
            0 -> {
                adapter.onBankSelected.invoke(bank)
            }

            else -> {
                adapter.onBankSelected.invoke(bank)
            }
        }
    }
}
