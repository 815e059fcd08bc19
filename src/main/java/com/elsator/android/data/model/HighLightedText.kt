package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Both strings are required and have no defaults, so each construction supplies both.
 */
@kotlinx.parcelize.Parcelize
data class HighLightedText(
    @SerializedName("text") val text : String,
    @SerializedName("highlight_text") val highlightText : String,
) : Parcelable {
    /** The name the premium-unlocked screen reads highlightText by. */
    val highlight: String get() = highlightText
}
