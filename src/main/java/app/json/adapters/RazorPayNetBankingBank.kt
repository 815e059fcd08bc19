/*
 * Holds a bank's key and name, mapped by Gson from JSON fields of the same names.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class RazorPayNetBankingBank(
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String

)
