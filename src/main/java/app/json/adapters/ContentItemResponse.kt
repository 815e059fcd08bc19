package app.json.adapters

/** The body of a call whose answer carries nothing to read: any JSON object. */
class ContentItemResponse {
    companion object {
        @JvmField
        val EMPTY_RESPONSE = ContentItemResponse()
    }
}
