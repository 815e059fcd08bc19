/*
 * Holds a paged series listing for a category, filled by Gson from JSON and written to and read
 * from an Android Parcel by hand. writeToParcel emits each field in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild the object. Nullable
 * values carry a 0 or 1 presence flag, lists carry a size before their elements, and non-null
 * values such as hasMore, nextPage and filters are written bare. Both methods must stay aligned,
 * since a single mismatched read shifts every value after it.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elsator.android.search.filters.FiltersDataModel
import kotlinx.parcelize.parcelableCreator

/**
 * Missing JSON keys leave the nullable fields null; hasMore falls back to false, nextPage to -1
 * and filters to an empty list.
 */
data class CategorySeriesApiResponse(
    @SerializedName("series_list") val items: List<Series>? = null,
    @SerializedName("series") val series: List<Series>? = null,
    @SerializedName("category") val category: Category? = null,
    @SerializedName("renewal_banner")
    val subscriptionRenewal: HomeDataItem? = null,
    @SerializedName("renewal_strip")
    val renewalData: HomeDataItem? = null,
    @SerializedName("quiz_banner")
    val quizBanner: QuizBanner? = null,
    @SerializedName("topic") val topic: Topic? = null,
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("next_page") val nextPage: Int = -1,
    @SerializedName("plan") var plan: PremiumItemPlan? = null,
    @SerializedName("filters") val filters: List<FiltersDataModel> = emptyList(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategorySeriesApiResponse> {
            // Both series lists share one layout: a flag, then a count, then each Series. Three
            // items would be 1, 3, s, s, s.
            override fun createFromParcel(parcel: Parcel): CategorySeriesApiResponse {
                // Every nullable value is preceded by a 0 (null) or 1 (present) flag
                val items = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Series>(size)
                    repeat(size) { list.add(Series.CREATOR.createFromParcel(parcel)) }
                    list
                }
                // This second list is read independently of items, so either one can be null while
                // the other is present.
                val series = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Series>(size)
                    repeat(size) { list.add(Series.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val category = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel)
                val subscriptionRenewal =
                    if (parcel.readInt() == 0) null else HomeDataItem.CREATOR.createFromParcel(parcel)
                val renewalData = if (parcel.readInt() == 0) null else HomeDataItem.CREATOR.createFromParcel(parcel)
                // QuizBanner and PremiumItemPlan are rebuilt through parcelableCreator, found by
                // type, rather than through a CREATOR field.
                val quizBanner = if (parcel.readInt() == 0) null else parcelableCreator<QuizBanner>().createFromParcel(parcel)
                val topic = if (parcel.readInt() == 0) null else Topic.CREATOR.createFromParcel(parcel)
                // hasMore and nextPage are read without flags, so the default nextPage of -1
                // travels as the plain int -1.
                val hasMore = parcel.readInt() != 0
                val nextPage = parcel.readInt()
                // The test is inverted compared with the other fields, but the meaning is the
                // same: a nonzero flag means a plan follows.
                val plan = if (parcel.readInt() != 0) parcelableCreator<PremiumItemPlan>().createFromParcel(parcel) else null
                // Filters are never null, so they carry no flag
                val filtersSize = parcel.readInt()
                // A filter count of 0 yields an empty list, never null, which keeps the non-null
                // type of filters.
                val filters = ArrayList<FiltersDataModel>(filtersSize)
                repeat(filtersSize) { filters.add(FiltersDataModel.CREATOR.createFromParcel(parcel)) }
                return CategorySeriesApiResponse(
                    items,
                    series,
                    category,
                    subscriptionRenewal,
                    renewalData,
                    quizBanner,
                    topic,
                    hasMore,
                    nextPage,
                    plan,
                    filters
                )
            }

            // Supplies an array of nulls of the given size.
            override fun newArray(size: Int): Array<CategorySeriesApiResponse?>
                = arrayOfNulls(size)

        }
    }

    /**
     * Returning 0 declares that no file descriptors or similar special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the layout createFromParcel expects, from items down to
     * filters.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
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
        val series = series
        if (series == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(series.size)
            for (item in series) {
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
        val subscriptionRenewal = subscriptionRenewal
        if (subscriptionRenewal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subscriptionRenewal.writeToParcel(out, flags)
        }
        val renewalData = renewalData
        if (renewalData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            renewalData.writeToParcel(out, flags)
        }
        val quizBanner = quizBanner
        if (quizBanner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            quizBanner.writeToParcel(out, flags)
        }
        val topic = topic
        if (topic == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            topic.writeToParcel(out, flags)
        }
        // hasMore is encoded as 1 or 0 and nextPage as a raw int, with no presence flags in front
        // of either.
        out.writeInt(if (hasMore) 1 else 0)
        out.writeInt(nextPage)
        // plan is a var, so it is copied to a local before the null check to allow a smart cast.
        val plan = plan
        if (plan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plan.writeToParcel(out, flags)
        }
        // Only the size and the elements are written here, matching the flag-free read of filters.
        out.writeInt(filters.size)
        for (model in filters) {
            model.writeToParcel(out, flags)
        }
    }

}
