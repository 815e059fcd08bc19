/*
 * Converts ScrollingBannerData to and from a JSON object with the keys "resource", "title" and
 * "series". The series value is handed to a Series adapter obtained from Moshi, and the other two
 * are read directly. A three-bit mask records which keys appeared. When all three are present the
 * plain constructor is used; otherwise the cached defaults constructor fills in the missing ones.
 * toJson writes all three keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.ScrollingBannerData
import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class ScrollingBannerDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ScrollingBannerData>("KotshiJsonAdapter(ScrollingBannerData)") {
    @Volatile
    @JvmField
    var defaultsConstructor: Constructor<ScrollingBannerData>? = null

    /**
     * Adapter for the nested Series object, fetched once through AdapterLookup and reused for both
     * reading and writing.
     */
    @JvmField
    val seriesAdapter: JsonAdapter<Series> =
            AdapterLookup.classAdapter(moshi, Series::class.java, "series", "adapter(...)")

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("resource", "title", "series")

    override fun fromJson(reader: JsonReader): ScrollingBannerData? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var mask = -1
    // resource is a nullable Int, so an explicit JSON null still clears bit 0 and passes null,
    // unlike a primitive field.
    var resource : Int? = null
    var title : String? = null
    var series : Series? = null

    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else resource = reader.nextInt()
                mask = mask and 0x1.inv()
            }
            
            1 -> {
                if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
                mask = mask and 0x2.inv()
            }
            
            2 -> {
                // seriesAdapter reads the whole nested value itself, whether it is an object or a
                // null.
                series = seriesAdapter.fromJson(reader)
                mask = mask and 0x4.inv()
            }
            
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Bits still set in the mask mark properties that take their default value.
    return if (mask == -8) {
        ScrollingBannerData(
            resource = resource,
            title = title,
            series = series
        )
    } else {
        // Int::class.javaObjectType matches the boxed Integer parameter of the nullable resource;
        // the later primitive Int is the mask.
        val constructor = defaultsConstructor ?: ScrollingBannerData::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, Series::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultsConstructor = it }
        constructor.newInstance(resource, title, series, mask, null)
    }
    }

    override fun toJson(writer: JsonWriter, value: ScrollingBannerData?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("resource")
    writer.value(value.resource)

    writer.name("title")
    writer.value(value.title)

    writer.name("series")
    // Written through the same adapter that reads it, so the nested format matches in both
    // directions.
    seriesAdapter.toJson(writer, value.series)

    writer.endObject()
    }
}
