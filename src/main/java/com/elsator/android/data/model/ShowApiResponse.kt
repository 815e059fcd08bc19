/*
 * Parcelable response for a show screen, bundling the show with its series list, continue series,
 * premium plan, follow and play prompts, a list of shows and a subscription breakdown.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * hasMore is the one non-nullable field, so JSON without has_more yields false, while every other
 * missing field falls back to null.
 */
@Parcelize
data class ShowApiResponse(

    @SerializedName("show")
    val show: Show? = null,

    @SerializedName("play_cta")
    val playCta: String? = null,

    @SerializedName("series_list")
    val seriesList: List<Series>? = null,

    @SerializedName("premium_plan")
    val plan: PremiumItemPlan? = null,

    @SerializedName("follow_cta")
    val followCta: ShowFollowData? = null,

    @SerializedName("continue_series")
    val continueSeries: Series? = null,

    @SerializedName("has_more")
    val hasMore: Boolean = false,

    @SerializedName("shows")
    val shows: List<Show>? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subscription_breakdown")
    val subscriptionBreakdown: SubscriptionBreakdown? = null
) : Parcelable
