/*
 * Converts PremiumItemPlanRequest, a plan id with a coupon code, to and from JSON. fromJson reads
 * plan_id and coupon_code, clearing bit 0 or bit 1 of mask for each key seen. It then calls the
 * plain constructor when both keys appeared, or a cached reflective default-arguments constructor
 * otherwise. toJson writes both keys back.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumItemPlanRequest
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PremiumItemPlanRequestJsonAdapter : NamedJsonAdapter<PremiumItemPlanRequest>("KotshiJsonAdapter" +
    "(PremiumItemPlanRequest)") {
  @Volatile
  private var cachedConstructor: Constructor<PremiumItemPlanRequest>? = null

  private val options: JsonReader.Options =
      JsonReader.Options.of("plan_id", "coupon_code")

  public override fun fromJson(reader: JsonReader): PremiumItemPlanRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // Bit 0 stands for plan_id and bit 1 for coupon_code. A bit stays set only when its key is
    // absent, so an explicit null still counts as present.
    var mask: Int = -1

    var planId: Int? = null
    var couponCode: String? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else planId = reader.nextInt()
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else couponCode = reader.nextString()
          mask = mask and 0xfffffffd.toInt()
        }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Every property was read; otherwise the default-arguments constructor fills in the missing ones
    if (mask == 0xfffffffc.toInt()) {
      // 0xfffffffc has only bits 0 and 1 clear, so this path requires both keys.
      return PremiumItemPlanRequest(planId, couponCode)
    }
    var localConstructor = this.cachedConstructor
    if (localConstructor == null) {
      localConstructor =
          PremiumItemPlanRequest::class.java.getDeclaredConstructor(Integer::class.java,
              String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      this.cachedConstructor = localConstructor
    }
    // For example, a body with only plan_id leaves mask at 0xfffffffe, so the constructor takes
    // couponCode's declared default instead of the null local.
    return localConstructor.newInstance(planId, couponCode, mask, null)
  }

  override fun toJson(writer: JsonWriter, nullableValue: PremiumItemPlanRequest?) {
    if (nullableValue == null) {
      writer.nullValue()
      return
    }
    val value: PremiumItemPlanRequest = nullableValue
    writer.beginObject()
    writer.name("plan_id")
    // The plan_id key is written from the property id, while decoding passes the value as the
    // first constructor argument.
    writer.value(value.id)
    writer.name("coupon_code")
    writer.value(value.couponCode)
    writer.endObject()
  }
}
