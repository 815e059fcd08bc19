/*
 * Converts a JSON object with 40 known snake_case keys to and from SeriesApiResponse using Moshi.
 * Nested values go through Moshi adapters looked up once in the constructor, while scalars are
 * read straight from the JsonReader. fromJson matches each key to its index in the shared options
 * table, stores the value in a local, and clears a bit in mask0 (indices 0 to 31) or mask1 (32 to
 * 39) to record that the property was supplied. After the object closes, the masks decide between
 * the plain constructor and a synthetic defaults constructor found by reflection and cached in
 * constructorCache. toJson writes the keys in the same order as the options table, so fromJson can
 * read its output back.
 */
package app.json.adapters

import com.elsator.android.data.model.AskGurujiVideo
import com.elsator.android.data.model.AutoplaySeries
import com.elsator.android.data.model.BrandCTA
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.data.model.LiveChatStrip
import com.elsator.android.data.model.LockedSeriesPaywall
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.RemainingSeriesStrip
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/** [JsonAdapter] for [SeriesApiResponse].  */
public class SeriesApiResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SeriesApiResponse>("KotshiJsonAdapter(SeriesApiResponse)") {
    /**
     * Every nested adapter is resolved once here, so constructing this adapter throws if Moshi
     * cannot supply any one of them; the third argument is the field name Moshi reports in that
     * lookup error.
     */
    private val seriesAdapter: JsonAdapter<Series> = moshi.adapter(Series::class.java, emptySet(), "series")

