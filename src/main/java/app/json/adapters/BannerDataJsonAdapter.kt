/*
 * Converts BannerData to and from JSON objects with Moshi, mapping eleven snake_case keys to
 * constructor arguments. fromJson reads keys in any order and records in a bit mask which ones
 * appeared. If every key was seen, it calls the primary constructor. Otherwise it reflectively
 * calls the Kotlin defaults constructor, so that absent properties take their declared defaults.
 * The banner list goes through a Moshi list adapter built once at construction, and the defaults
 * constructor is looked up on first need and then cached. toJson writes all eleven keys in the
 * same order as the options table.
 */
package app.json.adapters

import com.elsator.android.data.model.BannerData
import com.elsator.android.data.model.PostPreExpiryBanner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class BannerDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BannerData>("KotshiJsonAdapter(BannerData)") {
    /**
     * Cached reflective constructor. Volatile makes a value stored by one thread visible to other
     * threads. Two threads racing on the first lookup only repeat the same lookup and store an
     * equivalent constructor.
     */
    @Volatile
    private var defaultsConstructor: Constructor<BannerData>? = null
    /**
     * Built once from the Moshi passed in, so PostPreExpiryBanner elements are handled by whatever
     * adapter that Moshi instance resolves; the nullable type matches the nullable banners local
     * below.
     */
    private val bannersAdapter: JsonAdapter<List<PostPreExpiryBanner>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, PostPreExpiryBanner::class.java), emptySet(), "banners")
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches: "package" is 0, "banner_list" is 3 and "booking_type" is 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("package", "expiry", "offer_text",
            "banner_list", "banner_video", "banner_video_duration_s", "image_url", "sub_title",
            "title", "icon", "booking_type")
    override fun fromJson(reader: JsonReader): BannerData? {
        // A JSON null in place of the whole object is consumed and yields null instead of a
        // BannerData.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()
        // Each cleared bit marks a property present in the JSON; set bits fall back to constructor defaults.
        var mask = -1
        var userPackage: String? = null
        var expiry: String? = null
        var offerText: String? = null
        var banners: List<PostPreExpiryBanner>? = null
        var bannerVideo: String? = null
        var bannerVideoDurationS = 0L
        var imageUrl: String? = null
        var subTitle: String? = null
        var title: String? = null
        var icon: String? = null
        var upskillingType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is skipped but still clears the bit, so the property
                    // is passed as null rather than taking its default; the other string keys
                    // below follow the same rule.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        userPackage = reader.nextString()
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        expiry = reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        offerText = reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // There is no null check here because the list adapter reads the whole value
                    // itself; whatever it returns is stored and the bit is cleared.
                    banners = bannersAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bannerVideo = reader.nextString()
                    }
                    mask = mask and 0x10.inv()
                }
                // A null duration keeps the constructor default.
                5 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextLong throws if the value cannot be read as a Long; bit 0x20 is cleared
                    // only after a successful read.
                    bannerVideoDurationS = reader.nextLong()
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon = reader.nextString()
                    }
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The "booking_type" key fills upskillingType, and toJson writes that
                        // property back under the same key.
                        upskillingType = reader.nextString()
                    }
                    mask = mask and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with its low eleven bits cleared, which happens only when every key was
        // present and the duration was non-null; no defaults are then needed. With only "title"
        // and "icon" present, the mask is -1 & ~0x100 & ~0x200 = -769, so the defaults path runs.
        // If every key is present but the duration is null, 0x20 stays set and the mask is -2016.
        if (mask == -2048) {
            return BannerData(
                    userPackage, expiry, offerText, banners, bannerVideo,
                    bannerVideoDurationS, imageUrl, subTitle, title,
                    icon, upskillingType)
        }
        // The defaults constructor takes the eleven properties, then the int mask, then a
        // DefaultConstructorMarker. This list must match BannerData's primary constructor exactly,
        // including a primitive long for the duration, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor = defaultsConstructor ?: BannerData::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, List::class.java, String::class.java,
                Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
        ).also { defaultsConstructor = it }
        // Every slot whose mask bit is still set is replaced by its declared default, and the null
        // or 0L passed for it is ignored; the marker argument is null.
        return localConstructor.newInstance(
                userPackage, expiry, offerText, banners, bannerVideo,
                bannerVideoDurationS, imageUrl, subTitle, title,
                icon, upskillingType, mask, null)
    }

    /**
     * Writes every property under the same keys fromJson reads; null values are handed to the
     * writer's own null handling.
     */
    override fun toJson(writer: JsonWriter, value: BannerData?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("package")
        writer.value(value.userPackage)
        writer.name("expiry")
        writer.value(value.expiry)
        writer.name("offer_text")
        writer.value(value.offerText)
        writer.name("banner_list")
        bannersAdapter.toJson(writer, value.banners)
        writer.name("banner_video")
        writer.value(value.bannerVideo)
        writer.name("banner_video_duration_s")
        // The duration is a primitive Long, so it is always written as a number.
        writer.value(value.bannerVideoDurationS)
        writer.name("image_url")
        writer.value(value.imageUrl)
        writer.name("sub_title")
        writer.value(value.subTitle)
        writer.name("title")
        writer.value(value.title)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("booking_type")
        writer.value(value.upskillingType)
        writer.endObject()
    }
}
