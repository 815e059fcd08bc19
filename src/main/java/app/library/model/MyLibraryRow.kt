/*
 * One library row as decoded from JSON: its type, a title, a list of series, whether to show a
 * call to action with its text, and an optional message for when the row is empty.
 */
package app.library.model

import com.elsator.android.data.model.Series
import com.google.gson.annotations.SerializedName

data class MyLibraryRow(
    @field:SerializedName("type")
    val type: String,

    @field:SerializedName("title")
    val title: String,

    @field:SerializedName("series_list")
    val series: List<Series>,

    @field:SerializedName("show_cta")
    val showCta: Boolean,

    @field:SerializedName("cta")
    val cta: String,

    @field:SerializedName("empty_message")
    val emptyMessage: String?
)
