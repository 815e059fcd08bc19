/*
 * Converts BottomPlayerData to and from a JSON object with five snake_case keys. The nested series
 * and unit list go through adapters fetched from the Moshi instance at construction. fromJson
 * records in a bitmask which keys gave a value. When all five did, it calls the constructor
 * directly; otherwise it calls the defaults constructor through reflection, so the class's
 * declared defaults fill the gaps. toJson always writes all five keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.BottomPlayerData
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class BottomPlayerDataAdapter(moshi: Moshi) :
    NamedJsonAdapter<BottomPlayerData>("KotshiJsonAdapter(BottomPlayerData)") {

    /**
     * Resolved on the first read that lacks a key and reused afterwards; concurrent first reads
     * may each resolve it, and the last write wins.
     */
    @Volatile
    private var cachedConstructor: Constructor<BottomPlayerData>? = null

    private val seriesAdapter: JsonAdapter<Series> = moshi.adapter(Series::class.java, emptySet(), "series")
    private val unitsAdapter: JsonAdapter<List<VideoContentUnit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "units")

    /**
     * The order sets the index selectName returns, so each branch in fromJson and the bit it
     * clears must match this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "series",
        "units",
        "current_item",
        "video_seek_position",
        "is_playing"
    )

    override fun fromJson(reader: JsonReader): BottomPlayerData? {
        var series: Series? = null
        var units: List<VideoContentUnit>? = null
        var currentItem: Int = 0
        var videoSeekPosition: Long = 0L
        var isPlaying: Boolean = false
        // Starts with every bit set, and bit n is cleared when option n is read; reading only
        // series and units leaves -1 and ~1 and ~2 = -4.
        var mask0 = -1

        if (reader.peek() == JsonReader.Token.NULL) { reader.nextNull<Unit>(); return null }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The bit is cleared once the series adapter returns, so whatever it yields for a
                // JSON null is passed on instead of the default; a repeated key overwrites the
                // earlier value.
                0 -> { series = seriesAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
                1 -> { units = unitsAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
                // A JSON null is skipped and leaves the bit set, so the constructor's default is
                // used rather than the 0 held here.
                2 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { currentItem = reader.nextInt(); mask0 = mask0 and 0xFFFFFFFB.toInt() }
                3 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { videoSeekPosition = reader.nextLong(); mask0 = mask0 and 0xFFFFFFF7.toInt() }
                4 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { isPlaying = reader.nextBoolean(); mask0 = mask0 and 0xFFFFFFEF.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A cleared bit in mask0 marks a property that was present in the JSON.
        return if (mask0 == -32) {
            // -32 means the five low bits are all cleared, so every key was read and no default is
            // needed.
            BottomPlayerData(
                series,
                units,
                currentItem,
                videoSeekPosition,
                isPlaying
            )
        } else {
            // The trailing Int takes mask0, where a set bit selects that parameter's declared
            // default; the DefaultConstructorMarker slot is passed null.
            val constructor: Constructor<BottomPlayerData> = cachedConstructor ?: BottomPlayerData::class.java.getDeclaredConstructor(
                Series::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { cachedConstructor = it }

            constructor.newInstance(
                series,
                units,
                currentItem,
                videoSeekPosition,
                isPlaying,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BottomPlayerData?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("series"); seriesAdapter.toJson(writer, value.series)
        writer.name("units"); unitsAdapter.toJson(writer, value.units)
        writer.name("current_item"); writer.value(value.currentItem)
        writer.name("video_seek_position"); writer.value(value.videoSeekPosition)
        writer.name("is_playing"); writer.value(value.isPlaying)
        writer.endObject()
    }
}
