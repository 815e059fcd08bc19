/*
 * Holds an error body's message and code, read by Gson, defaulting to empty strings.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class RestError(
    @SerializedName("error_message")
    var errorMessage: String = "",

    @SerializedName("error_code")
    val errorCode: String = ""
)
