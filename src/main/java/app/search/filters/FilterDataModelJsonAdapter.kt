/*
 * Converts FilterDataModel to and from a JSON object with "title", "slug" and "icon" using Moshi.
 * fromJson requires title and slug and fails with a JsonDataException that lists every one that is
 * absent. It then picks between the plain constructor and Kotlin's defaults constructor, depending
 * on whether "icon" appeared. toJson writes all three names in that fixed order.
 */
package app.search.filters

import com.elsator.android.search.filters.FilterDataModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import json.MissingPropertiesMessage
import json.NamedJsonValue
import kotlin.jvm.internal.DefaultConstructorMarker

class FilterDataModelJsonAdapter : NamedJsonValue<FilterDataModel>("KotshiJsonAdapter(FilterDataModel)") {

    @Volatile
    private var constructor: Constructor<FilterDataModel>? = null

    /**
     * The order here fixes the index that selectName returns: 0 title, 1 slug, 2 icon, and -1 for
     * any other name.
     */
    private val options = JsonReader.Options.of("title", "slug", "icon")

    override fun fromJson(reader: JsonReader): FilterDataModel? {
        var result: FilterDataModel? = null
        if (reader.peek() == JsonReader.Token.NULL) {
            // nextNull consumes the null token, so a JSON null yields a null model.
            result = reader.nextNull() as FilterDataModel?
        } else {
            reader.beginObject()
            // Bit mask of optional parameters left to their default value
            var mask = -1
            var title: String? = null
            var slug: String? = null
            var icon: String? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // A JSON null for title is skipped, which leaves title null; it is then
                        // reported as missing below.
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            title = reader.nextString()
                        }
                    }
                    1 -> {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            slug = reader.nextString()
                        }
                    }
                    2 -> {
                        // Even an explicit JSON null for "icon" counts as present, so null is
                        // passed through instead of the default.
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            icon = reader.nextString()
                        }
                        // "icon" was present, so its default is not used
                        mask = -5
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Both the unknown name and its value must be consumed so the reader stays
                        // positioned on the next name.
                        reader.skipValue()
                    }
                }
            }
            // Every missing required name is collected before throwing, so one error can list both
            // title and slug.
            var missingProperty: StringBuilder? = null
            if (title === null) {
                missingProperty = MissingPropertiesMessage.appendMissingProperty(
                    missingProperty, "title")
            }
            if (slug === null) {
                missingProperty = MissingPropertiesMessage.appendMissingProperty(
                    missingProperty, "slug")
            }
            reader.endObject()
            if (missingProperty != null) {
                throw JsonDataException("$missingProperty (at path ${reader.path})")
            }
            // The mask has bit 4 (parameter 2, icon) set to use a default. With "icon" given, -1
            // xor 4 = -5, and the ordinary constructor takes the value as read.
            result = if (mask == -5) {
                FilterDataModel(
                    title!!,
                    slug!!,
                    icon
                )
            } else {
                // Call the synthetic constructor so the missing "icon" takes its default value
                val defaultsConstructor = this.constructor ?: FilterDataModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructor = it }
                // With mask -1 every bit is set; the synthetic constructor applies a default only
                // where the parameter declares one, and the null marker argument is required by
                // its signature.
                defaultsConstructor.newInstance(title, slug, icon, mask, null)
            }
        }
        return result
    }

    /**
     * icon is written even when null; whether the null pair appears in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: FilterDataModel?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("title")
            writer.value(value.title)
            writer.name("slug")
            writer.value(value.slug)
            writer.name("icon")
            writer.value(value.icon)
            writer.endObject()
        }
    }
}
