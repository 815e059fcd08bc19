package app.billing

/** Where a purchase was started from, carried in [PlanData]. */
enum class PaymentSource {
    PLAN_SERIES
}
