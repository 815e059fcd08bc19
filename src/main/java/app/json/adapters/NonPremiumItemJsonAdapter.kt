/*
 * Maps a JSON object with 24 named keys to NonPremiumItem and back. Nested objects and lists go
 * through Moshi adapters that init resolves once. Strings, booleans and the duration number are
 * read straight from the reader. fromJson stores each key's value in a local variable and clears
 * that key's bit in a 32-bit mask. When the object ends, a mask with all 24 low bits clear sends
 * the values to the primary constructor. Any other mask goes with the values to the cached
 * default-argument constructor, so absent properties get their Kotlin defaults. toJson writes
 * every property back in the same key order.
 */
package app.json.adapters

import com.elsator.android.data.model.BannerData
import com.elsator.android.data.model.CouponTimer
import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PostPreExpiryLearning
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class NonPremiumItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NonPremiumItem>("KotshiJsonAdapter(NonPremiumItem)") {
    /**
     * Each nested value has its own adapter field, even where several fields share the
     * PremiumItemCommon type. All of them are assigned once in init and never change.
     */
    private val plansAdapter: JsonAdapter<List<PremiumItemPlan>>
    private val seriesItemAdapter: JsonAdapter<PremiumItemCommon?>
    private val creatorItemAdapter: JsonAdapter<PremiumItemCommon?>
    private val userItemAdapter: JsonAdapter<PremiumItemCommon?>
    private val planBenefitsAdapter: JsonAdapter<List<PremiumBenefits>?>
    private val categoriesPopupAdapter: JsonAdapter<PlanPopupInfo?>
    private val postPreBannerAdapter: JsonAdapter<BannerData?>
    private val postPreLearningAdapter: JsonAdapter<PostPreExpiryLearning?>
    private val benefitsAdapter: JsonAdapter<PostPreExpiryBenefits?>
    private val couponTimerAdapter: JsonAdapter<CouponTimer?>
    private val faqAdapter: JsonAdapter<PremiumItemCommon?>
    /**
     * A key's position in this list is both the index selectName returns and the mask bit that key
     * clears. The list order must therefore stay in step with the when branches, the constructor
     * argument order and the final mask constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "plans",
        "banner",
        "cta",
        "paywall_image",
        "paywall_image_v1",
        "paywall_image_v2",
        "banner_video",
        "banner_video_duration_s",
        "benefits_title",
        "series_item",
        "creator_item",
        "user_item",
        "is_banner_clickable",
        "is_whatsapp_chat_offer",
        "plan_benefits",
        "categories_popup",
        "post_pre_banner",
        "post_pre_learning",
        "benefits",
        "coupon_timer",
        "coupons",
        "faq",
        "left_category_image",
        "right_category_image"
    )
    /**
     * Volatile so that all threads see the reflected constructor once it is stored. If two threads
     * race, each just performs the same lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<NonPremiumItem?>? = null

    init {
        plansAdapter = AdapterLookup.adapterForType(
            moshi, Types.newParameterizedType(List::class.java,
                PremiumItemPlan::class.java
            ), "plans", "adapter(...)"
        )
        // series_item, creator_item, user_item and faq all resolve PremiumItemCommon by separate
        // calls, and each result is kept in its own field.
        seriesItemAdapter = AdapterLookup.adapterForClass(
            moshi, PremiumItemCommon::class.java, "seriesItem", "adapter(...)"
        )
        creatorItemAdapter = AdapterLookup.adapterForClass(
            moshi, PremiumItemCommon::class.java, "creatorItem", "adapter(...)"
        )
        userItemAdapter = AdapterLookup.adapterForClass(
            moshi, PremiumItemCommon::class.java, "userItem", "adapter(...)"
        )
        planBenefitsAdapter = AdapterLookup.adapterForType(
            moshi, Types.newParameterizedType(List::class.java,
                PremiumBenefits::class.java
            ), "planBenefits", "adapter(...)"
        )
        categoriesPopupAdapter = AdapterLookup.adapterForClass(
            moshi, PlanPopupInfo::class.java, "categoriesPopup", "adapter(...)"
        )
        postPreBannerAdapter = AdapterLookup.adapterForClass(
            moshi, BannerData::class.java, "postPreBanner", "adapter(...)"
        )
        postPreLearningAdapter = AdapterLookup.adapterForClass(
            moshi, PostPreExpiryLearning::class.java, "postPreLearning", "adapter(...)"
        )
        benefitsAdapter = AdapterLookup.adapterForClass(
            moshi, PostPreExpiryBenefits::class.java, "benefits", "adapter(...)"
        )
        couponTimerAdapter = AdapterLookup.adapterForClass(
            moshi, CouponTimer::class.java, "couponTimer", "adapter(...)"
        )
        faqAdapter = AdapterLookup.adapterForClass(
            moshi, PremiumItemCommon::class.java, "faq", "adapter(...)"
        )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): NonPremiumItem? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Bit i belongs to options index i. At -1 all 32 bits are set, and for the
        // default-argument constructor a set bit means "ignore the passed value and use the
        // default".
        var mask = -1
        var plans: List<PremiumItemPlan>? = null
        var banner: String? = null
        var cta: String? = null
        var paywallImage: String? = null
        var paywallImageV1: String? = null
        var paywallImageV2: String? = null
        var bannerVideo: String? = null
        // A primitive needs a placeholder, and 0 serves here. If bit 7 stays set, the constructor
        // replaces it with the declared default.
        var videoDuration: Long = 0
        var benefitsTitle: String? = null
        var seriesItem: PremiumItemCommon? = null
        var creatorItem: PremiumItemCommon? = null
        var userItem: PremiumItemCommon? = null
        var isBannerClickable: Boolean? = null
        var isWhatsappChatOffer: Boolean? = null
        var planBenefits: List<PremiumBenefits>? = null
        var categoriesPopup: PlanPopupInfo? = null
        var postPreBanner: BannerData? = null
        var postPreLearning: PostPreExpiryLearning? = null
        var benefits: PostPreExpiryBenefits? = null
        var couponTimer: CouponTimer? = null
        // This is a placeholder in the same way as the duration. Bit 20 decides whether this false
        // or the declared default reaches the object.
        var coupons: Boolean = false
        var faq: PremiumItemCommon? = null
        var leftCategoryImage: String? = null
        var rightCategoryImage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    plans = plansAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // An explicit JSON null is skipped, but bit 1 is still cleared below. A null
                    // banner therefore overrides the declared default instead of falling back to
                    // it.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        banner = reader.nextString()
                    }
                    // For example, after "plans" and then "banner", the mask is -1 with bits 0 and
                    // 1 cleared, which is 0xfffffffc.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        paywallImage = reader.nextString()
                    }
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        paywallImageV1 = reader.nextString()
                    }
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        paywallImageV2 = reader.nextString()
                    }
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bannerVideo = reader.nextString()
                    }
                    mask = mask and 0xffffffbf.toInt()
                }

                // The duration is a primitive Long and cannot hold null. Its bit is cleared only
                // after a number is read, so a JSON null here behaves as if the key were absent.
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        videoDuration = reader.nextLong()
                        mask = mask and 0xffffff7f.toInt()
                    }
                }

                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        benefitsTitle = reader.nextString()
                    }
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    // The nested adapter consumes the whole value, including a null, and the bit
                    // is cleared whatever it returns.
                    seriesItem = seriesItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    creatorItem = creatorItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    userItem = userItemAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    // The Boolean is nullable, so a JSON null leaves it null and still clears bit
                    // 12, overriding any default.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isBannerClickable = (reader.nextBoolean())
                    }
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isWhatsappChatOffer = (reader.nextBoolean())
                    }
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    planBenefits = planBenefitsAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    categoriesPopup = categoriesPopupAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }

                16 -> {
                    postPreBanner = postPreBannerAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }

                17 -> {
                    postPreLearning = postPreLearningAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }

                18 -> {
                    benefits = benefitsAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }

                19 -> {
                    couponTimer = couponTimerAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }

                20 -> {
                    // coupons is a primitive Boolean, like the duration. A null skips the value
                    // and leaves bit 20 set, so the default applies.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        coupons = reader.nextBoolean()
                        mask = mask and 0xffefffff.toInt()
                    }
                }

                21 -> {
                    faq = faqAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }

                22 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        leftCategoryImage = reader.nextString()
                    }
                    mask = mask and 0xffbfffff.toInt()
                }

                23 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        rightCategoryImage = reader.nextString()
                    }
                    mask = mask and 0xff7fffff.toInt()
                }

                -1 -> {
                    // Unrecognised keys are skipped whole and do not touch the mask.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // 0xff000000 means all 24 low bits are cleared while the 8 unused high bits stay set. For
        // example, if only "coupons" is missing, bit 20 stays set, the mask is 0xff100000 and the
        // reflective path runs.
        if (mask == 0xff000000.toInt()) {
            return NonPremiumItem(
                plans,
                banner,
                cta,
                paywallImage,
                paywallImageV1,
                paywallImageV2,
                bannerVideo,
                videoDuration,
                benefitsTitle,
                seriesItem,
                creatorItem,
                userItem,
                isBannerClickable,
                isWhatsappChatOffer,
                planBenefits,
                categoriesPopup,
                postPreBanner,
                postPreLearning,
                benefits,
                couponTimer,
                coupons,
                faq,
                leftCategoryImage,
                rightCategoryImage
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask
            var localConstructor: Constructor<NonPremiumItem?>? = cachedConstructor
            if (localConstructor == null) {
                // Kotlin List parameters appear on the JVM as java.util.List, hence
                // MutableList::class.java. The non-null duration and coupons are primitives, and
                // the two nullable Booleans are boxed. The int mask and the marker come last, and
                // any mismatch makes the lookup throw NoSuchMethodException.
                localConstructor =
                    NonPremiumItem::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        kotlin.Long::class.javaPrimitiveType,
                        String::class.java,
                        PremiumItemCommon::class.java,
                        PremiumItemCommon::class.java,
                        PremiumItemCommon::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        MutableList::class.java,
                        PlanPopupInfo::class.java,
                        BannerData::class.java,
                        PostPreExpiryLearning::class.java,
                        PostPreExpiryBenefits::class.java,
                        CouponTimer::class.java,
                        Boolean::class.javaPrimitiveType,
                        PremiumItemCommon::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        DefaultConstructorMarker::class.java
                    )
                cachedConstructor = localConstructor
            }
            // The arguments follow the order of the type list above. Every value is passed, even
            // for absent keys, and the mask tells the constructor which ones to replace with
            // defaults. The marker slot takes null.
            return localConstructor!!.newInstance(
                plans,
                banner,
                cta,
                paywallImage,
                paywallImageV1,
                paywallImageV2,
                bannerVideo,
                videoDuration,
                benefitsTitle,
                seriesItem,
                creatorItem,
                userItem,
                isBannerClickable,
                isWhatsappChatOffer,
                planBenefits,
                categoriesPopup,
                postPreBanner,
                postPreLearning,
                benefits,
                couponTimer,
                coupons,
                faq,
                leftCategoryImage,
                rightCategoryImage,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: NonPremiumItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Every property is written each time, in options order, so a value written here reads
        // back through the same branches of fromJson.
        writer.beginObject()
        writer.name("plans")
        plansAdapter.toJson(writer, value.plans)
        writer.name("banner")
        writer.value(value.banner)
        writer.name("cta")
        writer.value(value.cta)
        writer.name("paywall_image")
        writer.value(value.paywallImage)
        writer.name("paywall_image_v1")
        writer.value(value.paywallImageV1)
        writer.name("paywall_image_v2")
        writer.value(value.paywallImageV2)
        writer.name("banner_video")
        writer.value(value.bannerVideo)
        // The Long goes out as a JSON number under the same key fromJson reads with nextLong.
        writer.name("banner_video_duration_s")
        writer.value(value.videoDuration)
        writer.name("benefits_title")
        writer.value(value.benefitsTitle)
        writer.name("series_item")
        seriesItemAdapter.toJson(writer, value.seriesItem)
        writer.name("creator_item")
        creatorItemAdapter.toJson(writer, value.creatorItem)
        writer.name("user_item")
        userItemAdapter.toJson(writer, value.userItem)
        writer.name("is_banner_clickable")
        // The nullable Booleans use the writer's Boolean? overload, so a null property is handed
        // to the writer as null.
        writer.value(value.isBannerClickable)
        writer.name("is_whatsapp_chat_offer")
        writer.value(value.isWhatsappChatOffer)
        writer.name("plan_benefits")
        planBenefitsAdapter.toJson(writer, value.planBenefits)
        writer.name("categories_popup")
        categoriesPopupAdapter.toJson(writer, value.categoriesPopup)
        writer.name("post_pre_banner")
        postPreBannerAdapter.toJson(writer, value.postPreBanner)
        writer.name("post_pre_learning")
        postPreLearningAdapter.toJson(writer, value.postPreLearning)
        writer.name("benefits")
        benefitsAdapter.toJson(writer, value.benefits)
        writer.name("coupon_timer")
        couponTimerAdapter.toJson(writer, value.couponTimer)
        // coupons is always written as a plain true or false.
        writer.name("coupons")
        writer.value(value.coupons)
        writer.name("faq")
        faqAdapter.toJson(writer, value.faq)
        writer.name("left_category_image")
        writer.value(value.leftCategoryImage)
        writer.name("right_category_image")
        writer.value(value.rightCategoryImage)
        writer.endObject()
    }
}
