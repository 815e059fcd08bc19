/*
 * Converts UserAge to and from a JSON object whose keys differ from the property names:
 * checkbox_text feeds title, is_adult feeds isAdult and is_default_checked feeds isChecked.
 * fromJson clears mask bits 0 to 2 as it sees each key and uses the plain constructor only when
 * all three appeared. Otherwise it uses a cached defaults constructor so missing values take their
 * defaults. toJson writes the same three keys back.
 */
package app.json.adapters

import com.elsator.android.data.model.UserAge
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UserAgeJsonAdapter constructor() : NamedJsonAdapter<UserAge>("KotshiJsonAdapter(UserAge)")  {

    private val options: JsonReader.Options = JsonReader.Options.of("checkbox_text",
        "is_adult",
        "is_default_checked")


    @Volatile

    private var constructorCache: Constructor<UserAge>? = null

    override fun fromJson(reader: JsonReader): UserAge? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // title1 holds checkbox_text, age1 holds is_adult and checked1 holds is_default_checked.
        var title1: String? = null
        var age1: Boolean? = null
        var checked1: Boolean? = null
        // Each property read clears its bit; if any bit stays set, the defaults constructor is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else title1 = reader.nextString()
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // nextBoolean accepts only a JSON boolean, so a value such as the string
                    // "true" throws JsonDataException. An explicit null still clears the bit and
                    // leaves age1 null.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else age1 = reader.nextBoolean()
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else checked1 = reader.nextBoolean()
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. If only "is_adult" is present, mask0 is -3 and title
        // and isChecked come from their defaults.
        return if (mask0 == -8) {
            UserAge(
                title1, age1, checked1
            )
        } else {
            var constructorCache = constructorCache
            if (constructorCache == null) {

                // The Booleans are looked up as boxed classes so they can carry null, followed by
                // the Int mask and DefaultConstructorMarker.
                constructorCache = UserAge::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Integer.TYPE, DefaultConstructorMarker::class.java)
                this.constructorCache = constructorCache
            }

            constructorCache!!.newInstance(
                title1, age1, checked1, mask0, null
            ) as UserAge
        }
    }

    override fun toJson(writer: JsonWriter, value: UserAge?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // These keys match options, so what is written here parses back into the same properties.
        writer.name("checkbox_text").value(value.title)
        writer.name("is_adult").value(value.isAdult)
        writer.name("is_default_checked").value(value.isChecked)
        writer.endObject()
    }
}
