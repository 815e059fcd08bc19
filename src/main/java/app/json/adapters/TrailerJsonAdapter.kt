/*
 * Reads a trailer's JSON object into a Trailer and writes it back under the same six keys. Strings
 * are read directly, and a JSON null gives a null property. The two durations and the played flag
 * fall back to the constructor defaults when their value is null or absent. The mask built while
 * reading picks either the primary constructor or the reflective defaults constructor, which is
 * cached in constructorRef across calls. No Moshi instance is taken because no value is nested.
 */
package app.json.adapters

import com.elsator.android.data.model.Trailer
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JsonAdapter for [Trailer]: calls the constructor directly when every property was read,
 * otherwise falls back to the synthetic defaults constructor with a mask of the missing ones.
 */
@Suppress("UNCHECKED_CAST")
class TrailerJsonAdapter :
    NamedJsonAdapter<Trailer>("KotshiJsonAdapter(Trailer)") {

    /**
     * A key's index here is its branch in fromJson and its bit, so media_url is 0x01 and played is
     * 0x20; paywall_popup_open_in feeds popupOpenDurationS.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "media_url",
            "preview_media_url",
            "original_media_url",
            "duration_s",
            "paywall_popup_open_in",
            "played",
        )

    @Volatile
    private var constructorRef: Constructor<out Trailer>? = null

    override fun fromJson(reader: JsonReader): Trailer? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Trailer?>()
        }

        reader.beginObject()
        var mediaUrl: String? = null
        var previewMediaUrl: String? = null
        var originalMediaUrl: String? = null
        // These zero and false starting values reach the model only through the primary
        // constructor. That constructor is used only when all six keys are present and the three
        // numeric and boolean ones are non-null.
        var durationS: Long = 0
        var popupOpenDurationS: Long = 0
        var played = false
        var mask: Int = -1 shl 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null URL is consumed and its bit cleared, so the property becomes null
                    // rather than taking its default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        mediaUrl = reader.nextString()
                    }
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        previewMediaUrl = reader.nextString()
                    }
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        originalMediaUrl = reader.nextString()
                    }
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    // A null duration is skipped without clearing bit 0x08, so the model's default
                    // is used; paywall_popup_open_in and played behave the same way.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        durationS = reader.nextLong()
                        mask = mask and 0x08.inv()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        popupOpenDurationS = reader.nextLong()
                        mask = mask and 0x10.inv()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        played = reader.nextBoolean()
                        mask = mask and 0x20.inv()
                    }
                }
            }
        }
        reader.endObject()

        val result: Trailer
        // Six properties give -1 shl 6, which is -64. For example,
        // {"media_url":"x","duration_s":null} clears only bit 0x01, giving -2, so the else branch
        // runs and every other argument takes its default.
        if (mask == (-1 shl 6)) {
            result =
                Trailer(
                    mediaUrl,
                    previewMediaUrl,
                    originalMediaUrl,
                    durationS,
                    popupOpenDurationS,
                    played,
                )
        } else {
            var defaultConstructor = constructorRef
            if (defaultConstructor == null) {
                // Primitive Long and Boolean types match the non-nullable properties, and the Int
                // mask and marker come last. A change to the model's constructor must be mirrored
                // here.
                defaultConstructor =
                    Trailer::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Long.TYPE,
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Integer.TYPE,
                        DefaultConstructorMarker::class.java,
                    )
                constructorRef = defaultConstructor
            }
            result = defaultConstructor.newInstance(
                mediaUrl,
                previewMediaUrl,
                originalMediaUrl,
                durationS,
                popupOpenDurationS,
                played,
                mask,
                null,
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Trailer?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("media_url")
        writer.value(value.mediaUrl)
        writer.name("preview_media_url")
        writer.value(value.previewMediaUrl)
        writer.name("original_media_url")
        writer.value(value.originalMediaUrl)
        writer.name("duration_s")
        // durationS and popupOpenDurationS are written as numbers and played as a boolean, under
        // the keys fromJson reads them from.
        writer.value(value.durationS)
        writer.name("paywall_popup_open_in")
        writer.value(value.popupOpenDurationS)
        writer.name("played")
        writer.value(value.played)
        writer.endObject()
    }
}
