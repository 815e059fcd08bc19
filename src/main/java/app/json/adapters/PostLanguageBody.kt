/*
 * Request body carrying one "lang" string, empty unless given, for Gson.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class PostLanguageBody(
    @SerializedName("lang")
    val lang: String = ""
)
