/*
 * Converts PlansData, an object whose only key "plans" holds a list of PremiumItemPlan, to and
 * from JSON. The list is handled by an adapter obtained once from Moshi. fromJson uses the direct
 * constructor when "plans" appeared. Otherwise it uses the cached reflective defaults constructor,
 * so a missing key falls back to the class's declared default.
 */
package app.json.adapters

import com.elsator.android.data.model.PlansData
import com.elsator.android.data.model.PremiumItemPlan
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class PlansDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PlansData>("KotshiJsonAdapter(PlansData)") {

  @Volatile
  var constructorCache: Constructor<PlansData>? = null

  val plansAdapter = AdapterLookup.typedAdapter<List<PremiumItemPlan>>(moshi, Types.newParameterizedType(List::class.java, PremiumItemPlan::class.java), "plans", "adapter(...)")

  val options: JsonReader.Options = JsonReader.Options.of("plans")

  override fun fromJson(reader: JsonReader): PlansData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    // Bit 0 tracks "plans"; reading that key, even with a null value, turns mask0 into 0xfffffffe.
    var mask0 = -1
    var plans: List<PremiumItemPlan>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          plans = plansAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Any other key is skipped, name first, because selectName does not consume an unmatched
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Without "plans" in the JSON, the synthetic defaults constructor supplies its default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // A present "plans" key passes whatever the list adapter returned, null included.
      PlansData(
      plans = plans)
    } else {
      // Example: the JSON {} leaves mask0 at -1, so bit 0 stays set and the defaults constructor
      // replaces the null plans argument with its default.
      var localConstructor = constructorCache
      if (localConstructor == null) {
        localConstructor = PlansData::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType!!,
          DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      localConstructor.newInstance(plans, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PlansData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("plans")
    plansAdapter.toJson(writer, value.plans)
    writer.endObject()
  }
}
