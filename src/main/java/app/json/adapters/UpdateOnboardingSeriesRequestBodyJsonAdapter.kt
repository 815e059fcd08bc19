/*
 * Converts UpdateOnboardingSeriesRequestBody to and from JSON for Moshi, mapping the JSON key
 * series_ids to the ids property. A List<Int> adapter built in the constructor reads and writes
 * the list. fromJson calls the direct constructor when series_ids appeared. Otherwise it uses a
 * cached reflective constructor that takes the default for ids.
 */
package app.json.adapters

import com.elsator.android.data.model.UpdateOnboardingSeriesRequestBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

public class UpdateOnboardingSeriesRequestBodyJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<UpdateOnboardingSeriesRequestBody>("KotshiJsonAdapter(UpdateOnboardingSeriesRequestBody)") {
  val idsAdapter: JsonAdapter<List<Int>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Int::class.javaObjectType), "ids", "adapter(...)")

  @Volatile
  var constructorCache: Constructor<UpdateOnboardingSeriesRequestBody>? = null

  /**
   * Only series_ids is recognised. A key named ids would be skipped as unknown.
   */
  val options: JsonReader.Options = JsonReader.Options.of("series_ids")

  public override fun fromJson(reader: JsonReader): UpdateOnboardingSeriesRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var mask0 = -1
    var seriesIds: List<Int>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The list is taken as returned, null included, and the bit is cleared either way.
          seriesIds = idsAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means series_ids was read. An absent key leaves mask0 at -1.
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
      // A mask0 of -1 makes the constructor use the default for ids instead of the null passed.
      return localConstructor.newInstance(seriesIds, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateOnboardingSeriesRequestBody?) {
    if (value_ == null) {
      writer.nullValue()
      return 
    }
    writer.beginObject()
    writer.name("series_ids")
    // The JSON key is series_ids, the same one fromJson reads, so output can be read back by this
    // adapter.
    idsAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}
