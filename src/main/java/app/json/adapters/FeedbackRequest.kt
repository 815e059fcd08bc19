package app.json.adapters

/**
 * query defaults to null and is private, so callers get no getter for it.
 */
open class FeedbackRequest(
    @field:J1.b("message")
    private val query: String? = null
)
