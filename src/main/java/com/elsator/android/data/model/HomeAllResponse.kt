/*
 * Carries the home feed response: Gson fills it from the JSON keys named in @SerializedName, and
 * it can be passed between Android components as a Parcelable. writeToParcel writes the fields
 * into a Parcel in constructor order, and HomeAllResponseCreator reads them back positionally in
 * that same order, so the two must always be edited together. A nullable object is preceded by a
 * 1/0 presence int. A nullable list adds its size after that flag. A non-null list writes only its
 * size.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elsator.android.search.filters.FiltersDataModel
import com.elsator.android.search.filters.SortKeyDataModel
import kotlinx.parcelize.parcelableCreator

/**
 * Only campaignUri and plan are var, so only those two can be reassigned after parsing; every
 * other field is fixed once built.
 */
data class HomeAllResponse(
    @SerializedName("items") val items: List<HomeDataItem>? = null,
    @SerializedName("renewal_strip") val renewalStrip: HomeDataItem? = null,
    @SerializedName("track_id") val trackId: Int? = null,
    @SerializedName("campaign_uri") var campaignUri: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("tab_type") val tabType: String? = null,
    @SerializedName("start_trial") val startTrial: CommonDataItem? = null,
    @SerializedName("trial_begin") val trialBegin: CommonDataItem? = null,
    @SerializedName("trial_end") val trialEnd: CommonDataItem? = null,
    @SerializedName("restart_mandate_strip") val restartSubscriptionStrip: CommonDataItem? = null,
    @SerializedName("trial_strip") val trialStrip: CommonDataItem? = null,
    @SerializedName("learning_streak") val learningStreak: CommonDataItem? = null,
    @SerializedName("mandate_start_popup") val mandateStartPopup: SubsRestartPopup? = null,
    @SerializedName("autopay_consent_popup") val autopayConsentPopup: AutopayConsentPopup? = null,
    @SerializedName("renew_subscription_info") val renewSubscriptionInfo: RenewSubscriptionInfo? = null,
    @SerializedName("updated_mandate_plan_info") val updatedMandatePlanInfo: CommonDataItem? = null,
    @SerializedName("tabs") val tabs: List<ElsatorTab>? = null,
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("plan") var plan: PremiumItemPlan? = null,
    @SerializedName("experts_strip") val expertsStrip: LiveChatStrip? = null,
    @SerializedName("streaks_strip") val streaksStrip: StreakStrip? = null,
    @SerializedName("premium_benefits_unlocked_screen")
    val premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen? = null,
    @SerializedName("search_category_titles") val searchCategoryTitles: List<String> = emptyList(),
    @SerializedName("filters") val filters: List<FiltersDataModel> = emptyList(),
    @SerializedName("sorting_keys") val sortingKeys: List<SortKeyDataModel> = emptyList(),
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HomeAllResponse> = HomeAllResponseCreator()
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents() = 0

    // Each write below must stay in the same position as its matching read in createFromParcel,
    // otherwise every later field is read from the wrong bytes.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable lists are written as a presence flag followed by the size and the elements
        items?.let { list ->
            out.writeInt(1)
            // The size follows the flag so the reader knows how many items to rebuild: null writes
            // just 0, an empty list writes 1, 0, and three items write 1, 3, then the three items.
            out.writeInt(list.size)
            list.forEach { it.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
        // The let yields 1 only when the value is present, and the payload on the next line is
        // written only in that case, so a null field costs one int.
        out.writeInt(renewalStrip?.let { 1 } ?: 0)
        renewalStrip?.writeToParcel(out, flags)
        out.writeInt(trackId?.let { 1 } ?: 0)
        // The method reference writes the value only when it is non-null: trackId = 7 writes 1, 7,
        // while null writes just 0.
        trackId?.let(out::writeInt)
        // writeString records null itself, so the three string fields need no presence flag.
        out.writeString(campaignUri)
        out.writeString(status)
        out.writeString(tabType)
        out.writeInt(startTrial?.let { 1 } ?: 0)
        startTrial?.writeToParcel(out, flags)
        out.writeInt(trialBegin?.let { 1 } ?: 0)
        trialBegin?.writeToParcel(out, flags)
        out.writeInt(trialEnd?.let { 1 } ?: 0)
        trialEnd?.writeToParcel(out, flags)
        out.writeInt(restartSubscriptionStrip?.let { 1 } ?: 0)
        restartSubscriptionStrip?.writeToParcel(out, flags)
        out.writeInt(trialStrip?.let { 1 } ?: 0)
        trialStrip?.writeToParcel(out, flags)
        out.writeInt(learningStreak?.let { 1 } ?: 0)
        learningStreak?.writeToParcel(out, flags)
        out.writeInt(mandateStartPopup?.let { 1 } ?: 0)
        mandateStartPopup?.writeToParcel(out, flags)
        out.writeInt(autopayConsentPopup?.let { 1 } ?: 0)
        autopayConsentPopup?.writeToParcel(out, flags)
        out.writeInt(renewSubscriptionInfo?.let { 1 } ?: 0)
        renewSubscriptionInfo?.writeToParcel(out, flags)
        out.writeInt(updatedMandatePlanInfo?.let { 1 } ?: 0)
        updatedMandatePlanInfo?.writeToParcel(out, flags)
        tabs?.let { list ->
            out.writeInt(1)
            out.writeInt(list.size)
            list.forEach { it.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        out.writeInt(if (hasMore) 1 else 0)
        out.writeInt(plan?.let { 1 } ?: 0)
        plan?.writeToParcel(out, flags)
        out.writeInt(expertsStrip?.let { 1 } ?: 0)
        expertsStrip?.writeToParcel(out, flags)
        out.writeInt(streaksStrip?.let { 1 } ?: 0)
        streaksStrip?.writeToParcel(out, flags)
        out.writeInt(premiumBenefitsUnlockedScreen?.let { 1 } ?: 0)
        premiumBenefitsUnlockedScreen?.writeToParcel(out, flags)
        // writeStringList writes its own length, so no extra size int is written here.
        out.writeStringList(searchCategoryTitles)
        // filters and sortingKeys are non-null, so only their size precedes the items, with no
        // presence flag.
        out.writeInt(filters.size)
        filters.forEach { it.writeToParcel(out, flags) }
        out.writeInt(sortingKeys.size)
        sortingKeys.forEach { it.writeToParcel(out, flags) }
    }

    class HomeAllResponseCreator : Parcelable.Creator<HomeAllResponse> {
        /**
         * Arguments are passed positionally, so each expression here consumes exactly what the
         * matching write produced. PremiumItemPlan is rebuilt through kotlinx.parcelize's
         * parcelableCreator rather than a CREATOR field.
         */
        override fun createFromParcel(parcel: Parcel): HomeAllResponse = HomeAllResponse(
            parcel.readInt().let { flag ->
                if (flag == 0) null else {
                    // This count is read only after a flag of 1, matching the size written after
                    // the presence int.
                    val count = parcel.readInt()
                    // The ArrayList is presized to count, and repeat reads exactly that many
                    // items, leaving the parcel positioned at the next field.
                    ArrayList<HomeDataItem>(count).apply {
                        repeat(count) { add(HomeDataItem.CREATOR.createFromParcel(parcel)) }
                    }
                }
            },
            parcel.readInt().let { if (it == 0) null else HomeDataItem.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else SubsRestartPopup.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else AutopayConsentPopup.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else RenewSubscriptionInfo.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { flag ->
                if (flag == 0) null else {
                    // tabs follow the same flag, size and items layout as items.
                    val count = parcel.readInt()
                    ArrayList<ElsatorTab>(count).apply {
                        repeat(count) { add(ElsatorTab.CREATOR.createFromParcel(parcel)) }
                    }
                }
            },
            parcel.readInt() != 0,
            parcel.readInt().let { if (it == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else LiveChatStrip.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else StreakStrip.CREATOR.createFromParcel(parcel) },
            parcel.readInt()
                .let { if (it == 0) null else PremiumBenefitsUnlockedScreen.CREATOR.createFromParcel(parcel) },
            parcel.createStringArrayList()!!,
            parcel.readInt().let { count ->
                ArrayList<FiltersDataModel>(count).apply {
                    // No flag is read here, because the writer always emits the size for this
                    // non-null list. A size of 0 yields an empty list.
                    repeat(count) { add(FiltersDataModel.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt().let { count ->
                ArrayList<SortKeyDataModel>(count).apply {
                    // sortingKeys is the last field in the layout, so this read must stay last to
                    // match writeToParcel.
                    repeat(count) { add(SortKeyDataModel.CREATOR.createFromParcel(parcel)) }
                }
            },
        )

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<HomeAllResponse?> = arrayOfNulls(size)
    }
}
