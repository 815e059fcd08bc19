/*
 * Request body whose id list Gson serializes as contentunit_ids, defaulting to empty.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class BulkDeleteRequest(
    @field:SerializedName("contentunit_ids")
    val ids: List<Int> = ArrayList()
)
