package app.session

/** Whether purchases are also logged automatically; off, so logPurchase is the only source. */
object ImplicitPurchaseLogging {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
