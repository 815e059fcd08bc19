/*
 * Describes one answer choice of a quiz, read by Gson and passed along as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * setCorrect has no annotation, so Gson matches its own name, and it defaults to false.
 */
@Parcelize
data class QuizOption(
    val id: Int? = null,
    val slug: String? = null,
    val title: String? = null,
    @SerializedName("is_correct")
    var isCorrect: Boolean? = null,
    val setCorrect: Boolean = false
): Parcelable
