package app.billing

/**
 * Base of the full-screen activities (video player, image viewers): the payment base with no
 * payment screen of its own.
 */
abstract class BillingActivity : PaymentBaseActivity()
