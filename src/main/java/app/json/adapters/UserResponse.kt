/*
 * Holds a user, an is-self flag and an optional token, which Gson maps from the JSON keys user,
 * is_self and token.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.User

data class UserResponse(
        @SerializedName("user")
        val user: User?,

        @SerializedName("is_self")
        val isSelf: Boolean?,

        @SerializedName("token")
        val trueCallerToken: String? = null
)
