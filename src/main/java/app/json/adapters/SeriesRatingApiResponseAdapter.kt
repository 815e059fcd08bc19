/*
 * Converts SeriesRatingApiResponse to and from JSON objects keyed by the strings "1" through "5".
 * Each key holds a SeriesRatingOptions object mapped to the properties one to five, and every
 * value is read and written by its own nested adapter. fromJson records each key seen in a bit
 * mask and only uses the reflected default-arguments constructor when at least one key is missing.
 * toJson writes all five keys in order.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * SeriesRatingApiResponse and SeriesRatingOptions are referenced without an import, so they
 * resolve from this package.
 */
class SeriesRatingApiResponseAdapter(
    moshi: Moshi
) : NamedJsonAdapter<SeriesRatingApiResponse>("KotshiJsonAdapter(SeriesRatingAPIResponse)") {
    @Volatile
    private var constructorRef: Constructor<SeriesRatingApiResponse>? = null

    /**
     * Five adapters for the same type, one per property, each created once here rather than on
     * every call.
     */
    private val oneAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "one")

    private val twoAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "two")

    private val threeAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "three")

    private val fourAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "four")

    private val fiveAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "five")

    /**
     * The keys are numeric strings, and selectName returns 0 for "1" up to 4 for "5", so each
     * branch index is one less than its key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("1", "2", "3", "4", "5")

    override fun fromJson(reader: JsonReader): SeriesRatingApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // A cleared bit marks a field taken from the JSON; set bits fall back to the constructor defaults.
        var mask = -1
        var one_value: SeriesRatingOptions? = null
        var two_value: SeriesRatingOptions? = null
        var three_value: SeriesRatingOptions? = null
        var four_value: SeriesRatingOptions? = null
        var five_value: SeriesRatingOptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each nested adapter reads its value whole, JSON null included, and the bit
                    // is cleared as soon as the key appears.
                    one_value = oneAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    two_value = twoAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    three_value = threeAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    four_value = fourAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    five_value = fiveAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared. Example: a body with only "1" and "3" clears
        // 0x1 and 0x4 for a mask of -6, so two, four and five take their declared defaults through
        // the reflective call.
        if (mask == -32) {
            return SeriesRatingApiResponse(
                    one = one_value,
                    two = two_value,
                    three = three_value,
                    four = four_value,
                    five = five_value
            )
        }
        // Five SeriesRatingOptions parameters come first, then the int mask and the marker; the
        // list must follow the constructor's parameter order exactly.
        val constructorRef = this.constructorRef ?: SeriesRatingApiResponse::class.java.getDeclaredConstructor(
                SeriesRatingOptions::class.java,
                SeriesRatingOptions::class.java,
                SeriesRatingOptions::class.java,
                SeriesRatingOptions::class.java,
                SeriesRatingOptions::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        return constructorRef.newInstance(one_value, two_value, three_value, four_value, five_value, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SeriesRatingApiResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // These key strings must match the options list so that written output reads back into the
        // same properties.
        writer.name("1")
        oneAdapter.toJson(writer, value_.one)
        writer.name("2")
        twoAdapter.toJson(writer, value_.two)
        writer.name("3")
        threeAdapter.toJson(writer, value_.three)
        writer.name("4")
        fourAdapter.toJson(writer, value_.four)
        writer.name("5")
        fiveAdapter.toJson(writer, value_.five)
        writer.endObject()
    }
}
