/*
 * Pairs each payment gateway's slug with a server value. The two are equal except for Razorpay,
 * whose server value is "razorpay_new".
 */
package app.model

private const val RAZORPAY_SERVER_VALUE = "razorpay_new"
private const val PHONEPE_SERVER_VALUE = "phonepe"
private const val GOOGLE_PLAY_SERVER_VALUE = "google_play"

enum class PaymentGateway(val slug: String, val serverValue: String) {
    RAZORPAY(slug = "razorpay", serverValue = RAZORPAY_SERVER_VALUE),
    PHONEPE(slug = "phonepe", serverValue = PHONEPE_SERVER_VALUE),
    GOOGLE_PLAY(slug = "google_play", serverValue = GOOGLE_PLAY_SERVER_VALUE);
    companion object
}
