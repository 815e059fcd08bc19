/*
 * Reads and writes VideoCta JSON with Moshi, where the icon_url key maps to the icon property.
 * fromJson collects cta, icon_url, link and display_second and notes each accepted key in a bit
 * mask. When all four are present it uses the plain constructor; with fewer it uses the reflective
 * default-applying one, cached after the first lookup. toJson writes the four keys back.
 */
package app.json.adapters

import com.elsator.android.data.model.VideoCta
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class VideoCtaAdapter : NamedJsonAdapter<VideoCta>(
    "KotshiJsonAdapter(VideoCta)",
) {
    // Synthetic constructor that applies defaults, looked up on first use
    @Volatile
    private var defaultsConstructor: Constructor<VideoCta>? = null

    private val options = JsonReader.Options.of(
        "cta",
        "icon_url",
        "link",
        "display_second",
    )

    override fun fromJson(reader: JsonReader): VideoCta? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()
        var cta: String? = null
        var iconUrl: String? = null
        var link: String? = null
        // The 0 only fills the primitive slot; when display_second is missing or null, the
        // constructor replaces it with the class default.
        var displaySecond: Int = /* default = */ 0
        // A cleared bit marks a property that was read; set bits fall back to defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        iconUrl = reader.nextString()
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        link = reader.nextString()
                    }
                    mask = mask and 4.inv()
                }

                // Unlike the string keys, a null display_second leaves bit 8 set, since a
                // primitive Int cannot hold null.
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    displaySecond = reader.nextInt()
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"cta":"Go","display_second":null} clears only bit 1, giving -2 instead of
        // -16, so iconUrl, link and displaySecond take the class defaults.
        if (mask == -16) {
            return VideoCta(
                cta = cta,
                icon = iconUrl,
                link = link,
                displaySecond = displaySecond,
            )
        }
        // The signature lists the three strings, displaySecond as a primitive Int, the mask as a
        // second Int, and the marker type.
        val constructor = defaultsConstructor ?: VideoCta::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { defaultsConstructor = it }
        return constructor.newInstance(cta, iconUrl, link, displaySecond, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: VideoCta?,
    ) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("cta")
        writer.value(value.cta)
        writer.name("icon_url")
        // The property is icon but the key is icon_url, matching options index 1.
        writer.value(value.icon)
        writer.name("link")
        writer.value(value.link)
        writer.name("display_second")
        writer.value(value.displaySecond)
        writer.endObject()
    }
}
