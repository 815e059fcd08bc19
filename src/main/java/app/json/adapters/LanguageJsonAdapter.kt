/*
 * Converts Language to and from JSON with Moshi, using the keys lang, icon, name and is_selected.
 * fromJson records each key it sees by clearing a bit in a mask. It then builds the object
 * directly when all four keys were present, or otherwise through a cached, reflected
 * default-argument constructor, so missing keys take their declared defaults.
 */
package app.json.adapters

import com.elsator.android.data.model.Language
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class LanguageJsonAdapter : NamedJsonAdapter<Language>("KotshiJsonAdapter(Language)") {
    /**
     * A key's position in this list is its selectName result, its when branch and its mask bit, so
     * all three must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lang", 
    "icon", 
    "name", 
    "is_selected")

    @Volatile
    private var constructorRef: Constructor<Language>? = null

    override fun fromJson(reader: JsonReader): Language? {

        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        reader.beginObject()

        var lang: String? = null
        var icon: String? = null
        var name: String? = null
        var isSelected: Boolean? = null

        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null is consumed and stored, and it still clears the bit, so it
                    // replaces the default rather than falling back to it.
                    lang = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    icon = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextString()
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    isSelected = if (reader.peek() == JsonReader.Token.NULL) ({ reader.skipValue(); null }()) else reader.nextBoolean()
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffffff0 means all four low bits are cleared, that is, every key appeared. For
        // example, an object without is_selected leaves mask0 at 0xfffffff8 with bit 3 set, so it
        // takes the reflective path and isSelected gets its default.
        val result = if (mask0 == 0xfffffff0.toInt()) {
            Language(
			    lang,
			    icon,
			    name,
			    isSelected
            )
        } else {
            val localConstructor: Constructor<Language>? = this.constructorRef
            if (localConstructor == null) {
                // The constructor is looked up once and then kept in the volatile field for later
                // calls; the trailing Int and marker parameters carry the mask and a null
                // placeholder.
                this.constructorRef = Language::class.java.getDeclaredConstructor(String::class.java, 
                    String::class.java, 
                    String::class.java, 
                    Boolean::class.javaObjectType, 
                    Int::class.javaPrimitiveType, 
                    DefaultConstructorMarker::class.java)
            }
            this.constructorRef!!.newInstance(lang,
                icon,
                name,
                isSelected,
                mask0,
                null)
        }
        return result
    }

    /**
     * Nulls, including a null isSelected, are handed to the writer, whose serializeNulls setting
     * decides whether they appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: Language?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("lang")
        writer.value(value.lang)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("name")
        writer.value(value.name)
        writer.name("is_selected")
        writer.value(value.isSelected)
        writer.endObject()
    }
}
