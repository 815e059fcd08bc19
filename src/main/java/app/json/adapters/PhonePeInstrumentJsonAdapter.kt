/*
 * Converts PhonePeInstrument to and from a JSON object with two optional string keys, "type" and
 * "intent_url". fromJson records the keys it sees in mask bits 0 and 1 and uses the plain
 * constructor only when both were present. Otherwise it calls a defaults constructor, cached after
 * its first lookup, so missing values take their declared defaults. toJson writes both keys.
 */
package app.json.adapters

import com.elsator.android.data.model.PhonePeInstrument
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PhonePeInstrumentJsonAdapter constructor() : NamedJsonAdapter<PhonePeInstrument>("KotshiJsonAdapter(PhonePeInstrument)")  {
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "intent_url")


    @Volatile

    private var constructorCache: Constructor<PhonePeInstrument>? = null

    override fun fromJson(reader: JsonReader): PhonePeInstrument? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var type1: String? = null
        var intentUrl1: String? = null
        // Each property read clears its bit; if any bit stays set, the defaults constructor is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still clears the bit, so it yields null rather than the
                    // declared default.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else type1 = reader.nextString()
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else intentUrl1 = reader.nextString()
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. A body holding only "type" leaves mask0 at -2 and
        // goes through the defaults constructor, where bit 1 makes intentUrl use its default.
        return if (mask0 == -4) {
            PhonePeInstrument(
                type1, intentUrl1
            )
        } else {
            var constructorCache = constructorCache
            if (constructorCache == null) {

                // The signature is the two Strings followed by the Int mask and
                // DefaultConstructorMarker; it must match the synthetic constructor or the lookup
                // throws.
                constructorCache = PhonePeInstrument::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java)
                this.constructorCache = constructorCache
            }

            constructorCache!!.newInstance(
                type1, intentUrl1, mask0, null
            )!!
        }
    }

    override fun toJson(writer: JsonWriter, value: PhonePeInstrument?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type").value(value.type)
        writer.name("intent_url").value(value.intentUrl)
        writer.endObject()
    }
}
