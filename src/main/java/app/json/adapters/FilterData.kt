/*
 * Holds a filter and whether it is selected, mapped by Gson to "filter" and "is_selected".
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName
import app.filters.Filter

data class FilterData(
    @SerializedName("filter")
    val filter: Filter,

    @SerializedName("is_selected")
    var isSelected: Boolean = false
)
