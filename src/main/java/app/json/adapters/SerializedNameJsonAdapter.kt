package app.json.adapters

import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Series
import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * For the models that have no generated adapter: their JSON keys are the @SerializedName ones, so
 * Gson (the app's other converter) reads and writes them, on the raw JSON text of the value.
 */
open class SerializedNameJsonAdapter<T>(private val type: Class<T>) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T? = reader.nextSource().use { gson.fromJson(it.readUtf8(), type) }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.valueSink().use { it.writeUtf8(gson.toJson(value, type)) }
        }
    }

    override fun toString(): String = "SerializedNameJsonAdapter(${type.simpleName})"

    private companion object {
        val gson = Gson()
    }
}

class SeriesJsonAdapter(moshi: Moshi) : SerializedNameJsonAdapter<Series>(Series::class.java)

class ConfigJsonAdapter(moshi: Moshi) : SerializedNameJsonAdapter<Config>(Config::class.java)
