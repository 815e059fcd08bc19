/*
 * Reads and writes BasicResponse objects as JSON through Moshi's streaming JsonReader and
 * JsonWriter. fromJson matches each key against options, stores the value in a local and clears
 * that property's bit in mask0. When all six bits are cleared it calls the plain constructor.
 * Otherwise it calls a reflectively found constructor that takes the mask and fills in defaults
 * for the bits still set; that constructor is looked up once and kept in constructorCache. toJson
 * writes all six keys under the same names that fromJson reads.
 */
package app.json.adapters

import com.elsator.android.data.model.BasicResponse
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Kotshi JSON adapter for BasicResponse
 */
class BasicResponseJsonAdapter : NamedJsonAdapter<BasicResponse>("KotshiJsonAdapter(BasicResponse)") {

    /**
     * Each name's position here fixes its branch number in fromJson and its mask bit, from index 0 as 1
     * to index 5 as 0x20.
     */
    private val options = JsonReader.Options.of("page", "n_pages", "has_more", "message", "link", "enable_english_in_login")

    override fun fromJson(reader: JsonReader): BasicResponse? {
        // A top-level JSON null is consumed and returned as null instead of an object.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var page = 0
        var nPages = 0
        var hasMore = false
        var message: String? = null
        var link: String? = null
        var enableEnglishInLogin: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For the three primitive properties a JSON null is skipped without clearing
                    // the bit, so the property keeps its constructor default instead of failing on
                    // a null primitive.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        page = reader.nextInt()
                        mask0 = mask0 and 1.inv()
                    }
                }

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nPages = reader.nextInt()
                        mask0 = mask0 and 2.inv()
                    }
                }

                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasMore = reader.nextBoolean()
                        mask0 = mask0 and 4.inv()
                    }
                }

                3 -> {
                    // For the nullable properties the bit is cleared even when the value is null,
                    // so an explicit null replaces any default.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else message = reader.nextString()
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else link = reader.nextString()
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else enableEnglishInLogin = reader.nextBoolean()
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown keys come back as -1. Both the name and its value must be consumed,
                    // or the reader is left misaligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all six bits leaves -1 and 0x3F.inv(), which is -64. For
        // {"page":2,"message":null} mask0 ends as -10, so the reflective path runs with defaults
        // for nPages, hasMore, link and enableEnglishInLogin.
        if (mask0 == -64) {
            return BasicResponse(
                page = page,
                nPager = nPages,
                hasMore = hasMore,
                message = message,
                link = link,
                enableEnglishInLogin = enableEnglishInLogin
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorCache
            if (constructorRef == null) {
                // The parameter list mirrors the six properties, followed by the Int mask and a
                // DefaultConstructorMarker. If it no longer matches BasicResponse's constructor,
                // getDeclaredConstructor throws NoSuchMethodException.
                constructorRef = BasicResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean::class.java,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it as Constructor<BasicResponse> }
            }
            return constructorRef.newInstance(
                page,
                nPages,
                hasMore,
                message,
                link,
                enableEnglishInLogin,
                mask0,
                null
            )
        }
    }

    /**
     * Volatile makes a constructor stored by one thread visible to the others. Concurrent first
     * calls may each look it up and store it.
     */
    @Volatile
    private var constructorCache: Constructor<BasicResponse>? = null

    override fun toJson(writer: JsonWriter, value: BasicResponse?) {
        if (value == null) writer.nullValue()
        else {
            writer.beginObject()

            writer.name("page")
            writer.value(value.page)


            writer.name("n_pages")
            writer.value(value.nPager)


            writer.name("has_more")
            writer.value(value.hasMore)


            writer.name("message")
            // Whether a null property appears in the output as an explicit null depends on the
            // writer's serializeNulls setting.
            writer.value(value.message)


            writer.name("link")
            writer.value(value.link)


            writer.name("enable_english_in_login")
            writer.value(value.enableEnglishInLogin)


            writer.endObject()
        }
    }
}
