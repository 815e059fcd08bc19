/*
 * Holds the quiz banner content from a JSON response. Gson maps the snake_case keys through
 * SerializedName, and Parcelize lets the banner pass between Android components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so any absent key stays null, and quizResult nests the outcome object.
 */
@Parcelize
data class QuizBanner(
    val id: Int? = null,
    val title: String? = null,
    val cta: String? = null,
    @SerializedName("original_amount")
    var originalAmount: String? = null,
    @SerializedName("discounted_amount")
    var discountedAmount: String? = null,
    @SerializedName("quiz_result")
    var quizResult: QuizResult? = null,
    @SerializedName("popup_title")
    val popupTitle: String? = null
): Parcelable
