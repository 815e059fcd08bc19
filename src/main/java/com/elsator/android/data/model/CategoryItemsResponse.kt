/*
 * Holds a category-level response that Gson fills from JSON through the serialized names, and
 * flattens it into an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel form a
 * matched pair: each field is written and read in declaration order, nullable fields behind a 0 or
 * 1 presence flag and lists as a size followed by their elements. Any field added, removed or
 * reordered must change both methods the same way, or every later value is read from the wrong
 * position.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Most fields are nullable so a missing JSON key leaves them null, while hasMore and
 * favoriteCoachMarkCounter fall back to false and 0 and are never null.
 */
data class CategoryItemsResponse constructor(
    @SerializedName("items") val items: List<HomeDataItem>? = null,
    @SerializedName("category") var category: Category? = null,
    @SerializedName("topic") var topic: Topic? = null,
    @SerializedName("group") var group: Topic? = null,
    @SerializedName("tabs") val tabs: List<ElsatorTab>? = null,
    @SerializedName("plan") var plan: PremiumItemPlan? = null,
    @SerializedName("restart_mandate_popup")
    var restartMandatePopup: SubsRestartPopup? = null,
    @SerializedName("list_plans_on_cta")
    var listPlansOnCta: Boolean? = null,
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("favorite_coach_mark_counter")
    val favoriteCoachMarkCounter: Int = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryItemsResponse> {
            // Reads values strictly in the order writeToParcel writes them, so category is read
            // only after the whole items block has been consumed.
            override fun createFromParcel(parcel: Parcel): CategoryItemsResponse {
                // Every nullable value is preceded by a 0 (null) or 1 (present) flag
                val items = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The element count follows the presence flag, so a two-element list is laid
                    // out as 1, 2, item, item, while an empty but present list is 1, 0.
                    val size = parcel.readInt()
                    val list = ArrayList<HomeDataItem>(size)
                    repeat(size) { list.add(HomeDataItem.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val category = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel)
                val topic = if (parcel.readInt() == 0) null else Topic.CREATOR.createFromParcel(parcel)
                val group = if (parcel.readInt() == 0) null else Topic.CREATOR.createFromParcel(parcel)
                val tabs = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ElsatorTab>(size)
                    repeat(size) { list.add(ElsatorTab.CREATOR.createFromParcel(parcel)) }
                    list
                }
                // PremiumItemPlan is built through parcelableCreator, which looks up the creator
                // by type, while the other nested types use their CREATOR field directly.
                val plan = if (parcel.readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel)
                val restartMandatePopup =
                    if (parcel.readInt() == 0) null else SubsRestartPopup.CREATOR.createFromParcel(parcel)
                // A nullable Boolean takes two ints: null is 0; false is 1, 0; true is 1, 1.
                val listPlansOnCta = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                // Kotlin evaluates arguments left to right, so the two inline reads take hasMore
                // first and then favoriteCoachMarkCounter, matching the last two writes.
                return CategoryItemsResponse(
                    items,
                    category,
                    topic,
                    group,
                    tabs,
                    plan,
                    restartMandatePopup,
                    listPlansOnCta,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<CategoryItemsResponse?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each field is copied into a local first so the null check smart-casts; a var property
        // such as category cannot be smart-cast directly.
        val items = items
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(out, flags)
            }
        }
        val category = category
        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            category.writeToParcel(out, flags)
        }
        val topic = topic
        if (topic == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            topic.writeToParcel(out, flags)
        }
        val group = group
        if (group == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            group.writeToParcel(out, flags)
        }
        val tabs = tabs
        if (tabs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tabs.size)
            for (tab in tabs) {
                tab.writeToParcel(out, flags)
            }
        }
        val plan = plan
        if (plan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plan.writeToParcel(out, flags)
        }
        val restartMandatePopup = restartMandatePopup
        if (restartMandatePopup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            restartMandatePopup.writeToParcel(out, flags)
        }
        val listPlansOnCta = listPlansOnCta
        if (listPlansOnCta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (listPlansOnCta) 1 else 0)
        }
        // These two fields are non-null, so they are written bare, with no presence flag.
        out.writeInt(if (hasMore) 1 else 0)
        out.writeInt(favoriteCoachMarkCounter)
    }

}
