/*
 * Open request body whose query Gson serializes under the message key.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

open class FeedbackRequest(
    @field:SerializedName("message")
    private val query: String? = null
)