    /**
     * Types.newParameterizedType builds the List<VideoContentUnit> type at runtime, because a
     * class literal alone would lose the element type to erasure; seriesListAdapter and
     * itemsAdapter use the same pattern.
     */
    private val contentUnitsAdapter: JsonAdapter<List<VideoContentUnit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "videoContentUnits")

    private val seriesListAdapter: JsonAdapter<List<Series>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")

    private val contentUnitAdapter: JsonAdapter<VideoContentUnit> =
        moshi.adapter(VideoContentUnit::class.java, emptySet(), "contentUnit")

    private val userItemAdapter: JsonAdapter<PremiumItemCommon> =
        moshi.adapter(PremiumItemCommon::class.java, emptySet(), "userItem")

    private val brandCtaAdapter: JsonAdapter<BrandCTA> = moshi.adapter(BrandCTA::class.java, emptySet(), "brandCTA")

    private val videoCtaAdapter: JsonAdapter<VideoCta> = moshi.adapter(VideoCta::class.java, emptySet(), "videoCta")

    private val profileAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "profile")

    private val planAdapter: JsonAdapter<PremiumItemPlan> =
        moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    private val referAndEarnAdapter: JsonAdapter<HomeDataItem> =
        moshi.adapter(HomeDataItem::class.java, emptySet(), "referAndEarn")

    private val whatsappJoinBannerAdapter: JsonAdapter<JoinWhatsappGroup> =
        moshi.adapter(JoinWhatsappGroup::class.java, emptySet(), "whatsappJoinBanner")

    /**
     * The banner and strip keys each get their own Renewal adapter; both are requested with the
     * same type and annotations and differ only in the reported field name.
     */
    private val subscriptionRenewalAdapter: JsonAdapter<Renewal> =
        moshi.adapter(Renewal::class.java, emptySet(), "subscriptionRenewal")

    private val subscriptionRenewalStripAdapter: JsonAdapter<Renewal> =
        moshi.adapter(Renewal::class.java, emptySet(), "subscriptionRenewalStrip")

    private val itemsAdapter: JsonAdapter<List<HomeDataItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java), emptySet(), "items")

    private val askGurujiVideoAdapter: JsonAdapter<AskGurujiVideo> =
        moshi.adapter(AskGurujiVideo::class.java, emptySet(), "askGurujiVideoData")

    private val remainingSeriesStripAdapter: JsonAdapter<RemainingSeriesStrip> =
        moshi.adapter(RemainingSeriesStrip::class.java, emptySet(), "remainingSeriesStrip")

    private val lockedSeriesPaywallAdapter: JsonAdapter<LockedSeriesPaywall> =
        moshi.adapter(LockedSeriesPaywall::class.java, emptySet(), "lockedSeriesPaywall")

    private val restartMandatePopupAdapter: JsonAdapter<SubsRestartPopup> =
        moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartMandatePopup")

    private val renewSubscriptionInfoAdapter: JsonAdapter<RenewSubscriptionInfo> =
        moshi.adapter(RenewSubscriptionInfo::class.java, emptySet(), "renewSubscriptionInfo")

    private val autoplaySeriesAdapter: JsonAdapter<AutoplaySeries> =
        moshi.adapter(AutoplaySeries::class.java, emptySet(), "autoplaySeries")

    private val expertChatPopupAdapter: JsonAdapter<LiveChatStrip> =
        moshi.adapter(LiveChatStrip::class.java, emptySet(), "expertChatPopup")

    @Volatile
    private var constructorCache: Constructor<SeriesApiResponse>? = null

    /**
     * Reads one JSON object, or a JSON null, into a SeriesApiResponse. Keys may come in any order
     * and unknown keys are skipped. When a key appears twice, a later value through a nested
     * adapter replaces the earlier one, even if it is null. A later JSON null that is read
     * directly only skips, so the earlier value stays.
     */
    override fun fromJson(reader: JsonReader): SeriesApiResponse? {
        // A top-level JSON null is consumed and returned as null instead of an object, which
        // leaves the reader positioned after it.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // beginObject throws if the next token is anything other than an object, such as an array
        // or a string.
        reader.beginObject()
        // Nullable locals start at null and primitive ones at 0 or false. These starting values
        // are placeholders: a primitive that is never set keeps its mask bit set, so the
        // constructor default replaces it.
        var nContentUnits: Int? = null
        var series: Series? = null
        var contentUnits: List<VideoContentUnit>? = null
        var seriesList: List<Series>? = null
        var contentUnit: VideoContentUnit? = null
        var userItem: PremiumItemCommon? = null
        var minSelect = 0
        var unitIndex = 0
        var ctaDesc: String? = null
        var ctaV2: String? = null
        var brandCTA: BrandCTA? = null
        var videoCTA: VideoCta? = null
        var profile: User? = null
        var status: String? = null
        var plan: PremiumItemPlan? = null
        var referAndEarn: HomeDataItem? = null
        var whatsappJoinBanner: JoinWhatsappGroup? = null
        var subscriptionRenewal: Renewal? = null
        var subscriptionRenewalStrip: Renewal? = null
        var items: List<HomeDataItem>? = null
        var premiumSeriesLeft = 0
        var showAskGuruji = false
        var askGurujiVideoData: AskGurujiVideo? = null
        var remainingSeriesStrip: RemainingSeriesStrip? = null
        var lockedSeriesPaywall: LockedSeriesPaywall? = null
        var restartMandatePopup: SubsRestartPopup? = null
        var isAutoplayEnabled: Boolean? = null
        var autoplayTitle: String? = null
        var autoplayDuration: Int? = null
        var autoplayPauseDuration: Int? = null
        var isBottomPlayerEnabled: Boolean? = null
        var renewSubscriptionInfo: RenewSubscriptionInfo? = null
        var hasMore = false
        var autoplaySeries: AutoplaySeries? = null
        var expertChatPopup: LiveChatStrip? = null
        var page = 0
        var disableFeedback = false
        var showCategoryInVideoPlayer = false
        var videoQualitySettingsAutoEnabled = false
        var videoQualitySettingsManualEnabled = false
        // Each mask starts with every bit set, meaning "use the default". Reading key i clears bit
        // i of mask0, or bit i-32 of mask1 for keys 32 to 39. A cleared bit tells the synthetic
        // constructor to take the passed argument as it is.
        var mask0 = -1
        var mask1 = -1
        // selectName returns the key's index in options, or -1 when the key is not listed, so the
        // when branches must follow the order of that table.
        while ((reader.hasNext())) {
            when (reader.selectName(options)) {
                // For nContentUnits, a JSON null only skips the value but still clears bit 0, so
                // an explicit null is passed through as null instead of letting the default apply.
                // A number that is not an int makes nextInt throw.
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nContentUnits = reader.nextInt()
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // Nested values are delegated to their adapters, which may return null. The
                    // bit is cleared either way, so a JSON null here replaces any default with
                    // null.
                    series = seriesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    contentUnits = contentUnitsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    seriesList = seriesListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    contentUnit = contentUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    userItem = userItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                // Int and Boolean primitives clear their bit only after a real value is read. For
                // example, "min_select": null skips the value and leaves bit 6 (0x40) set, so the
                // constructor default is used instead of the placeholder 0. "min_select": 3 sets
                // minSelect to 3 and clears the bit.
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        minSelect = reader.nextInt()
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                }

                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        unitIndex = reader.nextInt()
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                }

                // Nullable strings follow the same rule as nContentUnits: "cta_desc": null clears
                // bit 8 (0x100) and keeps ctaDesc null, which overrides its default.
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        ctaDesc = reader.nextString()
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        ctaV2 = reader.nextString()
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    brandCTA = brandCtaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    videoCTA = videoCtaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    profile = profileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        status = reader.nextString()
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    plan = planAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    referAndEarn = referAndEarnAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    whatsappJoinBanner = whatsappJoinBannerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    subscriptionRenewal = subscriptionRenewalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    subscriptionRenewalStrip = subscriptionRenewalStripAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                // premiumSeriesLeft is an Int primitive, so only a non-null value clears bit 20
                // (0x100000).
                20 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        premiumSeriesLeft = reader.nextInt()
                        mask0 = mask0 and 0xffefffff.toInt()
                    }
                }

                21 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only JSON true or false; a string or a number here
                        // makes it throw.
                        showAskGuruji = reader.nextBoolean()
                        mask0 = mask0 and 0xffdfffff.toInt()
                    }
                }

                22 -> {
                    // The value for askGurujiVideoData comes from the ask_guru_chat_bubble key,
                    // not from a key that matches its own name.
                    askGurujiVideoData = askGurujiVideoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    remainingSeriesStrip = remainingSeriesStripAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    lockedSeriesPaywall = lockedSeriesPaywallAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    restartMandatePopup = restartMandatePopupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                // isAutoplayEnabled and the four autoplay and player keys after it are nullable,
                // so like cta_desc they clear their bit even when the JSON value is null.
                26 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isAutoplayEnabled = reader.nextBoolean()
                    }
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        autoplayTitle = reader.nextString()
                    }
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        autoplayDuration = reader.nextInt()
                    }
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        autoplayPauseDuration = reader.nextInt()
                    }
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isBottomPlayerEnabled = reader.nextBoolean()
                    }
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    renewSubscriptionInfo = renewSubscriptionInfoAdapter.fromJson(reader)
                    // Bit 31 is the sign bit. 0x7fffffff already fits in an Int and needs no
                    // toInt(). The other masks are Long literals above Int.MAX_VALUE and must be
                    // converted; for example, 0xfffffffe.toInt() is -2.
                    mask0 = mask0 and 0x7fffffff
                }

                // Keys 32 to 39 do not fit in the 32 bits of mask0, so they use mask1, starting
                // again at bit 0. hasMore clears bit 0 only when a non-null boolean is read.
                32 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasMore = reader.nextBoolean()
                        mask1 = mask1 and 0xfffffffe.toInt()
                    }
                }

                33 -> {
                    autoplaySeries = autoplaySeriesAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    expertChatPopup = expertChatPopupAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // page is an Int primitive and clears bit 3 (0x8) of mask1 only when it is
                        // present and not null.
                        page = reader.nextInt()
                        mask1 = mask1 and 0xfffffff7.toInt()
                    }
                }

                36 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disableFeedback = reader.nextBoolean()
                        mask1 = mask1 and 0xffffffef.toInt()
                    }
                }

                37 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        showCategoryInVideoPlayer = reader.nextBoolean()
                        mask1 = mask1 and 0xffffffdf.toInt()
                    }
                }

                38 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The keys adaptive_streaming_auto and adaptive_streaming_manual (indices
                        // 38 and 39) are stored in the videoQualitySettings locals. The
                        // constructor receives them by position, not by name.
                        videoQualitySettingsAutoEnabled = reader.nextBoolean()
                        mask1 = mask1 and 0xffffffbf.toInt()
                    }
                }

                39 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        videoQualitySettingsManualEnabled = reader.nextBoolean()
                        mask1 = mask1 and 0xffffff7f.toInt()
                    }
                }

                -1 -> {
                    // An unmatched key must be consumed with skipName before skipValue drops its
                    // value; a nested object or array under an unknown key is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the caller's reader continues after this
        // object.
        reader.endObject()
        // Any property left unset falls back to its default through the synthetic constructor
        if (mask0 != 0 || mask1 != 0xffffff00.toInt()) {
            // This path runs when at least one default is needed. With all 40 keys present and
            // every primitive non-null, mask0 ends at 0 and mask1 at 0xffffff00, because only the
            // low 8 bits of mask1 are ever cleared. For example, {"series": {...}, "page": 2}
            // leaves mask0 = 0xfffffffd and mask1 = 0xfffffff7, so it comes here.
            var localConstructor = constructorCache
            if (localConstructor == null) {
                // This parameter list must match the synthetic constructor exactly. Nullable Int
                // and Boolean properties use the boxed java.lang classes, non-null ones use
                // Integer.TYPE or Boolean.TYPE, and List properties appear as MutableList
                // (java.util.List). The list ends with two Int masks and a
                // DefaultConstructorMarker. Adding, removing or reordering a property of
                // SeriesApiResponse means changing this list, the arguments below and the masks
                // together.
                localConstructor = SeriesApiResponse::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java,
                    Series::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    VideoContentUnit::class.java,
                    PremiumItemCommon::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    BrandCTA::class.java,
                    VideoCta::class.java,
                    User::class.java,
                    String::class.java,
                    PremiumItemPlan::class.java,
                    HomeDataItem::class.java,
                    JoinWhatsappGroup::class.java,
                    Renewal::class.java,
                    Renewal::class.java,
                    MutableList::class.java,
                    Integer.TYPE,
                    java.lang.Boolean.TYPE,
                    AskGurujiVideo::class.java,
                    RemainingSeriesStrip::class.java,
                    LockedSeriesPaywall::class.java,
                    SubsRestartPopup::class.java,
                    java.lang.Boolean::class.java,
                    String::class.java,
                    java.lang.Integer::class.java,
                    java.lang.Integer::class.java,
                    java.lang.Boolean::class.java,
                    RenewSubscriptionInfo::class.java,
                    java.lang.Boolean.TYPE,
                    AutoplaySeries::class.java,
                    LiveChatStrip::class.java,
                    Integer.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                // The constructor is cached so that later calls skip the reflective lookup.
                constructorCache = localConstructor
            }
            // The arguments follow declaration order, then mask0, mask1 and a null marker.
            // Wherever a bit is still set, the constructor ignores the passed value and computes
            // the property's default. An exception thrown inside the constructor reaches the
            // caller wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                nContentUnits,
                series,
                contentUnits,
                seriesList,
                contentUnit,
                userItem,
                minSelect,
                unitIndex,
                ctaDesc,
                ctaV2,
                brandCTA,
                videoCTA,
                profile,
                status,
                plan,
                referAndEarn,
                whatsappJoinBanner,
                subscriptionRenewal,
                subscriptionRenewalStrip,
                items,
                premiumSeriesLeft,
                showAskGuruji,
                askGurujiVideoData,
                remainingSeriesStrip,
                lockedSeriesPaywall,
                restartMandatePopup,
                isAutoplayEnabled,
                autoplayTitle,
                autoplayDuration,
                autoplayPauseDuration,
                isBottomPlayerEnabled,
                renewSubscriptionInfo,
                hasMore,
                autoplaySeries,
                expertChatPopup,
                page,
                disableFeedback,
                showCategoryInVideoPlayer,
                videoQualitySettingsAutoEnabled,
                videoQualitySettingsManualEnabled,
                mask0,
                mask1,
                null
            )
        } else {
            // Every mask bit was cleared, so the ordinary constructor is called directly, without
            // reflection.
            return SeriesApiResponse(
                nContentUnits,
                series,
                contentUnits,
                seriesList,
                contentUnit,
                userItem,
                minSelect,
                unitIndex,
                ctaDesc,
                ctaV2,
                brandCTA,
                videoCTA,
                profile,
                status,
                plan,
                referAndEarn,
                whatsappJoinBanner,
                subscriptionRenewal,
                subscriptionRenewalStrip,
                items,
                premiumSeriesLeft,
                showAskGuruji,
                askGurujiVideoData,
                remainingSeriesStrip,
                lockedSeriesPaywall,
                restartMandatePopup,
                isAutoplayEnabled,
                autoplayTitle,
                autoplayDuration,
                autoplayPauseDuration,
                isBottomPlayerEnabled,
                renewSubscriptionInfo,
                hasMore,
                autoplaySeries,
                expertChatPopup,
                page,
                disableFeedback,
                showCategoryInVideoPlayer,
                videoQualitySettingsAutoEnabled,
                videoQualitySettingsManualEnabled
            )
        }
    }

    /**
     * Writes every property under its JSON key, in the order of the options table. Nullable values
     * are passed on unchanged, so the output for a null depends on how the writer and each nested
     * adapter handle null.
     */
    override fun toJson(writer: JsonWriter, value: SeriesApiResponse?) {
        // A null response is written as a JSON null, matching the null case in fromJson.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("n_content_units")
        writer.value(value.nContentUnits)
        writer.name("series")
        seriesAdapter.toJson(writer, value.series)
        writer.name("content_units")
        // Several property names differ from their keys: videoContentUnits goes under
        // content_units, cta under cta_v2, subscriptionRenewal under renewal_banner, and
        // askGurujiVideoData under ask_guru_chat_bubble. A key renamed here must also be renamed
        // in options, or fromJson will skip it as unknown.
        contentUnitsAdapter.toJson(writer, value.videoContentUnits)
        writer.name("series_list")
        seriesListAdapter.toJson(writer, value.seriesList)
        writer.name("content_unit")
        contentUnitAdapter.toJson(writer, value.contentUnit)
        writer.name("user_item")
        userItemAdapter.toJson(writer, value.userItem)
        writer.name("min_select")
        writer.value(value.minSelect)
        writer.name("unit_index")
        writer.value(value.unitIndex)
        writer.name("cta_desc")
        writer.value(value.ctaDesc)
        writer.name("cta_v2")
        writer.value(value.cta)
        writer.name("brand_cta")
        brandCtaAdapter.toJson(writer, value.brandCTA)
        writer.name("video_cta")
        videoCtaAdapter.toJson(writer, value.videoCta)
        writer.name("profile")
        profileAdapter.toJson(writer, value.profile)
        writer.name("status")
        writer.value(value.status)
        writer.name("plan")
        planAdapter.toJson(writer, value.plan)
        writer.name("refer_and_earn")
        referAndEarnAdapter.toJson(writer, value.referAndEarn)
        writer.name("whatsapp_join_banner")
        whatsappJoinBannerAdapter.toJson(writer, value.whatsappJoinBanner)
        writer.name("renewal_banner")
        subscriptionRenewalAdapter.toJson(writer, value.subscriptionRenewal)
        writer.name("renewal_strip")
        subscriptionRenewalStripAdapter.toJson(writer, value.subscriptionRenewalStrip)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("premium_series_left")
        writer.value(value.premiumSeriesLeft)
        // The key carries a _v1 suffix that the property name lacks, and fromJson reads it back
        // from that exact key.
        writer.name("show_ask_guruji_v1")
        writer.value(value.showAskGuruji)
        writer.name("ask_guru_chat_bubble")
        askGurujiVideoAdapter.toJson(writer, value.askGurujiVideoData)
        writer.name("remaining_series_strip")
        remainingSeriesStripAdapter.toJson(writer, value.remainingSeriesStrip)
        writer.name("locked_series_paywall")
        lockedSeriesPaywallAdapter.toJson(writer, value.lockedSeriesPaywall)
        writer.name("restart_mandate_popup")
        restartMandatePopupAdapter.toJson(writer, value.restartMandatePopup)
        writer.name("is_autoplay_enabled")
        writer.value(value.isAutoplayEnabled)
        writer.name("autoplay_title")
        writer.value(value.autoplayTitle)
        writer.name("autoplay_duration")
        writer.value(value.autoplayDuration)
        writer.name("autoplay_pause_duration")
        writer.value(value.autoplayPauseDuration)
        writer.name("is_bottom_player_enabled")
        writer.value(value.isBottomPlayerEnabled)
        writer.name("renew_subscription_info")
        renewSubscriptionInfoAdapter.toJson(writer, value.renewSubscriptionInfo)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.name("autoplay_series")
        autoplaySeriesAdapter.toJson(writer, value.autoplaySeries)
        writer.name("expert_chat_popup")
        expertChatPopupAdapter.toJson(writer, value.expertChatPopup)
        writer.name("page")
        writer.value(value.page)
        writer.name("disable_feedback")
        writer.value(value.disableFeedback)
        writer.name("show_category_in_video_player")
        // showCategoryOnPlayer, adaptiveStreamingAuto and adaptiveStreamingManual are written
        // under the three keys that fromJson reads into showCategoryInVideoPlayer and the two
        // videoQualitySettings locals.
        writer.value(value.showCategoryOnPlayer)
        writer.name("adaptive_streaming_auto")
        writer.value(value.adaptiveStreamingAuto)
        writer.name("adaptive_streaming_manual")
        writer.value(value.adaptiveStreamingManual)
        writer.endObject()
    }

    /**
     * A single options table serves all instances. JsonReader.Options pre-encodes the names, so
     * selectName can match a key without building a String for it.
     */
    private companion object {
        /**
         * Each entry's position is the index selectName returns and the bit cleared in mask0 or
         * mask1. Reordering entries requires renumbering the when branches and their masks to
         * match.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
            "n_content_units",
            "series",
            "content_units",
            "series_list",
            "content_unit",
            "user_item",
            "min_select",
            "unit_index",
            "cta_desc",
            "cta_v2",
            "brand_cta",
            "video_cta",
            "profile",
            "status",
            "plan",
            "refer_and_earn",
            "whatsapp_join_banner",
            "renewal_banner",
            "renewal_strip",
            "items",
            "premium_series_left",
            "show_ask_guruji_v1",
            "ask_guru_chat_bubble",
            "remaining_series_strip",
            "locked_series_paywall",
            "restart_mandate_popup",
            "is_autoplay_enabled",
            "autoplay_title",
            "autoplay_duration",
            "autoplay_pause_duration",
            "is_bottom_player_enabled",
            "renew_subscription_info",
            "has_more",
            "autoplay_series",
            "expert_chat_popup",
            "page",
            "disable_feedback",
            "show_category_in_video_player",
            "adaptive_streaming_auto",
            "adaptive_streaming_manual",
        )
    }
}
