/*
 * A sink for payment results that no screen displays. Each public show method passes its argument,
 * with a fixed label, to one private helper that writes a debug line to logcat. Nothing is stored,
 * no method touches the UI, and every call returns Unit.
 */
package app.billing

import android.util.Log

/**
 * Where screens send the payment results they don't show: each result is only logged.
 */
object PaymentViewHelper {
    /**
     * The logcat tag shared by every line this object writes.
     */
    private const val TAG = "PaymentView"

    private fun unused(kind: String, value: Any?) {
        // The value goes through a string template, so a null prints as null and an object prints
        // its toString. For example, showPlans(null) writes "plans not shown: null".
        Log.d(TAG, "$kind not shown: $value")
    }

    /**
     * The label names the kind of result, so lines from different methods can be told apart under
     * the one tag.
     */
    fun showWarning(message: String?) = unused("warning", message)
    fun showStatus(message: String?) = unused("status", message)
    fun showConfig(config: Any?) = unused("config", config)
    fun showConfigError(message: String?) = unused("config error", message)
    fun showPlanDetails(plans: Any?) = unused("plan details", plans)
    fun showPlans(plans: Any?) = unused("plans", plans)
    fun showTrialPlan(plan: Any?) = unused("trial plan", plan)
    fun showTrialPlanError(message: String?) = unused("trial plan error", message)
    fun showUser(user: Any?) = unused("user", user)
    fun showDialogMessage(message: String?) = unused("dialog message", message)
    fun showOrder(order: Any?) = unused("order", order)
    fun showError(message: String?) = unused("error", message)
    fun showFailure(message: String?) = unused("failure", message)
    fun showNotice(message: String?) = unused("notice", message)
    fun showOrderDetails(order: Any?) = unused("order details", order)
    fun showSubscription(subscription: Any?) = unused("subscription", subscription)
    fun showInfo(message: String?) = unused("info", message)
    fun showPaymentMethod(method: String?) = unused("payment method", method)
    fun showProgress(message: String?) = unused("progress", message)
    fun showSuccess(message: String?) = unused("success", message)
}
