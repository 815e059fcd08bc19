/*
 * Converts AutoplaySeries to and from a JSON object with series_list and title, and both are
 * required. The list is delegated to a List<Series> adapter obtained from the Moshi instance at
 * construction, the title is read directly, and unknown keys are skipped. After the object is
 * closed, any property still null causes a JsonDataException that names it.
 */
package app.json.adapters

import com.elsator.android.data.model.AutoplaySeries
import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import json.MissingPropertiesMessage
import json.NamedJsonValue
import util.AdapterLookup

class AutoplaySeriesJsonAdapter(moshi: Moshi) : NamedJsonValue<AutoplaySeries>("KotshiJsonAdapter(AutoplaySeries)") {

    private val seriesListAdapter: JsonAdapter<List<Series>> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, Series::class.java), "seriesList", "adapter(...)")

    private val options: JsonReader.Options = JsonReader.Options.of(
                        "series_list",
                        "title")

    override fun fromJson(reader: JsonReader): AutoplaySeries? {
        // A JSON null for the whole object is consumed and returned as null instead of reaching
        // beginObject.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var seriesList: List<Series>? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 0 -> {
                    seriesList = seriesListAdapter.fromJson(reader)
                }
                 1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        title = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This stays unassigned unless a check below finds a property missing, so the exception is
        // raised only then, with every missing property gathered into one message.
        var missing: StringBuilder? = null
        if (seriesList == null) {
            missing = MissingPropertiesMessage.appendMissingProperty(missing, "seriesList", "series_list")
        }
        if (title == null) {
            missing = MissingPropertiesMessage.appendMissingProperty(missing, "title")
        }
        if (missing != null) {
            throw JsonDataException(missing.append(" (at path ").append(reader.path).append(')').toString())
        }
        
        // Both values are non-null here, because a null in either one would have thrown above.
        return AutoplaySeries(seriesList!!,
                    title!!)
    }

    override fun toJson(writer: JsonWriter, value: AutoplaySeries?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject() 
        writer.name("series_list")
        seriesListAdapter.toJson(writer, value.seriesList) 
        writer.name("title")
        writer.value(value.title) 
        writer.endObject() 
    }
}
