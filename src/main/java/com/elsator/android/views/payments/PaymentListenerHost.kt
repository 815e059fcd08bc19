package com.elsator.android.views.payments

import app.billing.PaymentView
import app.billing.UpiPaymentHelper
import app.json.adapters.RazorPayNetBankingBank
import com.elsator.android.data.model.CreateOrderResponse
import org.json.JSONObject

/**
 * Wraps the given view in UpiPaymentHelper.
 */
class PaymentListenerHost(view: PaymentView) : UpiPaymentHelper(view) {

    /**
     * Hands Razorpay's payment methods to the view: the enabled wallets through showCoupons and
     * the net-banking banks through showItems, each empty when the order hides it. A result
     * that is not JSON reaches showErrorMessage.
     */
    fun onPaymentMethodsReceived(result: String?, order: CreateOrderResponse?) {
        val wallets = ArrayList<String>()
        val banks = ArrayList<RazorPayNetBankingBank>()
        try {
            val methods = JSONObject(result ?: "{}")
            val walletMethods = methods.optJSONObject("wallet")
            if (walletMethods != null && order?.hideWallet != true) {
                walletMethods.keys().forEach { if (walletMethods.optBoolean(it)) wallets.add(it) }
            }
            val bankMethods = methods.optJSONObject("netbanking")
            if (bankMethods != null && order?.hideNetbanking != true) {
                bankMethods.keys().forEach { banks.add(RazorPayNetBankingBank(it, bankMethods.optString(it))) }
            }
        } catch (e: Exception) {
            listener.showErrorMessage(e.message ?: "")
            return
        }
        listener.showCoupons(wallets)
        listener.showItems(banks)
    }
    /**
     * Adds no members to PaymentView.
     */
    interface PaymentEventListener : PaymentView
}
