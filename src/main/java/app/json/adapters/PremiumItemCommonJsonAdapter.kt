/*
 * Converts premium item JSON objects with fourteen known keys to PremiumItemCommon and back.
 * fromJson reads each key once, sending the series, creator, user, FAQ and image URL lists and the
 * trailer object to adapters resolved from the Moshi instance at construction; plain strings are
 * read directly. Every known key clears its own bit in a 14-bit mask. The mask decides whether the
 * object is built by the plain constructor or by the reflective default-argument constructor,
 * which fills the properties still marked with their declared defaults. toJson writes all fourteen
 * keys back in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Trailer
import com.elsator.android.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PremiumItemCommonJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumItemCommon>("KotshiJsonAdapter(PremiumItemCommon)") {

    /**
     * Cached reflective handle to the default-argument constructor. Volatile lets another thread
     * see it once stored, and a race at most repeats the lookup.
     */
    @Volatile private var cachedConstructor: Constructor<PremiumItemCommon>? = null

    private val seriesListAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")
    /**
     * creatorListAdapter and userListAdapter are resolved separately for the same List<User> type;
     * the field name argument only labels Moshi's lookup errors.
     */
    private val creatorListAdapter: JsonAdapter<List<User>?> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "creatorList")
    private val userListAdapter: JsonAdapter<List<User>?> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "userList")
    private val faqListAdapter: JsonAdapter<List<PremiumQnA>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumQnA::class.java), emptySet(), "faqList")
    private val imageUrlsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageUrls")
    private val trailerInfoAdapter: JsonAdapter<Trailer?> = moshi.adapter(Trailer::class.java, emptySet(), "trailerInfo")
    /**
     * Position in this list is the index selectName returns, so bit n of the mask belongs to the
     * key at position n: title is bit 0 and banner_video is bit 13. Reordering keys here means
     * moving the when branches and their masks with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "series_list", "creator_list", "user_list", "faq_list", "image_url", "offer_image_url", "video_url", "image_urls", "icon", "trailer_info", "cta", "subtitle", "banner_video")

    override fun fromJson(reader: JsonReader): PremiumItemCommon? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PremiumItemCommon>()
        }

        reader.beginObject()
        var titleValue: String? = null
        var seriesListValue: List<Series>? = null
        var creatorListValue: List<User>? = null
        var userListValue: List<User>? = null
        var faqListValue: List<PremiumQnA>? = null
        var imageUrlValue: String? = null
        var offerImageUrlValue: String? = null
        var videoUrlValue: String? = null
        var imageUrlsValue: List<String>? = null
        var iconValue: String? = null
        var trailerInfoValue: Trailer? = null
        var ctaValue: String? = null
        var subtitleValue: String? = null
        var bannerVideoValue: String? = null
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the primitive fields in HomeFeedDataItemJsonAdapter, string keys
                    // clear their bit even when the value is null. An explicit null is therefore
                    // kept as null instead of being swapped for the default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        titleValue = reader.nextString()
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Whatever the list adapter returns, including null, is stored and bit 1 is
                    // cleared. The other adapter-read keys work the same way: creator_list,
                    // user_list and faq_list use bits 2 to 4, image_urls uses bit 8 and
                    // trailer_info bit 10.
                    seriesListValue = seriesListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    creatorListValue = creatorListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userListValue = userListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    faqListValue = faqListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrlValue = reader.nextString()
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        offerImageUrlValue = reader.nextString()
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        videoUrlValue = reader.nextString()
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    imageUrlsValue = imageUrlsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        iconValue = reader.nextString()
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    trailerInfoValue = trailerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        ctaValue = reader.nextString()
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subtitleValue = reader.nextString()
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bannerVideoValue = reader.nextString()
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName did not consume the unknown key, so its name is skipped before
                    // its value, which may be an object or array of any depth.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 is -1 with the low fourteen bits (0x3fff) cleared, reached only when all
        // fourteen keys were present. For example, an object holding only title leaves 0xfffffffe,
        // so the reflective path runs and the other thirteen properties take their defaults.
        if (mask0 == 0xffffc000.toInt()) {
            return PremiumItemCommon(
                title = titleValue,
                seriesList = seriesListValue,
                creatorList = creatorListValue,
                userList = userListValue,
                faqList = faqListValue,
                imageUrl = imageUrlValue,
                offerImageUrl = offerImageUrlValue,
                videoUrl = videoUrlValue,
                imageUrls = imageUrlsValue,
                icon = iconValue,
                trailerInfo = trailerInfoValue,
                cta = ctaValue,
                subtitle = subtitleValue,
                bannerVideo = bannerVideoValue
            )
        } else {
            // Parameter types follow the primary constructor's property order, then the int mask
            // and DefaultConstructorMarker; a mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException. The lookup happens once and is stored for later calls.
            val localConstructor: Constructor<PremiumItemCommon> = this.cachedConstructor ?: PremiumItemCommon::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Trailer::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                DefaultConstructorMarker::class.java
            ).also { result ->
                this.cachedConstructor = result
            }
            // Arguments go in the same order as the parameter types above, with the marker passed
            // as null.
            return localConstructor.newInstance(
                titleValue,
                seriesListValue,
                creatorListValue,
                userListValue,
                faqListValue,
                imageUrlValue,
                offerImageUrlValue,
                videoUrlValue,
                imageUrlsValue,
                iconValue,
                trailerInfoValue,
                ctaValue,
                subtitleValue,
                bannerVideoValue,
                mask0,
                null
            )
        }
    }

    /**
     * A null item is written as a JSON null. Otherwise all fourteen names are written, nested
     * values through the same adapters used for reading. When the writer keeps null names, the
     * output reads back through fromJson with every bit cleared.
     */
    override fun toJson(writer: JsonWriter, value: PremiumItemCommon?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("series_list")
        seriesListAdapter.toJson(writer, value.seriesList)
        writer.name("creator_list")
        creatorListAdapter.toJson(writer, value.creatorList)
        writer.name("user_list")
        userListAdapter.toJson(writer, value.userList)
        writer.name("faq_list")
        faqListAdapter.toJson(writer, value.faqList)
        writer.name("image_url")
        writer.value(value.imageUrl)
        writer.name("offer_image_url")
        writer.value(value.offerImageUrl)
        writer.name("video_url")
        writer.value(value.videoUrl)
        writer.name("image_urls")
        imageUrlsAdapter.toJson(writer, value.imageUrls)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("trailer_info")
        trailerInfoAdapter.toJson(writer, value.trailerInfo)
        writer.name("cta")
        writer.value(value.cta)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("banner_video")
        writer.value(value.bannerVideo)
        writer.endObject()
    }
}
