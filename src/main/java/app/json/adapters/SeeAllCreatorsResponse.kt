package app.json.adapters

import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.User

/*
 * Response holding a list of creators and whether more of them are available.
 * The items themselves are defined in the [com.elsator.android.data.model] package.
 */
data class SeeAllCreatorsResponse(
   @field:SerializedName("users")
   val users: List<User>?,
   @field:SerializedName("has_more")
   val hasMore: Boolean? = false

)
