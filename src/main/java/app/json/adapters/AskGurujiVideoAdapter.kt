/*
 * Moshi adapter that maps a JSON object with the keys title, cta and sub_title to AskGurujiVideo
 * and back. fromJson reads each key into a local and clears a bit in mask0 for every key it meets.
 * It then builds the result through the primary constructor when all three were seen. Otherwise it
 * uses the Kotlin defaults constructor, looked up by reflection and cached in constructorRef.
 * toJson writes the same three keys in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.AskGurujiVideo
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class AskGurujiVideoAdapter : NamedJsonAdapter<AskGurujiVideo>("KotshiJsonAdapter(AskGurujiVideo)") {
    /**
     * The order here sets the indexes that selectName returns, so it must match the branches of
     * the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "cta", "sub_title")

    @Volatile
    private var constructorRef: Constructor<AskGurujiVideo>? = null

    override fun fromJson(reader: JsonReader): AskGurujiVideo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<AskGurujiVideo>()
        }
        var title: String? = null
        var cta: String? = null
        var subTitle: String? = null
        // All bits start set; title clears bit 1, cta bit 2 and subTitle bit 4.
        var mask0 = -1
        reader.beginObject()
        run objectLoop@{
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // An explicit JSON null is skipped but still clears the bit, so the
                        // property ends up null, or keeps an earlier value if the key repeats,
                        // rather than taking its default.
                        title =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); title }
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        cta =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); cta }
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        subTitle =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); subTitle }
                        mask0 = mask0 and 4.inv()
                    }
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        }
        reader.endObject()
        // Every field was present: use the primary constructor, else let the defaults constructor fill the gaps
        if (mask0 == -8) {
            return AskGurujiVideo(
                title = title
                ,
                cta = cta
                ,
                subTitle = subTitle
            )
        } else {
            // With only title and cta present, mask0 is -1 & ~1 & ~2 = -4, so bit 4 stays set and
            // the constructor uses subTitle's default; the trailing null fills the
            // DefaultConstructorMarker slot.
            return (constructorRef ?: AskGurujiVideo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }).newInstance(
                title
                ,
                cta
                ,
                subTitle
                ,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AskGurujiVideo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title").value(value.title)
        writer.name("cta").value(value.cta)
        writer.name("sub_title").value(value.subTitle)
        writer.endObject()
    }
}
