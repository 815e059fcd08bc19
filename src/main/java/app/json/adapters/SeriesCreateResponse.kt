/*
 * Holds a series with its content units and categories, mapped by Gson's SerializedName on the
 * backing fields; "content_units" fills videoContentUnits.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit

data class SeriesCreateResponse(
   @field:SerializedName("series")
   val series: Series?,
   @field:SerializedName("content_units")
   val videoContentUnits: List<VideoContentUnit>? = null,
   @field:SerializedName("categories")
   val categories: List<Category>? = null

)
