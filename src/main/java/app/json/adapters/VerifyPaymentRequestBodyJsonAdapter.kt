/*
 * Converts VerifyPaymentRequestBody to and from a JSON object with ten keys: two integer ids, one
 * boolean status and seven strings. fromJson scans the object and clears one bit of an Int mask
 * for each recognised key. A null value clears the bit but leaves the field null. After the object
 * ends, a fully cleared mask leads to a plain constructor call. Any other mask leads to a
 * reflective defaults constructor, which is cached after its first lookup. toJson writes each
 * property back under the same snake_case keys, so output from toJson carries all ten names.
 */
package app.json.adapters

import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Several JSON keys differ from the property names. For example, elsator_order_id is orderId and
 * elsator_payment_id is paymentId.
 */
class VerifyPaymentRequestBodyJsonAdapter : NamedJsonAdapter<VerifyPaymentRequestBody>("KotshiJsonAdapter(VerifyPaymentRequestBody)") {
  @Volatile
  private var constructorCache: Constructor<VerifyPaymentRequestBody>? = null

  /**
   * Each key's index in this list is its branch number and its mask bit, from elsator_order_id at
   * bit 0 to google_purchased_token at bit 9. Reordering the list means changing the branches and
   * the expected mask to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elsator_order_id",
      "elsator_payment_id", "payment_gateway", "payment_status", "razorpay_payment_id",
      "razorpay_order_id", "razorpay_signature", "juspay_status", "razorpay_subscription_id",
      "google_purchased_token")

  public override fun fromJson(reader: JsonReader): VerifyPaymentRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var mask0 = -1
    var orderId: Int? = null
    var paymentId: Int? = null
    var paymentGateway: String? = null
    var paymentStatus: Boolean? = null
    var razorpayPaymentId: String? = null
    var razorpayOrderId: String? = null
    var razorpaySignature: String? = null
    var juspayStatus: String? = null
    var razorpaySubscriptionId: String? = null
    var googlePurchasedToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mask0 = mask0 and 0xfffffffe.toInt()
          // An explicit null clears bit 0 but leaves orderId null. The constructor then receives
          // null instead of the property's default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // nextInt throws JsonDataException if the value is not a whole number in Int range.
          // elsator_payment_id is read the same way.
          orderId = reader.nextInt()
        }
        1 -> {
          mask0 = mask0 and 0xfffffffd.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          paymentId = reader.nextInt()
        }
        2 -> {
          mask0 = mask0 and 0xfffffffb.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          paymentGateway = reader.nextString()
        }
        3 -> {
          mask0 = mask0 and 0xfffffff7.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // nextBoolean accepts only a JSON true or false. A string or a number here throws
          // JsonDataException.
          paymentStatus = reader.nextBoolean()
        }
        4 -> {
          mask0 = mask0 and 0xffffffef.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          razorpayPaymentId = reader.nextString()
        }
        5 -> {
          mask0 = mask0 and 0xffffffdf.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          razorpayOrderId = reader.nextString()
        }
        6 -> {
          mask0 = mask0 and 0xffffffbf.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          razorpaySignature = reader.nextString()
        }
        7 -> {
          mask0 = mask0 and 0xffffff7f.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          juspayStatus = reader.nextString()
        }
        8 -> {
          mask0 = mask0 and 0xfffffeff.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          razorpaySubscriptionId = reader.nextString()
        }
        9 -> {
          mask0 = mask0 and 0xfffffdff.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          googlePurchasedToken = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All ten keys clear bits 0 to 9, leaving 0xfffffc00. If only elsator_order_id and
    // payment_status arrive, the mask is -1 & ~1 & ~8 = 0xfffffff6, and defaults fill the rest.
    return if (mask0 == 0xfffffc00.toInt()) {
      // Reached only when every key appeared, possibly with null values. Each parsed value, null
      // included, is passed as is.
      VerifyPaymentRequestBody(
          elsatorOrderId = orderId,
          elsatorPaymentId = paymentId,
          paymentGateway = paymentGateway,
          paymentStatus = paymentStatus,
          razorpayPaymentId = razorpayPaymentId,
          razorpayOrderId = razorpayOrderId,
          razorpaySignature = razorpaySignature,
          juspayStatus = juspayStatus,
          razorpaySubscriptionId = razorpaySubscriptionId,
          googlePurchasedToken = googlePurchasedToken
      )
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults per the mask.
      val localConstructor: Constructor<VerifyPaymentRequestBody> = this.constructorCache ?:
          VerifyPaymentRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorCache = it }
      // Arguments follow the getDeclaredConstructor types exactly: the ten properties in order,
      // the mask as a primitive int, then null for the DefaultConstructorMarker. Parameters whose
      // bits are still set take their defaults.
      localConstructor.newInstance(
          orderId,
          paymentId,
          paymentGateway,
          paymentStatus,
          razorpayPaymentId,
          razorpayOrderId,
          razorpaySignature,
          juspayStatus,
          razorpaySubscriptionId,
          googlePurchasedToken,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: VerifyPaymentRequestBody?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Null properties are passed to value(null). Whether those keys appear in the output therefore
    // depends on the writer's null setting, and if they are dropped, reading the output back takes
    // the defaults path.
    writer.name("elsator_order_id").value(value.elsatorOrderId)
    writer.name("elsator_payment_id").value(value.elsatorPaymentId)
    writer.name("payment_gateway").value(value.paymentGateway)
    writer.name("payment_status").value(value.paymentStatus)
    writer.name("razorpay_payment_id").value(value.razorpayPaymentId)
    writer.name("razorpay_order_id").value(value.razorpayOrderId)
    writer.name("razorpay_signature").value(value.razorpaySignature)
    writer.name("juspay_status").value(value.juspayStatus)
    writer.name("razorpay_subscription_id").value(value.razorpaySubscriptionId)
    writer.name("google_purchased_token").value(value.googlePurchasedToken)
    writer.endObject()
  }
}
