/*
 * Converts PremiumQnA to and from a JSON object with question and answer keys. fromJson clears one
 * bit for each key present. When both are present it calls the public constructor; otherwise it
 * calls the synthetic default-argument constructor, cached after the first reflective lookup, so
 * absent keys take their declared defaults.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumQnA
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import json.NamedJsonValue
import kotlin.jvm.internal.DefaultConstructorMarker

class PremiumQnAJsonAdapter : NamedJsonValue<PremiumQnA>("KotshiJsonAdapter(PremiumQnA)") {

    private val options: JsonReader.Options = JsonReader.Options.of(
                        "question",
                        "answer")

    @Volatile
    private var constructorCache: Constructor<PremiumQnA>? = null

    override fun fromJson(reader: JsonReader): PremiumQnA? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        // Bit 0 tracks question and bit 1 tracks answer; both start set, which means use the
        // default.
        var bitmask = 0.inv()
        var question: String? = null
        var answer: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        question = reader.nextString()
                    }
                // The bit is cleared whether or not the value was null, so {"question":null}
                // passes null explicitly instead of the default.
                bitmask = bitmask and 1.inv()
                }
                 1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        answer = reader.nextString()
                    }
                bitmask = bitmask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is all ones with bits 0 and 1 cleared. For example, {"answer":"Yes"} clears only bit
        // 1, giving -3, so the synthetic constructor runs with answer "Yes" and question
        // defaulted.
        if (bitmask == -4) {
            return PremiumQnA(question,
                    answer)
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorCache
            if (constructor == null) {
                // The argument types are the two String parameters, the int mask and
                // DefaultConstructorMarker, in the order of the synthetic constructor's signature.
                constructor =
                        PremiumQnA::class.java.getDeclaredConstructor(
                                                String::class.java,
                                                String::class.java, Int::class.javaPrimitiveType!!,
                                                DefaultConstructorMarker::class.java)
                this.constructorCache = constructor
            }
            
            return constructor.newInstance(question,
                        answer, bitmask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PremiumQnA?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject() 
        writer.name("question")
        writer.value(value.question) 
        writer.name("answer")
        writer.value(value.answer) 
        writer.endObject() 
    }
}
