/*
 * Step data whose private subTitle Gson reads from the JSON key sub_title.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class ReferAndEarnStep(
    val title: String? = null,
    @SerializedName("sub_title")
    private val subTitle: String? = null,
    val icon: String? = null
)
