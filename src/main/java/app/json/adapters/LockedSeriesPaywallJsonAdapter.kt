/*
 * Converts between JSON objects and LockedSeriesPaywall with Moshi, mapping the JSON key sub_title
 * to subTitle. fromJson reads plan through a nested adapter and reads the two strings directly,
 * clearing one mask bit per key seen. The mask then selects the primary constructor when all three
 * keys appeared, or the cached reflective defaults constructor otherwise. toJson writes plan,
 * title and sub_title in that order.
 */
package app.json.adapters

import com.elsator.android.data.model.LockedSeriesPaywall
import com.elsator.android.data.model.PremiumItemPlan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class LockedSeriesPaywallJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<LockedSeriesPaywall>("KotshiJsonAdapter(LockedSeriesPaywall)") {

  private val options: JsonReader.Options = JsonReader.Options.of("plan", "title", "sub_title")
  private val planAdapter: JsonAdapter<PremiumItemPlan> =
      AdapterLookup.forClass(moshi, PremiumItemPlan::class.java, "plan", "adapter(...)")

  /**
   * Shared across fromJson calls; volatile so a constructor stored by one thread is visible to
   * others, and a duplicate lookup by racing threads just repeats the same reflection.
   */
  @Volatile
  private var cachedConstructor: Constructor<LockedSeriesPaywall>? = null

  override fun fromJson(reader: JsonReader): LockedSeriesPaywall? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var mask = -1
    var plan: PremiumItemPlan? = null
    var title: String? = null
    var subTitle: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Whatever the plan adapter returns, null included, becomes the value, and the bit is
          // cleared either way.
          plan = planAdapter.fromJson(reader) as PremiumItemPlan?
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTitle = reader.nextString()
          }
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest
    return if (mask == 0xfffffff8.toInt()) {
      LockedSeriesPaywall(plan, title, subTitle)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        localConstructor = LockedSeriesPaywall::class.java.getDeclaredConstructor(
            PremiumItemPlan::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        cachedConstructor = localConstructor
      }
      localConstructor!!.newInstance(plan, title, subTitle, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, maybeLockedseriespaywall: LockedSeriesPaywall?) {
    val lockedseriespaywall = maybeLockedseriespaywall
    if (lockedseriespaywall == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("plan")
    planAdapter.toJson(writer, lockedseriespaywall.plan)
    writer.name("title")
    writer.value(lockedseriespaywall.title)
    writer.name("sub_title")
    writer.value(lockedseriespaywall.subTitle)
    writer.endObject()
  }
}
