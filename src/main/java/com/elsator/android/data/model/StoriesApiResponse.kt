/*
 * Bundles a list of Story categories with an optional premium plan, a call-to-action label, a flag
 * and a restart popup, and parcels them field by field. writeToParcel and the creator must keep
 * the same order and the same 0/1 presence markers. Every nullable object or number is preceded by
 * a marker int, so changing one side without the other shifts every later read.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

// Wrapper class for Stories API response with both items and premium plan
data class StoriesApiResponse(
    @SerializedName("items")
    var items: List<Story>? = null,

    @SerializedName("premium_plan")
    var premiumPlan: PremiumItemPlan? = null,

    @SerializedName("watch_series_cta")
    var watchSeriesCta: String? = null,

    @SerializedName("list_plans_on_cta")
    var listPlansOnCta: Boolean? = null,

    @SerializedName("restart_mandate_popup")
    var mandateRestartPopup: SubsRestartPopup? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val itemList = items
        // The list is written as marker, size, then each Story in turn. For two stories that is 1,
        // 2, story one, story two, while a null list is just 0.
        if (itemList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemList.size)
            for (story in itemList) {
                story.writeToParcel(out, flags)
            }
        }
        val plan = premiumPlan
        if (plan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plan.writeToParcel(out, flags)
        }
        out.writeString(watchSeriesCta)
        // The nullable Boolean takes two ints, a presence marker and then 1 or 0, so null, true
        // and false come out as 0; 1,1; and 1,0.
        val listPlans = listPlansOnCta
        if (listPlans == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (listPlans) 1 else 0)
        }
        val popup = mandateRestartPopup
        if (popup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            popup.writeToParcel(out, flags)
        }
    }

    class StoriesApiResponseCreator : Parcelable.Creator<StoriesApiResponse> {
        override fun createFromParcel(parcel: Parcel): StoriesApiResponse {
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is sized from the count just read, and each Story consumes its own
                // fields from the parcel in sequence.
                val list = ArrayList<Story>(size)
                for (i in 0 until size) {
                    list.add(Story.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val plan = if (parcel.readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel)
            val watchSeriesCta = parcel.readString()
            val listPlansOnCta = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val popup = if (parcel.readInt() != 0) SubsRestartPopup.CREATOR.createFromParcel(parcel) else null
            return StoriesApiResponse(items, plan, watchSeriesCta, listPlansOnCta, popup)
        }

        override fun newArray(size: Int) = arrayOfNulls<StoriesApiResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesApiResponse> = StoriesApiResponseCreator()
    }
}
