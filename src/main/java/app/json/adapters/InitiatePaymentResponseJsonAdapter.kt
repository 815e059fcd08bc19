/*
 * Converts InitiatePaymentResponse, which holds order, payment and subscription identifiers, a
 * status, a message, an untyped sdk_payload and a nested data object, to and from JSON with
 * Moshi's streaming API. fromJson reads keys in any order, matching each against options by index.
 * It stores the value in a local and clears that index's bit in mask. Once the object closes, the
 * plain constructor is used if all thirteen keys appeared; otherwise a reflectively found
 * default-arguments constructor, cached in cachedConstructor, receives mask so that absent
 * properties take their declared defaults. toJson writes every key in options order.
 */
package app.json.adapters

import com.elsator.android.data.model.PhonePeInitiateData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class InitiatePaymentResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<InitiatePaymentResponse>("KotshiJsonAdapter" + "(InitiatePaymentResponse)") {
  @Volatile
  private var cachedConstructor: Constructor<InitiatePaymentResponse>? = null

  /**
   * sdk_payload has no fixed shape, so it is decoded by the adapter Moshi returns for Any. With
   * Moshi's standard adapter that yields maps, lists, strings, doubles, booleans or null.
   */
  private val sdkPayloadAdapter: JsonAdapter<Any> =
      moshi.adapter(Any::class.java, emptySet(), "sdkPayload")

  private val dataAdapter: JsonAdapter<PhonePeInitiateData> =
      moshi.adapter(PhonePeInitiateData::class.java, emptySet(), "data")

  /**
   * The index of each name here equals its when branch and its mask bit. For example, renew is
   * index 8, so it clears 0x100, and razorpay_subscription_id is index 12, so it clears 0x1000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("razorpay_order_id",
      "elsator_payment_id", "elsator_payment_status", "elsator_order_id", "razorpay_options",
      "google_play_product_id", "message", "sdk_payload", "renew", "data", "recurring",
      "razorpay_customer_id", "razorpay_subscription_id")


  public override fun fromJson(reader: JsonReader): InitiatePaymentResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A top-level JSON null is consumed and returned as null rather than as an object with all
      // defaults.
      return reader.nextNull()
    }
    reader.beginObject()
    // Bits still set after the loop mark keys never seen. A key present with a null value clears
    // its bit, so the value passed is null rather than the default.
    var mask: Int = -1

    var razorpayOrderId: String? = null
    var elsatorPaymentId: Int? = null
    var elsatorPaymentStatus: String? = null
    var elsatorOrderId: Int? = null
    var razorpayOptions: String? = null
    var googlePlayProductId: String? = null
    var message: String? = null
    var sdkPayload: Any? = null
    var renew: Boolean? = null
    var data: PhonePeInitiateData? = null
    var recurring: String? = null
    var razorPayCustomerId: String? = null
    var subscriptionId: String? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else razorpayOrderId = reader.nextString()
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // Both ID keys at indexes 1 and 3 are read as Int, so a fractional or out-of-range
          // number makes nextInt throw.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else elsatorPaymentId = reader.nextInt()
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else elsatorPaymentStatus = reader.nextString()
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else elsatorOrderId = reader.nextInt()
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else razorpayOptions = reader.nextString()
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else googlePlayProductId = reader.nextString()
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else message = reader.nextString()
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          // The value is passed without a null check, so the Any adapter decides what a JSON null
          // becomes.
          sdkPayload = sdkPayloadAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else renew = reader.nextBoolean()
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          // The nested data object is decoded by the PhonePeInitiateData adapter that Moshi
          // supplied, again with no null check here.
          data = dataAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else recurring = reader.nextString()
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else razorPayCustomerId = reader.nextString()
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else subscriptionId = reader.nextString()
          mask = mask and 0xffffefff.toInt()
        }
      -1 -> {
        // Unrecognized keys and their full values, nested or not, are skipped so that extra server
        // fields do not break decoding.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Every property was read; otherwise the default-arguments constructor fills in the missing ones
    if (mask == 0xffffe000.toInt()) {
      // This branch is reached only when mask equals 0xffffe000, meaning bits 0 to 12 were all
      // cleared by keys that were present.
      return InitiatePaymentResponse(razorpayOrderId, elsatorPaymentId, elsatorPaymentStatus,
          elsatorOrderId, razorpayOptions, googlePlayProductId, message, sdkPayload, renew, data,
          recurring, razorPayCustomerId, subscriptionId)
    }
    // For example, a body holding only razorpay_order_id and message clears bits 0 and 6, leaving
    // mask 0xffffffbe. The cached constructor then applies the declared defaults to the other
    // eleven properties.
    var localConstructor = this.cachedConstructor
    if (localConstructor == null) {
      // The parameter types must match Kotlin's default-arguments constructor exactly: thirteen
      // boxed property types in declaration order, a primitive int mask and the
      // DefaultConstructorMarker. Otherwise getDeclaredConstructor throws NoSuchMethodException.
      localConstructor =
          InitiatePaymentResponse::class.java.getDeclaredConstructor(String::class.java,
              Integer::class.java, String::class.java, Integer::class.java, String::class.java,
              String::class.java, String::class.java, Any::class.java, java.lang.Boolean::class.java,
              PhonePeInitiateData::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)
      this.cachedConstructor = localConstructor
    }
    // Argument order follows the constructor parameters, which also follow the options order. This
    // is what lets mask bit i select the default for argument i.
    return localConstructor.newInstance(
    razorpayOrderId,         // 0: String
    elsatorPaymentId,         // 1: Integer
    elsatorPaymentStatus,     // 2: String
    elsatorOrderId,           // 3: Integer
    razorpayOptions,         // 4: String
    googlePlayProductId,     // 5: String
    message,                 // 6: String
    sdkPayload,              // 7: Any?
    renew,                   // 8: Boolean
    data,                    // 9: PhonePeInitiateData
    recurring,               // 10: String
    razorPayCustomerId,      // 11: String
    subscriptionId,          // 12: String
    mask,                    // 13: Int primitive
    null                     // 14: DefaultConstructorMarker
    )

  }

  override fun toJson(writer: JsonWriter, nullableValue: InitiatePaymentResponse?) {
    if (nullableValue == null) {
      writer.nullValue()
      return
    }
    val value: InitiatePaymentResponse = nullableValue
    // Keys are written in options order, and the nested sdk_payload and data values go through
    // their adapters. Null members are written or dropped according to the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("razorpay_order_id")
    writer.value(value.razorpayOrderId)
    writer.name("elsator_payment_id")
    writer.value(value.elsatorPaymentId)
    writer.name("elsator_payment_status")
    writer.value(value.elsatorPaymentStatus)
    writer.name("elsator_order_id")
    writer.value(value.elsatorOrderId)
    writer.name("razorpay_options")
    writer.value(value.razorpayOptions)
    writer.name("google_play_product_id")
    writer.value(value.googlePlayProductId)
    writer.name("message")
    writer.value(value.message)
    writer.name("sdk_payload")
    sdkPayloadAdapter.toJson(writer, value.sdkPayload)
    writer.name("renew")
    writer.value(value.renew)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("recurring")
    writer.value(value.recurring)
    writer.name("razorpay_customer_id")
    writer.value(value.razorPayCustomerId)
    writer.name("razorpay_subscription_id")
    writer.value(value.subscriptionId)
    writer.endObject()
  }
}
