/*
 * Converts SeriesCreateResponse to and from a JSON object with the keys series, content_units and
 * categories. Each value is parsed and written entirely by an adapter obtained from Moshi: one for
 * Series and one each for lists of VideoContentUnit and Category. While reading, only the two list
 * keys clear bits in an Int mask. That mask then chooses between a direct constructor call and a
 * cached, reflectively found defaults constructor.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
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

class SeriesCreateResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SeriesCreateResponse>("KotshiJsonAdapter(SeriesCreateResponse)") {
  /**
   * The three delegate adapters are requested once, when this adapter is built, and are reused for
   * every fromJson and toJson call. Their handling of null decides what happens when a value is
   * null.
   */
  private val seriesAdapter: JsonAdapter<Series> = moshi.adapter(Series::class.java, emptySet(),
      "series")

  private val videoContentUnitsAdapter: JsonAdapter<List<VideoContentUnit>> =
      moshi.adapter<List<VideoContentUnit>>(Types.newParameterizedType(List::class.java,
      VideoContentUnit::class.java), emptySet(), "videoContentUnits")

  private val categoriesAdapter: JsonAdapter<List<Category>> =
      moshi.adapter<List<Category>>(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "categories")

  @Volatile
  private var constructorCache: Constructor<SeriesCreateResponse>? = null

  /**
   * series is index 0, content_units index 1 and categories index 2. The list keys clear the mask
   * bits with the same numbers, bits 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series", "content_units",
      "categories")

  public override fun fromJson(reader: JsonReader): SeriesCreateResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var mask0 = -1
    var series: Series? = null
    var videoContentUnits: List<VideoContentUnit>? = null
    var categories: List<Category>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The series key clears no mask bit. As a result, bit 0 stays set in the full-presence
        // value 0xfffffff9, and only content_units and categories decide which branch runs below.
        0 -> series = seriesAdapter.fromJson(reader)
        1 -> {
          mask0 = mask0 and 0xfffffffd.toInt()
          videoContentUnits = videoContentUnitsAdapter.fromJson(reader)
        }
        2 -> {
          mask0 = mask0 and 0xfffffffb.toInt()
          categories = categoriesAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a payload with series and content_units but no categories gives -1 & ~2 =
    // 0xfffffffd. That value differs from 0xfffffff9, so the reflective path runs with bit 2 set
    // and categories takes its default.
    return if (mask0 == 0xfffffff9.toInt()) {
      SeriesCreateResponse(
          series = series,
          videoContentUnits = videoContentUnits,
          categories = categories
      )
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults per the mask.
      val localConstructor: Constructor<SeriesCreateResponse> = this.constructorCache ?:
          SeriesCreateResponse::class.java.getDeclaredConstructor(Series::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorCache = it }
      // Arguments are the three properties in declared order, then the mask, then null for the
      // DefaultConstructorMarker parameter.
      localConstructor.newInstance(
          series,
          videoContentUnits,
          categories,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SeriesCreateResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Each name is written before its delegate adapter writes the value, so the keys appear in
    // this fixed order.
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.name("content_units")
    videoContentUnitsAdapter.toJson(writer, value.videoContentUnits)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.endObject()
  }
}
