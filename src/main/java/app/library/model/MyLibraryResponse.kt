/*
 * Wraps the list of library rows decoded from the items key.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class MyLibraryResponse(
    @field:SerializedName("items")
    val items: List<MyLibraryRow>
) {
    override fun toString(): String = "GetMyLibraryResponse(items=$items)"
}
