/*
 * Wraps the premium_coins JSON array in a parcelable list, which is null when the key is absent.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoinsApiResponse(
    @SerializedName("premium_coins")
    val premiumCoins: List<PremiumCoin>? = null
) : Parcelable
