package app.json.adapters

/**
 * ids defaults to an empty list, so an absent key yields no ids rather than null.
 */
data class BulkDeleteRequest(
    @field:J1.b("contentunit_ids")
    val ids: List<Int> = ArrayList()
)
