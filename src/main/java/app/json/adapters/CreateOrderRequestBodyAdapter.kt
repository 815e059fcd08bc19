/*
 * Converts CreateOrderRequestBody to and from a JSON object with snake_case keys through Moshi.
 * fromJson reads keys in any order and matches each against options by index. It records which of
 * the eight properties it saw in a bit mask. The mask then decides between the plain constructor
 * and a reflective call to the Kotlin default-arguments constructor, which is looked up once and
 * kept in cachedConstructor. toJson writes all eight keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.CreateOrderRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CreateOrderRequestBodyAdapter : NamedJsonAdapter<CreateOrderRequestBody>("KotshiJsonAdapter(CreateOrderRequestBody)") {
  /**
   * Volatile so a constructor looked up by one thread is seen by others; if two threads race, each
   * does the lookup and stores an equivalent Constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<CreateOrderRequestBody>? = null

  /**
   * The order of keys here fixes the index selectName returns, and each index is also the bit
   * cleared in mask0, so reordering them means moving the matching when branch and mask constant
   * too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("premium_plan_id", "deal_price", "coupon_code",
      "phonepe_version_code", "plan_update", "trial_price", "order_source", "premium_item_id")

  override fun fromJson(reader: JsonReader): CreateOrderRequestBody? {

    // A JSON null in place of the whole body gives a null result rather than an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var premiumPlanId: Int? = null
    var dealPrice: Int? = null
    var couponCode: String? = null
    var phonepeVersionCode: Long? = null
    var planUpdate: Boolean? = null
    var trialPrice: Int? = null
    var orderSource: String? = null
    var premiumItemId: Int? = null
    // All 32 bits start set; each key seen clears its own bit, so a bit still set at the end means
    // that property was absent.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed and the bit is still cleared below, so the property is
          // passed as null rather than left to its declared default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            premiumPlanId = reader.nextInt()
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dealPrice = reader.nextInt()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            couponCode = reader.nextString()
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            phonepeVersionCode = reader.nextLong()
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            planUpdate = reader.nextBoolean()
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            trialPrice = reader.nextInt()
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            orderSource = reader.nextString()
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            premiumItemId = reader.nextInt()
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when the eight low bits are all cleared, that is, every key appeared; a body
    // with just premium_plan_id and deal_price leaves 0xfffffffc and falls through to the
    // reflective path.
    if (mask0 == 0xffffff00.toInt()) {
      return CreateOrderRequestBody(
        premiumPlanId = premiumPlanId,
        dealPrice = dealPrice,
        couponCode = couponCode,
        phonepeVersionCode = phonepeVersionCode,
        planUpdate = planUpdate,
        trialPrice = trialPrice,
        orderSource = orderSource,
        premiumItemId = premiumItemId
      )
    }

    var localConstructor: Constructor<CreateOrderRequestBody>? = this.cachedConstructor
    if (localConstructor == null) {
      // Kotlin's synthetic defaults constructor takes the eight properties as boxed types, then
      // the Int mask, then a DefaultConstructorMarker; each set bit in the mask makes it use the
      // declared default for that parameter.
      localConstructor = CreateOrderRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
      Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, Boolean::class.javaObjectType,
      Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
      DefaultConstructorMarker::class.java)
      this.cachedConstructor = localConstructor
    }
    // With 0xfffffffc from the example above, coupon_code through premium_item_id take their
    // declared defaults, while premiumPlanId and dealPrice keep the parsed values.
    return localConstructor.newInstance(premiumPlanId, dealPrice, couponCode, phonepeVersionCode,
        planUpdate, trialPrice, orderSource, premiumItemId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CreateOrderRequestBody?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    // Every property is written, nulls included; whether a null still produces its key depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("premium_plan_id")
    writer.value(value_.premiumPlanId)

    writer.name("deal_price")
    writer.value(value_.dealPrice)

    writer.name("coupon_code")
    writer.value(value_.couponCode)

    writer.name("phonepe_version_code")
    writer.value(value_.phonepeVersionCode)

    writer.name("plan_update")
    writer.value(value_.planUpdate)

    writer.name("trial_price")
    writer.value(value_.trialPrice)

    writer.name("order_source")
    writer.value(value_.orderSource)

    writer.name("premium_item_id")
    writer.value(value_.premiumItemId)

    writer.endObject()
  }
}
