/*
 * Converts LessonItem objects to and from JSON objects with the keys id, slug, title and duration.
 * fromJson accepts the keys in any order, storing each value and clearing its bit in mask0. With
 * all four bits cleared it calls the LessonItem constructor directly. Otherwise it passes the
 * remaining bits to a cached, reflectively found constructor that fills in defaults. toJson writes
 * the same four keys in list order.
 */
package app.json.adapters

import com.elsator.android.data.model.LessonItem
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Kotshi JSON adapter for LessonItem
 */
class LessonItemJsonAdapter : NamedJsonAdapter<LessonItem>("KotshiJsonAdapter(LessonItem)") {

    /**
     * Branch numbers in fromJson follow this order of names. Reordering the list without the branches
     * sends values into the wrong fields.
     */
    private val options = JsonReader.Options.of("id", "slug", "title", "duration")

    override fun fromJson(reader: JsonReader): LessonItem? {
        // JSON null input yields null without reading an object.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var id: Int? = null
        var slug: String? = null
        var title: String? = null
        var duration: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // All four properties are nullable, so a JSON null still clears the bit and
                    // passes null explicitly instead of the default.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else id = reader.nextInt()
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else slug = reader.nextString()
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else duration = reader.nextInt()
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Keys outside options are discarded together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low four bits cleared is -16. An empty object {} leaves mask0 at -1, so
        // every property takes its default. A repeated key overwrites the earlier value, and its
        // bit is already cleared.
        if (mask0 == -16) {
            return LessonItem(
                id = id,
                slug = slug,
                title = title,
                duration = duration
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorCache
            if (constructorRef == null) {
                // Boxed Integer parameters match the nullable Int properties. They are followed by
                // the Int mask and the DefaultConstructorMarker.
                constructorRef = LessonItem::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer::class.java,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it as Constructor<LessonItem> }
            }
            return constructorRef.newInstance(
                id,
                slug,
                title,
                duration,
                mask0,
                null
            )
        }
    }

    /**
     * Filled on the first call that needs defaults and reused afterwards; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorCache: Constructor<LessonItem>? = null

    override fun toJson(writer: JsonWriter, value: LessonItem?) {
        if (value == null) writer.nullValue()
        else {
            writer.beginObject()

            writer.name("id")
            writer.value(value.id)


            writer.name("slug")
            writer.value(value.slug)


            writer.name("title")
            writer.value(value.title)


            writer.name("duration")
            writer.value(value.duration)


            writer.endObject()
        }
    }
}
