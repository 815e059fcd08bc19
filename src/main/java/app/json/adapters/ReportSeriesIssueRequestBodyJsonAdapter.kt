/*
 * Converts ReportSeriesIssueRequestBody to and from JSON for Moshi. It has four flat fields: three
 * strings and an Int. With no nested types, it needs no Moshi instance or delegate adapters.
 * fromJson records the keys it read in a bitmask and builds the object directly when all four
 * appeared. Otherwise it uses a cached reflective constructor that applies defaults. toJson writes
 * all four keys back under the same names.
 */
package app.json.adapters

import com.elsator.android.data.model.ReportSeriesIssueRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class ReportSeriesIssueRequestBodyJsonAdapter : NamedJsonAdapter<ReportSeriesIssueRequestBody>("KotshiJsonAdapter(ReportSeriesIssueRequestBody)") {
  @Volatile
  var constructorCache: Constructor<ReportSeriesIssueRequestBody>? = null

  /**
   * Index n here clears bit 1 shl n in mask0: series_slug is 0x1 and reason_id is 0x8.
   */
  val options: JsonReader.Options = JsonReader.Options.of("series_slug",
        "reason_slug",
        "other",
        "reason_id")

  public override fun fromJson(reader: JsonReader): ReportSeriesIssueRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var mask0 = -1
    var seriesSlug: String? = null
    var reasonSlug: String? = null
    var other: String? = null
    var reasonId: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is skipped, but the bit is still cleared below, so the field gets null rather
          // than its default.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else seriesSlug = reader.nextString()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else reasonSlug = reader.nextString()
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else other = reader.nextString()
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else reasonId = reader.nextInt()
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown keys are dropped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with the four low bits cleared. For example, {"series_slug":"x","reason_id":3}
    // gives -1 with 0x1 and 0x8 cleared, which is -10. In that case reason_slug and other come
    // from their defaults.
    if (mask0 == -16) {
      return ReportSeriesIssueRequestBody(
            seriesSlug = seriesSlug,
            reasonSlug = reasonSlug,
            other = other,
            reasonId = reasonId
       )
    } else {
      var localConstructor = constructorCache
      if (localConstructor == null) {
        // The parameters are the four field types, then the Int bitmask and
        // DefaultConstructorMarker that Kotlin's default-argument constructor takes.
        localConstructor = ReportSeriesIssueRequestBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      return localConstructor.newInstance(seriesSlug, reasonSlug, other, reasonId, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ReportSeriesIssueRequestBody?) {
    if (value_ == null) {
      writer.nullValue()
      return 
    }
    writer.beginObject()
    writer.name("series_slug")
    writer.value(value_.seriesSlug)
    writer.name("reason_slug")
    writer.value(value_.reasonSlug)
    writer.name("other")
    writer.value(value_.other)
    writer.name("reason_id")
    writer.value(value_.reasonId)
    writer.endObject()
  }
}
