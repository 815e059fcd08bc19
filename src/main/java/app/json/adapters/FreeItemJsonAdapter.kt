/*
 * Converts FreeItem objects to and from JSON objects with the keys type, series and plan. Nested
 * values go to the Series and PremiumItemPlan adapters taken from the shared Moshi instance.
 * fromJson reads keys in any order, skips unknown ones, and records in a bit mask which of the
 * three keys it saw. When all three appeared it calls the normal constructor; otherwise it calls
 * Kotlin's default-argument constructor through reflection, so absent properties get their
 * declared defaults. toJson writes all three keys in the same fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class FreeItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FreeItem>("KotshiJsonAdapter(FreeItem)") {
  private val seriesAdapter: JsonAdapter<Series> = moshi.adapter(Series::class.java, emptySet(), "series")

  private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "series", "plan")

  @Volatile
  private var cachedConstructor: Constructor<FreeItem>? = null

  override fun fromJson(reader: JsonReader): FreeItem? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var type: String? = null
    var series: Series? = null
    var plan: PremiumItemPlan? = null
    // Bit mask of properties still needing their default: it starts with every bit set, and bits
    // 1, 2 and 4 are cleared when type, series and plan are seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // taking its default.
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          series = seriesAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          plan = planAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when exactly the three low bits are cleared. If plan was absent, its bit
    // stays set, the mask is 0xFFFFFFFC, and the reflective branch runs instead.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      return FreeItem(
        type = type,
        series = series,
        plan = plan)
    }
    else {
      // Some properties were absent: the synthetic constructor fills in their defaults.
      val localConstructor = this.cachedConstructor
      // The parameter types must match the default-argument constructor exactly: the three
      // properties, then the int mask, then the marker. The lookup is cached in a volatile field,
      // so racing calls at worst repeat it.
      val constructor = localConstructor ?: FreeItem::class.java.getDeclaredConstructor(String::class.java, Series::class.java, PremiumItemPlan::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
      // The mask tells the constructor which of the passed arguments to replace with defaults; the
      // trailing marker argument is null.
      return constructor.newInstance(type, series, plan, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: FreeItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.name("plan")
    planAdapter.toJson(writer, value.plan)
    writer.endObject()
  }
}
