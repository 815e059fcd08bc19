/*
 * Reads and writes Course.Colors as a JSON object with five snake_case string keys. fromJson walks
 * the object once and matches each key to its index in options. It stores the string in a local
 * and clears that key's bit in an int mask. At the end, the mask decides whether to call the
 * primary constructor or Kotlin's synthetic default-argument constructor, which is found by
 * reflection once and then kept in constructorCache. toJson writes the same five keys in the same
 * order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class CourseColorsJsonAdapter : NamedJsonAdapter<Course.Colors>("KotshiJsonAdapter(Course.Colors)") {

    /**
     * Volatile so that a constructor stored by one thread is visible to the others. Two threads
     * can both find it empty and each store an equivalent constructor.
     */
    @kotlin.jvm.Volatile
    var constructorCache: Constructor<Course.Colors>? = null

    /**
     * The position of each name here sets both its when branch and its mask bit: the key at index
     * n clears bit 1 shl n. Reordering or inserting a name means changing the branches and the
     * final mask check to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "default_color", "stroke_color", "certificate_color", "start_color", "end_color"
    )

    override fun fromJson(reader: JsonReader): Course.Colors? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        var defaultColor: String? = null
        var stroke: String? = null
        var certificateColor: String? = null
        var startColor: String? = null
        var endColor: String? = null
        
        // Starts with every bit set, which means "use the default" for each parameter until its
        // key is read.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // In each branch, a JSON null is consumed but not assigned, yet the bit is
                    // still cleared. The constructor then gets null for that field instead of its
                    // default. If a key repeats, a later non-null value overwrites the earlier
                    // one.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else defaultColor = reader.nextString()
                    mask = mask and 1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else stroke = reader.nextString()
                    mask = mask and 2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else certificateColor = reader.nextString()
                    mask = mask and 4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else startColor = reader.nextString()
                    mask = mask and 8.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else endColor = reader.nextString()
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // selectName returns -1 for an unknown name without consuming it, so the name
                    // and its value are both skipped to keep the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 4 leaves ~31 = -32, so equality means all five keys appeared.
        // Example: with only default_color and stroke_color, mask = -1 & ~1 & ~2 = -4, so the
        // reflective path runs and bits 2 to 4 give the last three fields their defaults.
        return if (mask == -32) {
            Course.Colors(defaultColor, stroke, certificateColor, startColor, endColor)
        } else {
            // Fields still flagged in the mask take their defaults from the synthetic constructor
            var localConstructor = constructorCache
            if (localConstructor == null) {
                // Five Strings, then the int mask and DefaultConstructorMarker that Kotlin appends
                // to default-argument constructors. This list must match the declared parameters
                // of Course.Colors exactly, or getDeclaredConstructor throws.
                localConstructor = Course.Colors::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also { constructorCache = it }
            }
            // The final null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(defaultColor, stroke, certificateColor, startColor, endColor, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Course.Colors?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // All five keys are written unconditionally. Null properties go through writer.value, so
        // whether they appear as null depends on how the writer handles nulls.
        writer.beginObject()
        writer.name("default_color")
        writer.value(value.defaultColor)
        writer.name("stroke_color")
        writer.value(value.stroke)
        writer.name("certificate_color")
        writer.value(value.certificateColor)
        writer.name("start_color")
        writer.value(value.startColor)
        writer.name("end_color")
        writer.value(value.endColor)
        writer.endObject()
    }
}
