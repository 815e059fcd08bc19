/*
 * Converts Coupon objects to and from JSON objects that use the keys id, code, discount_percentage
 * and coupon_benefit. fromJson reads the object once and marks each known key it sees by clearing
 * one bit in an Int mask. It then builds the Coupon directly when all four keys were present, and
 * otherwise through a defaults constructor that it looks up by reflection and keeps in
 * constructorCache. toJson writes the four properties back under the same keys.
 */
package app.json.adapters

import com.elsator.android.data.model.Coupon
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class CouponJsonAdapter : NamedJsonAdapter<Coupon>("KotshiJsonAdapter(Coupon)") {
  @Volatile
  private var constructorCache: Constructor<Coupon>? = null

  /**
   * selectName returns an index into this list, so the order here fixes the when branches below
   * and the mask bit each key clears: id is bit 0, code bit 1, discount_percentage bit 2 and
   * coupon_benefit bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code",
      "discount_percentage", "coupon_benefit")

  public override fun fromJson(reader: JsonReader): Coupon? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var mask0 = -1
    var id: Int? = null
    var code: String? = null
    var discountPercentage: Int? = null
    var discountBenefit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mask0 = mask0 and 0xfffffffe.toInt()
          // An explicit JSON null still counts as present. The bit is already cleared, the value
          // stays null, and it is passed as null instead of being replaced by a default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          id = reader.nextInt()
        }
        1 -> {
          mask0 = mask0 and 0xfffffffd.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          code = reader.nextString()
        }
        2 -> {
          mask0 = mask0 and 0xfffffffb.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          discountPercentage = reader.nextInt()
        }
        3 -> {
          mask0 = mask0 and 0xfffffff7.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          discountBenefit = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a payload with only id and code clears bits 0 and 1, which gives 0xfffffffc. The
    // else branch then runs with bits 2 and 3 still set, so those two parameters take their
    // defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      Coupon(
          id = id,
          code = code,
          discountPercentage = discountPercentage,
          discountBenefit = discountBenefit
      )
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults per the mask.
      val localConstructor: Constructor<Coupon> = this.constructorCache ?:
          Coupon::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorCache = it }
      // Arguments follow the constructor's declared order, then the mask, then null for the
      // DefaultConstructorMarker slot. The lookup above must name these exact parameter types,
      // with boxed Integer for the Int fields and primitive int for the mask.
      localConstructor.newInstance(
          id,
          code,
          discountPercentage,
          discountBenefit,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Coupon?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id").value(value.id)
    writer.name("code").value(value.code)
    writer.name("discount_percentage").value(value.discountPercentage)
    writer.name("coupon_benefit").value(value.discountBenefit)
    writer.endObject()
  }
}
