package app.json.adapters

import com.elsator.android.data.model.ReportSeriesIssueRequestBody
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Takes no moshi instance because all four fields are strings or an Int read directly from the
 * reader.
 */
public class ReportSeriesIssueRequestBodyJsonAdapter : Z5.b<ReportSeriesIssueRequestBody>("KotshiJsonAdapter(ReportSeriesIssueRequestBody)") {
  @Volatile
  var constructorCache: Constructor<ReportSeriesIssueRequestBody>? = null

  /**
   * Index order fixes the bit each key clears: series_slug 0x1, reason_slug 0x2, other 0x4,
   * reason_id 0x8.
   */
  val options: y4.r_2.a_2 = y4.r_2.a_2.a("series_slug",
        "reason_slug",
        "other",
        "reason_id")

  public override fun c(reader: y4.r_2): ReportSeriesIssueRequestBody? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w<Unit>()
      return null
    }
    reader.i()
    var mask0 = -1
    var seriesSlug: String? = null
    var reasonSlug: String? = null
    var other: String? = null
    var reasonId: Int? = null
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else seriesSlug = reader.x()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else reasonSlug = reader.x()
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else other = reader.x()
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else reasonId = reader.u()
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }
    }
    reader.q()
    // -16 is -1 with the low four bits cleared, so every key was present. A missing key leaves its
    // bit set and routes through the default-argument constructor, which fills that field's
    // default.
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
        localConstructor = ReportSeriesIssueRequestBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      // Arguments follow the declared parameter order, then the mask, then null for the marker.
      return localConstructor.newInstance(seriesSlug, reasonSlug, other, reasonId, mask0, null)
    }
  }

  public override fun h(writer: y4.v_2, value_: ReportSeriesIssueRequestBody?) {
    if (value_ == null) {
      writer.r()
      return 
    }
    writer.i()
    writer.q("series_slug")
    writer.x(value_.seriesSlug)
    writer.q("reason_slug")
    writer.x(value_.reasonSlug)
    writer.q("other")
    writer.x(value_.other)
    writer.q("reason_id")
    writer.w(value_.reasonId)
    writer.j()
  }
}
