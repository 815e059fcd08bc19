/*
 * Moshi adapter for SeriesRejectionApiResponse, whose single key "reasons" holds a list of
 * Rejection parsed by a list adapter supplied by Moshi. Unlike the bitmask-based adapters, it
 * requires reasons to be present and non-null: fromJson throws JsonDataException otherwise, while
 * a JSON null for the whole value returns null.
 */
package app.json.adapters

import com.elsator.android.data.model.Rejection
import com.elsator.android.data.model.SeriesRejectionApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class SeriesRejectionApiResponseAdapter(moshi: Moshi) : NamedJsonAdapter<SeriesRejectionApiResponse>("KotshiJsonAdapter(SeriesRejectionApiResponse)") {
    private val reasonsAdapter: JsonAdapter<List<Rejection>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Rejection::class.java), emptySet(), "reasons")
    private val options: JsonReader.Options

    init {
        options = JsonReader.Options.of("reasons")
    }

    override fun fromJson(reader: JsonReader): SeriesRejectionApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any?>()
            return null
        }
        reader.beginObject()
        var reasons: List<Rejection>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last occurrence wins.
                0 -> reasons = reasonsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached when the key was absent or its list came back null; appendNullableError
        // starts from a null builder and names the field, and the message ends with the reader
        // path.
        if (reasons == null) {
            val builder: StringBuilder? = null
            throw JsonDataException(builder.appendNullableError("reasons").append(" (at path ").append(reader.path).append(')').toString())
        }
        return SeriesRejectionApiResponse(
                reasons = reasons)
    }

    /**
     * The reasons key is always written, so output from this method parses again through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: SeriesRejectionApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("reasons")
        reasonsAdapter.toJson(writer, value.reasons)
        writer.endObject()
    }
}
