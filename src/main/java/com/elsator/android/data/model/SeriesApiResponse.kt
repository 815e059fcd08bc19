/*
 * SeriesApiResponse holds one series-related API response: Gson fills the constructor properties
 * from the JSON keys in the SerializedName annotations, and Parcel support is written by hand.
 * writeToParcel emits the constructor properties in declaration order and then createdSeries.
 * CREATOR reads them back in exactly that order, passing them positionally to the constructor, and
 * assigns createdSeries afterwards. Adding, removing or reordering a property means changing
 * writeToParcel and createFromParcel together, or every later value is read from the wrong
 * position. nextSeries and enableAutoplay are small helpers over the parsed fields.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * any field missing from the JSON keeps its default, e.g. premiumSeriesLeft stays -1 and hasMore
 * stays false.
 */
data class SeriesApiResponse(
    @SerializedName("n_content_units") val nContentUnits: Int? = null,
    @SerializedName("series") val series: Series? = null,
    @SerializedName("content_units") val videoContentUnits: List<VideoContentUnit>? = null,
    @SerializedName("series_list") val seriesList: List<Series>? = null,
    @SerializedName("content_unit") val contentUnit: VideoContentUnit? = null,
    @SerializedName("user_item") var userItem: PremiumItemCommon? = null,
    @SerializedName("min_select") val minSelect: Int = 0,
    @SerializedName("unit_index") val unitIndex: Int = 0,
    @SerializedName("cta_desc") val ctaDesc: String? = null,
    @SerializedName("cta_v2") val cta: String? = null,
    @SerializedName("brand_cta") var brandCTA: BrandCTA? = null,
    @SerializedName("video_cta") var videoCta: VideoCta? = null,
    @SerializedName("profile") val profile: User? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("plan") val plan: PremiumItemPlan? = null,
    @SerializedName("refer_and_earn") val referAndEarn: HomeDataItem? = null,
    @SerializedName("whatsapp_join_banner") val whatsappJoinBanner: JoinWhatsappGroup? = null,
    @SerializedName("renewal_banner") val subscriptionRenewal: Renewal? = null,
    @SerializedName("renewal_strip") val subscriptionRenewalStrip: Renewal? = null,
    @SerializedName("items") val items: List<HomeDataItem>? = null,
    @SerializedName("premium_series_left") var premiumSeriesLeft: Int = -1,
    @SerializedName("show_ask_guruji_v1") var showAskGuruji: Boolean = false,
    @SerializedName("ask_guru_chat_bubble") var askGurujiVideoData: AskGurujiVideo? = null,
    @SerializedName("remaining_series_strip") val remainingSeriesStrip: RemainingSeriesStrip? = null,
    @SerializedName("locked_series_paywall") var lockedSeriesPaywall: LockedSeriesPaywall? = null,
    @SerializedName("restart_mandate_popup") val restartMandatePopup: SubsRestartPopup? = null,
    @SerializedName("is_autoplay_enabled") var isAutoplayEnabled: Boolean? = null,
    @SerializedName("autoplay_title") val autoplayTitle: String? = null,
    @SerializedName("autoplay_duration") val autoplayDuration: Int? = null,
    @SerializedName("autoplay_pause_duration") val autoplayPauseDuration: Int? = null,
    @SerializedName("is_bottom_player_enabled") val isBottomPlayerEnabled: Boolean? = null,
    @SerializedName("renew_subscription_info") val renewSubscriptionInfo: RenewSubscriptionInfo? = null,
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("autoplay_series") val autoplaySeries: AutoplaySeries? = null,
    @SerializedName("expert_chat_popup") val expertChatPopup: LiveChatStrip? = null,
    @SerializedName("page") val page: Int = 0,
    @SerializedName("disable_feedback") val disableFeedback: Boolean = false,
    @SerializedName("show_category_in_video_player") val showCategoryOnPlayer: Boolean = false,
    @SerializedName("adaptive_streaming_auto") val adaptiveStreamingAuto: Boolean = false,
    @SerializedName("adaptive_streaming_manual") val adaptiveStreamingManual: Boolean = false
) : Parcelable {
    /** The series a create request made. */
    @SerializedName("created_series") var createdSeries: Series? = null
        // The setter is private, so only this class and its companion can assign createdSeries;
        // the CREATOR relies on that access to restore it after construction.
        private set

    /** The series to autoplay after this one: the first autoplay pick, else the first listed. */
    val nextSeries: Series?
        get() = autoplaySeries?.seriesList?.firstOrNull() ?: seriesList?.firstOrNull()


    // Nullable values are written as a 0/1 presence flag followed by the value; lists add their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: nContentUnits = 12 writes the ints 1 then 12, while null writes a single 0; the
        // reader checks the first int before deciding whether to read a second.
        if (nContentUnits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nContentUnits)
        }
        if (series == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested Parcelables are written inline through their own writeToParcel, so their
            // bytes sit between this object's fields and are consumed by the matching
            // CREATOR.createFromParcel on read.
            series.writeToParcel(parcel, flags)
        }
        if (videoContentUnits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count is written before the elements because the reader uses it both as
            // the ArrayList capacity and as the repeat count; an empty list writes 1 then 0 and
            // comes back as an empty list, not null.
            parcel.writeInt(videoContentUnits.size)
            for (unit in videoContentUnits) {
                unit.writeToParcel(parcel, flags)
            }
        }
        if (seriesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seriesList.size)
            for (listSeries in seriesList) {
                listSeries.writeToParcel(parcel, flags)
            }
        }
        if (contentUnit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentUnit.writeToParcel(parcel, flags)
        }
        // userItem is a var property, so it is copied into a local val to let the null check
        // smart-cast; the same pattern repeats for brandCTA, videoCta, askGurujiVideoData,
        // lockedSeriesPaywall, isAutoplayEnabled and createdSeries.
        val userItem = this.userItem
        if (userItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userItem.writeToParcel(parcel, flags)
        }
        // Non-null Ints need no presence flag and are written as plain ints.
        parcel.writeInt(minSelect)
        parcel.writeInt(unitIndex)
        // writeString accepts null itself and readString returns it back, so the nullable String
        // fields carry no separate presence flag.
        parcel.writeString(ctaDesc)
        parcel.writeString(cta)
        val brandCTA = this.brandCTA
        if (brandCTA == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brandCTA.writeToParcel(parcel, flags)
        }
        val videoCta = this.videoCta
        if (videoCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            videoCta.writeToParcel(parcel, flags)
        }
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profile.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        if (plan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plan.writeToParcel(parcel, flags)
        }
        if (referAndEarn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referAndEarn.writeToParcel(parcel, flags)
        }
        if (whatsappJoinBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            whatsappJoinBanner.writeToParcel(parcel, flags)
        }
        if (subscriptionRenewal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscriptionRenewal.writeToParcel(parcel, flags)
        }
        if (subscriptionRenewalStrip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscriptionRenewalStrip.writeToParcel(parcel, flags)
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // premiumSeriesLeft is written as-is, including its -1 default.
        parcel.writeInt(premiumSeriesLeft)
        // Non-null Booleans are written as one int, 1 for true and 0 for false.
        parcel.writeInt(if (showAskGuruji) 1 else 0)
        val askGurujiVideoData = this.askGurujiVideoData
        if (askGurujiVideoData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            askGurujiVideoData.writeToParcel(parcel, flags)
        }
        if (remainingSeriesStrip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            remainingSeriesStrip.writeToParcel(parcel, flags)
        }
        val lockedSeriesPaywall = this.lockedSeriesPaywall
        if (lockedSeriesPaywall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lockedSeriesPaywall.writeToParcel(parcel, flags)
        }
        if (restartMandatePopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restartMandatePopup.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes up to two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1, so all three states survive the round trip.
        val isAutoplayEnabled = this.isAutoplayEnabled
        if (isAutoplayEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAutoplayEnabled) 1 else 0)
        }
        parcel.writeString(autoplayTitle)
        if (autoplayDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(autoplayDuration)
        }
        if (autoplayPauseDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(autoplayPauseDuration)
        }
        if (isBottomPlayerEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBottomPlayerEnabled) 1 else 0)
        }
        if (renewSubscriptionInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            renewSubscriptionInfo.writeToParcel(parcel, flags)
        }
        // hasMore is non-null, so it is a single 0/1 int with no presence flag.
        parcel.writeInt(if (hasMore) 1 else 0)
        if (autoplaySeries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            autoplaySeries.writeToParcel(parcel, flags)
        }
        if (expertChatPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            expertChatPopup.writeToParcel(parcel, flags)
        }
        // The trailing five values are non-null primitives written without flags; the reader
        // expects them immediately before createdSeries.
        parcel.writeInt(page)
        parcel.writeInt(if (disableFeedback) 1 else 0)
        parcel.writeInt(if (showCategoryOnPlayer) 1 else 0)
        parcel.writeInt(if (adaptiveStreamingAuto) 1 else 0)
        parcel.writeInt(if (adaptiveStreamingManual) 1 else 0)
        // createdSeries is a body property, not a constructor parameter, so it is written last;
        // the reader restores it in an apply block after the constructor call has consumed
        // everything before it.
        val createdSeries = this.createdSeries
        if (createdSeries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            createdSeries.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // This only flips the in-memory flag; a null value from the server becomes true, and the
    // change is parcelled with the two-int encoding.
    fun enableAutoplay() {
        isAutoplayEnabled = true
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesApiResponse> = object : Parcelable.Creator<SeriesApiResponse> {
            override fun createFromParcel(parcel: Parcel): SeriesApiResponse {
                // Arguments are positional and each expression reads from the parcel as it is
                // evaluated, so their order must mirror writeToParcel field for field.
                return SeriesApiResponse(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else Series.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // The count read here was written just before the elements; the list is
                        // presized to it and filled by calling the element CREATOR that many
                        // times.
                        val size = parcel.readInt()
                        ArrayList<VideoContentUnit>(size).apply {
                            repeat(size) { add(VideoContentUnit.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        // The series list is rebuilt the same way, through Series.CREATOR.
                        val size = parcel.readInt()
                        ArrayList<Series>(size).apply {
                            repeat(size) { add(Series.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else VideoContentUnit.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else BrandCTA.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else VideoCta.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else HomeDataItem.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else JoinWhatsappGroup.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Renewal.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Renewal.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // The items list follows the same count-then-elements layout as the other
                        // lists.
                        val size = parcel.readInt()
                        ArrayList<HomeDataItem>(size).apply {
                            repeat(size) { add(HomeDataItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else AskGurujiVideo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RemainingSeriesStrip.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LockedSeriesPaywall.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SubsRestartPopup.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else RenewSubscriptionInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else AutoplaySeries.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LiveChatStrip.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                ).apply {
                    // Read after construction because createdSeries is not a constructor
                    // parameter; this must stay the last read, since it was the last write.
                    createdSeries = if (parcel.readInt() == 0) null else Series.CREATOR.createFromParcel(parcel)
                }
            }

            // newArray returns a null-filled array of the requested size, as the
            // Parcelable.Creator contract requires for typed array unparcelling.
            override fun newArray(size: Int): Array<SeriesApiResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
