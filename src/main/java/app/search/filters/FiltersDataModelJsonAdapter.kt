/*
 * Converts FiltersDataModel, a filter group holding a list of FilterDataModel entries, to and from
 * JSON with "filter_by", "values" and "title" using Moshi. It follows the same pattern as the
 * single-filter adapter: filter_by and values are required, and the presence of "title" decides
 * which constructor is used. The nested list is handled by an adapter obtained from the Moshi
 * instance passed in.
 */
package app.search.filters

import com.elsator.android.search.filters.FilterDataModel
import com.elsator.android.search.filters.FiltersDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import json.MissingPropertiesMessage
import json.NamedJsonValue
import kotlin.jvm.internal.DefaultConstructorMarker

class FiltersDataModelJsonAdapter(moshi: Moshi) : NamedJsonValue<FiltersDataModel>("KotshiJsonAdapter(FiltersDataModel)") {

    @Volatile
    private var constructor: Constructor<FiltersDataModel>? = null

    /**
     * The list adapter is resolved once, at construction. "values" is passed to Moshi as the field
     * name for this lookup.
     */
    private val valuesAdapter: JsonAdapter<List<FilterDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterDataModel::class.java), emptySet(), "values")

    /**
     * Index 0 is filter_by, 1 is values, 2 is title, and -1 is any other name.
     */
    private val options = JsonReader.Options.of("filter_by", "values", "title")

    override fun fromJson(reader: JsonReader): FiltersDataModel? {
        var result: FiltersDataModel? = null
        if (reader.peek() == JsonReader.Token.NULL) {
            result = reader.nextNull() as FiltersDataModel?
        } else {
            reader.beginObject()
            // Bit mask of optional parameters left to their default value
            var mask = -1
            var filterBy: String? = null
            var values: List<FilterDataModel>? = null
            var title: String? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            filterBy = reader.nextString()
                        }
                    }
                    1 -> {
                        // Reading is delegated entirely to the list adapter. If it returns null,
                        // as for a JSON null, values stays null and is reported as missing.
                        values = valuesAdapter.fromJson(reader)
                    }
                    2 -> {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            title = reader.nextString()
                        }
                        // "title" was present, so its default is not used
                        mask = -5
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            var missingProperty: StringBuilder? = null
            // Both the Kotlin property name and its JSON name are passed because they differ.
            if (filterBy === null) {
                missingProperty = MissingPropertiesMessage.appendMissingProperty(
                    missingProperty, "filterBy", "filter_by")
            }
            if (values === null) {
                missingProperty = MissingPropertiesMessage.appendMissingProperty(
                    missingProperty, "values")
            }
            reader.endObject()
            if (missingProperty != null) {
                throw JsonDataException("$missingProperty (at path ${reader.path})")
            }
            // -5 means "title" was read, so the plain constructor receives it directly.
            result = if (mask == -5) {
                FiltersDataModel(
                    filterBy!!,
                    values!!,
                    title
                )
            } else {
                // Call the synthetic constructor so the missing "title" takes its default value
                val defaultsConstructor = this.constructor ?: FiltersDataModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructor = it }
                // Mask -1 lets the synthetic constructor fill title with its declared default.
                defaultsConstructor.newInstance(filterBy, values, title, mask, null)
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: FiltersDataModel?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("filter_by")
            writer.value(value.filterBy)
            writer.name("values")
            // The list is written through valuesAdapter, since writer.value cannot write a list.
            valuesAdapter.toJson(writer, value.values)
            writer.name("title")
            writer.value(value.title)
            writer.endObject()
        }
    }
}
