package app.newrelease.filter

import com.squareup.moshi.JsonDataException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import y4.r_2
import y4.v_2

class NewReleaseFilterJsonAdapter : Z5.b<NewReleaseFilter>("KotshiJsonAdapter(NewReleaseFilter)") {
    /**
     * A name's position here is the number matched in the when below, so reorder both together.
     */
    private val options: r_2.a_2 = r_2.a_2.a(
        "originalIndex", "typeSlug", "slug", "icon", "title", "isSelected"
    )

    public override fun c(reader: r_2): NewReleaseFilter? {
        // originalIndex 0 and isSelected false are valid values, so separate flags, not defaults,
        // record presence.
        var originalIndexSet = false
        var originalIndexValue: Int = 0
        var isSelectedSet = false
        var isSelectedValue: Boolean = false
        var typeSlugValue: kotlin.String? = null
        var slugValue: kotlin.String? = null
        var iconValue: kotlin.String? = null
        var titleValue: kotlin.String? = null
        // A JSON null in place of the object yields null rather than an error.
        if (reader.D() === r_2.b.NULL) {
            reader.w()
            return null
        }
        reader.i()
        while (reader.r()) {
            when (reader.I(options)) {
                -1 -> {
                    reader.M()
                    reader.N()
                }

                // A null value leaves the field unset, so it fails below exactly like a missing
                // key.
                0 -> if (reader.D() === r_2.b.NULL) {
                    reader.N()
                } else {
                    originalIndexValue = reader.u()
                    originalIndexSet = true
                }

                1 -> if (reader.D() === r_2.b.NULL) {
                    reader.N()
                } else {
                    typeSlugValue = reader.x()
                }

                2 -> if (reader.D() === r_2.b.NULL) {
                    reader.N()
                } else {
                    slugValue = reader.x()
                }

                3 -> if (reader.D() === r_2.b.NULL) {
                    reader.N()
                } else {
                    iconValue = reader.x()
                }

                4 -> if (reader.D() === r_2.b.NULL) {
                    reader.N()
                } else {
                    titleValue = reader.x()
                }

                5 -> if (reader.D() === r_2.b.NULL) {
                    reader.N()
                } else {
                    isSelectedValue = reader.s()
                    isSelectedSet = true
                }
            }
        }
        reader.q()
        // Every absent required field is added to one message, so all are reported in a single
        // exception.
        var exception: StringBuilder? = null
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
            // The reader path is appended to the message, e.g. "... (at path $[2])".
            throw JsonDataException(exception.append(" (at path ").append(reader.getPath()).append(')')
                    .toString())
        }
        // None of these are null here, since any null field threw above.
        return NewReleaseFilter(
            originalIndex = originalIndexValue, 
            typeSlug = typeSlugValue!!, 
            slug = slugValue!!, 
            icon = iconValue!!, 
            title = titleValue!!, 
            isSelected = isSelectedValue
        )
    }

    /**
     * Keys are written with the same names the reader matches, so output reads back into an equal
     * value.
     */
    public override fun h(writer: v_2, value: NewReleaseFilter?) {
        if (value == null) {
            writer.r()
            return
        }
        writer.i()
        writer.q("originalIndex")
        writer.w(value.originalIndex.toLong())
        writer.q("typeSlug")
        writer.x(value.typeSlug)
        writer.q("slug")
        writer.x(value.slug)
        writer.q("icon")
        writer.x(value.icon)
        writer.q("title")
        writer.x(value.title)
        writer.q("isSelected")
        writer.y(value.isSelected)
        writer.j()
    }
}
