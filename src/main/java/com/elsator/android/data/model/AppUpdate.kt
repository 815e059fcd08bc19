/*
 * Holds update flags plus a title and description, parsed by Gson with false or empty defaults and
 * parceled by generated code.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppUpdate(
    @SerializedName("force_update") val forceUpdate: Boolean = false,
    @SerializedName("update_nudge") val updateNudge: Boolean = false,
    @SerializedName("title") val title: String = "",
    @SerializedName("seek_position") val description: String = "",
    @SerializedName("immediate") var immediate: Boolean = false,
    @SerializedName("flexible") var flexible: Boolean = false
): Parcelable
