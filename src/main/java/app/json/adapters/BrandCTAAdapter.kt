/*
 * Converts BrandCTA to and from a JSON object of four string keys and an integer series_id, with
 * no nested adapters. fromJson clears one mask bit per key seen. It calls the constructor directly
 * when all five keys appeared, and otherwise uses the cached reflective defaults constructor so
 * absent properties take their declared defaults. toJson writes all five keys in order.
 */
package app.json.adapters

import com.elsator.android.data.model.BrandCTA
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class BrandCTAAdapter : NamedJsonAdapter<BrandCTA>("KotshiJsonAdapter(BrandCTA)") {

    @Volatile
    private var cachedConstructor: Constructor<BrandCTA>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon_url",
        "cta",
        "link",
        "cta_icon",
        "series_id"
    )

    override fun fromJson(reader: JsonReader): BrandCTA? {
        var iconUrl: String? = null
        var cta: String? = null
        var link: String? = null
        var ctaIcon: String? = null
        var seriesId: Int? = null
        // Bit n stands for option n; icon_url and link alone give -1 and ~1 and ~4 = -6, which
        // selects the reflective path.
        var mask0 = -1

        if (reader.peek() == JsonReader.Token.NULL) { reader.nextNull<Unit>(); return null }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The bit is cleared even when the value is a JSON null, so an explicit null is
                // passed rather than the declared default.
                0 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { iconUrl = reader.nextString() }; mask0 = mask0 and 0xFFFFFFFE.toInt() }
                1 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { cta = reader.nextString() }; mask0 = mask0 and 0xFFFFFFFD.toInt() }
                2 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { link = reader.nextString() }; mask0 = mask0 and 0xFFFFFFFB.toInt() }
                3 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { ctaIcon = reader.nextString() }; mask0 = mask0 and 0xFFFFFFF7.toInt() }
                4 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { seriesId = reader.nextInt() }; mask0 = mask0 and 0xFFFFFFEF.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A cleared bit in mask0 marks a property that was present in the JSON.
        return if (mask0 == -32) {
            // -32 means all five keys appeared, each clearing its bit.
            BrandCTA(
                iconUrl,
                cta,
                link,
                ctaIcon,
                seriesId
            )
        } else {
            // Integer::class.java matches the nullable seriesId parameter, which is boxed on the
            // JVM, while the following primitive Int receives the mask.
            val constructor: Constructor<BrandCTA> = cachedConstructor ?: BrandCTA::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { cachedConstructor = it }

            constructor.newInstance(
                iconUrl,
                cta,
                link,
                ctaIcon,
                seriesId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BrandCTA?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("icon_url"); writer.value(value.iconUrl)
        writer.name("cta"); writer.value(value.cta)
        writer.name("link"); writer.value(value.link)
        writer.name("cta_icon"); writer.value(value.ctaIcon)
        writer.name("series_id"); writer.value(value.seriesId)
        writer.endObject()
    }
}
