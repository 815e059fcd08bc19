/*
 * Converts NewReleaseFilter to and from JSON with Moshi's streaming reader and writer. fromJson
 * gathers the keys into local variables, then checks that every field was seen before it builds
 * the object. A JSON null at the top level maps to a Kotlin null in both directions. toJson writes
 * the same six keys in a fixed order.
 */
package app.newrelease.filter

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class NewReleaseFilterJsonAdapter : NamedJsonAdapter<NewReleaseFilter>("KotshiJsonAdapter(NewReleaseFilter)") {
    /**
     * selectName returns the position in this list, and the when branches in fromJson depend on
     * this order; reordering the keys shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "originalIndex", "typeSlug", "slug", "icon", "title", "isSelected"
    )

    public override fun fromJson(reader: JsonReader): NewReleaseFilter? {
        // The two primitives need separate Set flags because their defaults, 0 and false, are
        // valid values; the string fields use null to mean "not seen".
        var originalIndexSet = false
        var originalIndexValue: Int = 0
        var isSelectedSet = false
        var isSelectedValue: Boolean = false
        var typeSlugValue: kotlin.String? = null
        var slugValue: kotlin.String? = null
        var iconValue: kotlin.String? = null
        var titleValue: kotlin.String? = null
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped with their values, so extra fields are
            // ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null is consumed but leaves the field unset, so it later
                // reports the same error as a missing key.
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    originalIndexValue = reader.nextInt()
                    originalIndexSet = true
                }

                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    typeSlugValue = reader.nextString()
                }

                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    slugValue = reader.nextString()
                }

                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    iconValue = reader.nextString()
                }

                4 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    titleValue = reader.nextString()
                }

                5 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    isSelectedValue = reader.nextBoolean()
                    isSelectedSet = true
                }
            }
        }
        reader.endObject()
        var exception: StringBuilder? = null
        // Every missing or null field appends its name to one builder, so a single exception names
        // all of them. For example, an object with only a title reports five fields.
        if (!originalIndexSet) {
            exception = exception.appendNullableError("originalIndex")
        }
        if (typeSlugValue == null) {
            exception = exception.appendNullableError("typeSlug")
        }
        if (slugValue == null) {
            exception = exception.appendNullableError("slug")
        }
        if (iconValue == null) {
            exception = exception.appendNullableError("icon")
        }
        if (titleValue == null) {
            exception = exception.appendNullableError("title")
        }
        if (!isSelectedSet) {
            exception = exception.appendNullableError("isSelected")
        }
        if (exception != null) {
            // The reader's path is taken after endObject, so the message points at this object's
            // place in the document.
            throw JsonDataException(exception.append(" (at path ").append(reader.getPath()).append(')')
                    .toString())
        }
        // These non-null assertions are reached only when every check above passed, so none of
        // them can fail.
        return NewReleaseFilter(
            originalIndex = originalIndexValue, 
            typeSlug = typeSlugValue!!, 
            slug = slugValue!!, 
            icon = iconValue!!, 
            title = titleValue!!, 
            isSelected = isSelectedValue
        )
    }

    public override fun toJson(writer: JsonWriter, value: NewReleaseFilter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("originalIndex")
        // originalIndex is widened to Long for JsonWriter's numeric overload; the value is
        // unchanged.
        writer.value(value.originalIndex.toLong())
        writer.name("typeSlug")
        writer.value(value.typeSlug)
        writer.name("slug")
        writer.value(value.slug)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("title")
        writer.value(value.title)
        writer.name("isSelected")
        writer.value(value.isSelected)
        writer.endObject()
    }
}
