/*
 * Converts SortKeyDataModel to and from a JSON object with "sort_by" and "title" using Moshi. Both
 * fields are required and neither has a default, so there is no mask and no reflective
 * constructor. Missing fields are collected into one JsonDataException.
 */
package app.search.filters

import com.elsator.android.search.filters.SortKeyDataModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import json.MissingPropertiesMessage
import json.NamedJsonValue

class SortKeyDataModelJsonAdapter : NamedJsonValue<SortKeyDataModel>("KotshiJsonAdapter(SortKeyDataModel)") {

    /**
     * Index 0 is sort_by, 1 is title, and -1 is any other name.
     */
    private val options = JsonReader.Options.of("sort_by", "title")

    override fun fromJson(reader: JsonReader): SortKeyDataModel? {
        var result: SortKeyDataModel? = null
        if (reader.peek() == JsonReader.Token.NULL) {
            result = reader.nextNull() as SortKeyDataModel?
        } else {
            reader.beginObject()
            var sortBy: String? = null
            var title: String? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // A JSON null leaves sortBy unset, so it is reported as missing rather
                        // than stored as null.
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            sortBy = reader.nextString()
                        }
                    }
                    1 -> {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            title = reader.nextString()
                        }
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            // Both names are checked before throwing, so an object lacking both reports both.
            var missingProperty: StringBuilder? = null
            if (sortBy === null) {
                missingProperty = MissingPropertiesMessage.appendMissingProperty(
                    missingProperty, "sortBy", "sort_by")
            }
            if (title === null) {
                missingProperty = MissingPropertiesMessage.appendMissingProperty(
                    missingProperty, "title")
            }
            reader.endObject()
            if (missingProperty != null) {
                throw JsonDataException("$missingProperty (at path ${reader.path})")
            }
            // Both values are known to be non-null here because the missing check above would have
            // thrown.
            result = SortKeyDataModel(
                sortBy!!,
                title!!
            )
        }
        return result
    }

    /**
     * Writes the two fields under their JSON names, in the same order as the options.
     */
    override fun toJson(writer: JsonWriter, value: SortKeyDataModel?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("sort_by")
            writer.value(value.sortBy)
            writer.name("title")
            writer.value(value.title)
            writer.endObject()
        }
    }
}
