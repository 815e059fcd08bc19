/*
 * Converts SubsRestartPopup to and from JSON with Moshi. It reads eight string keys itself and
 * delegates benefits_list and media_details to adapters obtained from the supplied Moshi at
 * construction. fromJson clears one mask bit per key seen, in option order. It then calls the
 * primary constructor when all ten keys were present, or otherwise a cached, reflected
 * default-argument constructor that receives the mask, so absent keys keep their declared
 * defaults. toJson writes the ten keys in the same order and passes the two nested values to the
 * same delegate adapters. The options list, branch numbers and bit values must stay in step.
 */
package app.json.adapters

import com.elsator.android.data.model.MediaDetails
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.data.model.SubsRestartPopup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterLookup
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SubsRestartPopupJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubsRestartPopup>("KotshiJsonAdapter(SubsRestartPopup)") {
    private val options: JsonReader.Options
    /**
     * This adapter is requested with the parameterized type List<PremiumBenefits>, so the element
     * type reaches the lookup; it is created once per adapter instance.
     */
    private val mutableListOfPremiumBenefitsAdapter: JsonAdapter<List<PremiumBenefits>> = AdapterLookup.adapterForType<List<PremiumBenefits>>(moshi, Types.newParameterizedType(List::class.java, PremiumBenefits::class.java), "benefitsList", "adapter(...)")
    private val mediaDetailsAdapter: JsonAdapter<MediaDetails> = AdapterLookup.adapterForClass<MediaDetails>(moshi, MediaDetails::class.java, "mediaDetails", "adapter(...)")

    @Volatile
    private var constructorRef: Constructor<SubsRestartPopup>? = null

    init {
        // The index order here fixes the branch numbers in fromJson and the mask bit each key
        // clears: title is bit 0 and media_details is bit 9.
        this.options = JsonReader.Options.of("title",
            "sub_title",
            "image_url",
            "plan_title",
            "icon",
            "cta",
            "subscription_id",
            "video_url",
            "benefits_list",
            "media_details")

    }

    override fun fromJson(reader: JsonReader): SubsRestartPopup? {

        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        reader.beginObject()

        var title: String? = null
        var subTitle: String? = null
        var imageUrl: String? = null
        var planTitle: String? = null
        var icon: String? = null
        var cta: String? = null
        var subscriptionId: String? = null
        var videoUrl: String? = null
        var benefitsList: List<PremiumBenefits>? = null
        var mediaDetails: MediaDetails? = null

        // -0x1 is -1 with every bit set, meaning all parameters start on their defaults.
        var mask0 = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A null string is skipped and stored as null, and the bit is still cleared,
                    // so the null overrides any default.
                    title = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    subTitle = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    imageUrl = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    planTitle = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    icon = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cta = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    subscriptionId = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    videoUrl = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // The delegate adapter reads this value, and the bit is cleared whatever it
                    // returns, so once the key appears the parameter never falls back to its
                    // default.
                    benefitsList = this.mutableListOfPremiumBenefitsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    mediaDetails = this.mediaDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var result: SubsRestartPopup
        // 0xfffffc00 has its low ten bits clear, which is reached only when all ten keys were
        // seen. Example: an object lacking video_url and media_details ends with bits 7 and 9
        // still set, giving mask0 0xfffffe80, so the reflective path runs.
        if (mask0 == 0xfffffc00.toInt()) {
            result = SubsRestartPopup(
                title,
                subTitle,
                imageUrl,
                planTitle,
                icon,
                cta,
                subscriptionId,
                videoUrl,
                benefitsList,
                mediaDetails
            )
        } else {
            // The constructor is found by reflection the first time a key is missing and then
            // reused from the volatile field; the list parameter is matched by its erased List
            // class.
            val localConstructor: Constructor<SubsRestartPopup>? = this.constructorRef
            if (localConstructor == null) {
                this.constructorRef = SubsRestartPopup::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        MutableList::class.java,
                        MediaDetails::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)
            }

            // The mask tells the constructor which parameters to replace with defaults, and the
            // final null fills the marker parameter.
            result = this.constructorRef!!.newInstance(title,
                subTitle,
                imageUrl,
                planTitle,
                icon,
                cta,
                subscriptionId,
                videoUrl,
                benefitsList,
                mediaDetails,
                mask0,
                null)
        }
        return result
    }

    /**
     * A null popup is written as a JSON null; otherwise every key is emitted in option order.
     */
    override fun toJson(writer: JsonWriter, value: SubsRestartPopup?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("sub_title")
        writer.value(value.subTitle)
        writer.name("image_url")
        writer.value(value.imageUrl)
        writer.name("plan_title")
        writer.value(value.planTitle)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("cta")
        writer.value(value.cta)
        writer.name("subscription_id")
        writer.value(value.subscriptionId)
        writer.name("video_url")
        writer.value(value.videoUrl)
        writer.name("benefits_list")
        // The delegate adapters write the list and the nested object, and they also decide how a
        // null value for either is written.
        this.mutableListOfPremiumBenefitsAdapter.toJson(writer, value.benefitsList)
        writer.name("media_details")
        this.mediaDetailsAdapter.toJson(writer, value.mediaDetails)
        writer.endObject()
    }
}
