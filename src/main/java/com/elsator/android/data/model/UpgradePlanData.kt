/*
 * Describes a plan offer made of a nested PremiumItemPlan, benefit strings, call-to-action text, a
 * title and two whole-second counts, each mapped from a snake_case JSON key by Gson. The two
 * counts default to 0 rather than null.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpgradePlanData(
    @SerializedName("plan")
    val plan : PremiumItemPlan? = null,
    @SerializedName("benefits")
    val benefits : List<String>? = null,
    @SerializedName("cta")
    val cta : String? = null,
    @SerializedName("title")
    val title : String? = null,
    @SerializedName("visible_after_sec")
    val visibleAfterSec : Int = 0,
    @SerializedName("visible_till_last_sec")
    val visibleTillLastSec : Int = 0
) : Parcelable {
    /**
     * Lists the same six fields in constructor order, and the nested plan prints through its own
     * toString.
     */
    override fun toString(): String {
        return "UpgradePlanData(plan=$plan, benefits=$benefits, cta=$cta, title=$title, visibleAfterSec=$visibleAfterSec, visibleTillLastSec=$visibleTillLastSec)"
    }

}
