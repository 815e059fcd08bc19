/*
 * Reads a StoriesApiResponse from a JSON object with five optional keys and writes it back. The
 * story list, premium plan and restart popup go through adapters obtained from Moshi once at
 * construction, and the two scalar keys are read directly. A bit mask records which keys appeared.
 * When all five did, the primary constructor is called; otherwise a defaults constructor, found by
 * reflection and cached in constructorCache, fills in the absent ones.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.StoriesApiResponse
import com.elsator.android.data.model.Story
import com.elsator.android.data.model.SubsRestartPopup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class StoriesApiResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<StoriesApiResponse>("KotshiJsonAdapter(StoriesApiResponse)") {
  /**
   * Volatile so that the cached constructor is visible across threads; racing first calls may each
   * look it up.
   */
  @Volatile
  private var constructorCache: Constructor<StoriesApiResponse>? = null

  private val itemsAdapter: JsonAdapter<List<Story>?> =
      moshi.adapter<List<Story>?>(Types.newParameterizedType(List::class.java, Story::class.java), emptySet(), "items")

  private val premiumPlanAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter<PremiumItemPlan?>(PremiumItemPlan::class.java, emptySet(), "premiumPlan")

  private val restartPopupAdapter: JsonAdapter<SubsRestartPopup?> =
      moshi.adapter<SubsRestartPopup?>(SubsRestartPopup::class.java, emptySet(), "mandateRestartPopup")

  /**
   * Positions 0 to 4 match the when branches and the mask bits 1, 2, 4, 8 and 16.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("items", "premium_plan", "watch_series_cta", "list_plans_on_cta",
          "restart_mandate_popup")

  override fun fromJson(reader: JsonReader): StoriesApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    } else {
      reader.beginObject()
      var items: List<Story>? = null
      var premiumPlan: PremiumItemPlan? = null
      var watchSeriesCta: String? = null
      var listPlansOnCta: Boolean? = null
      var mandateRestartPopup: SubsRestartPopup? = null
      // Key i clears bit i when it is present, null value included. There is no required-key
      // check, so even an empty object parses.
      var mask0 = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // The delegate adapter consumes the value, null included.
            items = this.itemsAdapter.fromJson(reader)
            mask0 = mask0 and 1.inv()
          }
          1 -> {
            premiumPlan = this.premiumPlanAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
          }
          2 -> {
            // An explicit null still clears the bit, so the null overrides the property's default.
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else watchSeriesCta = reader.nextString()
            mask0 = mask0 and 4.inv()
          }
          3 -> {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else listPlansOnCta = reader.nextBoolean()
            mask0 = mask0 and 8.inv()
          }
          4 -> {
            mandateRestartPopup = this.restartPopupAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv()
          }
          -1 -> {
            // Unknown keys are skipped together with their values.
            reader.skipName()
            reader.skipValue()
          }
          else -> {
          }
        }
      }
      reader.endObject()
      // -32 is -1 with bits 0 to 4 cleared, meaning all five keys were seen. If premium_plan was
      // absent, bit 1 stays set and mask0 is -30, so the defaults path runs.
      if (mask0 == -32) {
        return (StoriesApiResponse(items, premiumPlan, watchSeriesCta, listPlansOnCta,
            mandateRestartPopup))
      } else {
        // Some properties were absent: use the synthetic defaults constructor, mask0 marks the ones read.
        var localConstructor: Constructor<StoriesApiResponse>? = this.constructorCache ?: run {
          ((StoriesApiResponse::class.java.getDeclaredConstructor(List::class.java, PremiumItemPlan::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              SubsRestartPopup::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)).also { this.constructorCache = it })
        }
        // mask0 tells the synthetic constructor which arguments to replace with their defaults,
        // and the trailing null fills its DefaultConstructorMarker slot.
        return (localConstructor!!.newInstance(items, premiumPlan, watchSeriesCta, listPlansOnCta,
            mandateRestartPopup, mask0, null) as StoriesApiResponse)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: StoriesApiResponse?) {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("items")
      this.itemsAdapter.toJson(writer, value_.items)
      writer.name("premium_plan")
      this.premiumPlanAdapter.toJson(writer, value_.premiumPlan)
      writer.name("watch_series_cta")
      writer.value(value_.watchSeriesCta)
      writer.name("list_plans_on_cta")
      // Null values follow the writer's serializeNulls setting, which either writes null or omits
      // the key.
      writer.value(value_.listPlansOnCta)
      writer.name("restart_mandate_popup")
      this.restartPopupAdapter.toJson(writer, value_.mandateRestartPopup)
      writer.endObject()
    }
  }
}
