/*
 * Gson-mapped payload holding a nullable User under the key user and an optional count under
 * n_following.
 */
package app.json.adapters

import com.elsator.android.data.model.User
import com.google.gson.annotations.SerializedName

data class FollowUnfollowResponse(
    @SerializedName("user")
    val user: User?,
    @SerializedName("n_following")
    val nFollowing: Int? = null
)
