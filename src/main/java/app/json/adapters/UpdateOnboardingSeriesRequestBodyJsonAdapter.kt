package app.json.adapters

import com.elsator.android.data.model.UpdateOnboardingSeriesRequestBody
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import util.AdapterLookup

public class UpdateOnboardingSeriesRequestBodyJsonAdapter(
  moshi: y4.A_2
) : Z5.b<UpdateOnboardingSeriesRequestBody>("KotshiJsonAdapter(UpdateOnboardingSeriesRequestBody)") {
  val idsAdapter: y4.o_2<List<Int>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Int::class.javaObjectType), "ids", "adapter(...)")

  @Volatile
  var constructorCache: Constructor<UpdateOnboardingSeriesRequestBody>? = null

  /**
   * The JSON key is "series_ids" while the property is ids. The writer uses the same key, so both
   * directions agree.
   */
  val options: y4.r_2.a_2 = y4.r_2.a_2.a("series_ids")

  public override fun c(reader: y4.r_2): UpdateOnboardingSeriesRequestBody? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w<Unit>()
      return null
    }
    reader.i()
    var mask0 = -1
    var seriesIds: List<Int>? = null
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          // Bit 0 clears even when the value is a JSON null, so the adapter's result overrides the
          // default.
          seriesIds = idsAdapter.c(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }
    }
    reader.q()
    // -2 means "series_ids" was present. If it was absent, bit 0 stays set and the
    // default-argument constructor applies the default for ids.
    if (mask0 == -2) {
      return UpdateOnboardingSeriesRequestBody(
            ids = seriesIds
       )
    } else {
      var localConstructor = constructorCache
      if (localConstructor == null) {
        localConstructor = UpdateOnboardingSeriesRequestBody::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      return localConstructor.newInstance(seriesIds, mask0, null)
    }
  }

  public override fun h(writer: y4.v_2, value_: UpdateOnboardingSeriesRequestBody?) {
    if (value_ == null) {
      writer.r()
      return 
    }
    writer.i()
    writer.q("series_ids")
    idsAdapter.h(writer, value_.ids)
    writer.j()
  }
}
