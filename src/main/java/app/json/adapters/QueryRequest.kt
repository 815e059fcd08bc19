/*
 * Gson request body that serializes query as "text" and messageId as "message_id"; both are
 * optional.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

open class QueryRequest(
        @field:SerializedName("text") private val query: String? = null,
        @field:SerializedName("message_id") private val messageId: String? = null
)
