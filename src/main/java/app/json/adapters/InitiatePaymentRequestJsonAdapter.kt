/*
 * Converts InitiatePaymentRequestBody to and from a JSON object with nine snake_case keys.
 * fromJson reads the keys in any order into local variables, skips unknown keys and clears one
 * mask bit for each property it meets. If all nine bits are cleared it calls the plain
 * constructor. Otherwise it calls the model's default-filling synthetic constructor through
 * reflection, which is looked up on first need and kept in a volatile field. toJson writes all
 * nine keys in a fixed order, some of them under names that differ from their property names.
 */
package app.json.adapters

import com.elsator.android.data.model.InitiatePaymentRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class InitiatePaymentRequestJsonAdapter : NamedJsonAdapter<InitiatePaymentRequestBody>("KotshiJsonAdapter(InitiatePaymentRequestBody)") {

  // Synthetic constructor that fills in the model's default values, looked up once
  @Volatile
  private var constructor: Constructor<InitiatePaymentRequestBody>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("elsator_order_id", "payment_gateway", "deal_price", "target_app", "phonepe_version_code", "is_autopay", "payment_method", "alternate_billing_transaction_token", "disable_autopay")

  override fun fromJson(reader: JsonReader): InitiatePaymentRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var elsator_order_id: Int? = null
    var payment_gateway: String? = null
    var deal_price: Double? = null
    var target_app: String? = null
    var phonepe_version_code: Long? = null
    var is_autopay: Boolean = false
    var payment_method: String? = null
    var alternate_billing_transaction_token: String? = null
    var disable_autopay: Boolean? = null
    // A cleared bit marks a property that was read, so its default is not used
    var mask = -1
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      val i = reader.selectName(options)
      when (i) {
        // For a nullable property, an explicit JSON null is skipped but its bit is still cleared,
        // so the property ends up null instead of taking its declared default. Only a missing key
        // keeps the default.
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            elsator_order_id = reader.nextInt()
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            payment_gateway = reader.nextString()
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            deal_price = reader.nextDouble()
          }
          mask = mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            target_app = reader.nextString()
          }
          mask = mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            phonepe_version_code = reader.nextLong()
          }
          mask = mask and 0x10.inv()
        }
        // is_autopay is the only non-null property here. A JSON null leaves bit 0x20 set, so the
        // declared default applies just as if the key were missing.
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          is_autopay = reader.nextBoolean()
          mask = mask and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            payment_method = reader.nextString()
          }
          mask = mask and 0x40.inv()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            alternate_billing_transaction_token = reader.nextString()
          }
          mask = mask and 0x80.inv()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disable_autopay = reader.nextBoolean()
          }
          mask = mask and 0x100.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> continue@loop
      }
    }
    reader.endObject()
    // -512 is -1 with the low nine bits, 0x1 through 0x100, cleared, so every key appeared.
    if (mask == -512) {
      return InitiatePaymentRequestBody(elsator_order_id, payment_gateway, deal_price, target_app, phonepe_version_code, is_autopay, payment_method, alternate_billing_transaction_token, disable_autopay)
    }
    // These parameter types must match the synthetic constructor exactly or the lookup throws:
    // boxed types for the nullable properties, primitive boolean for is_autopay, then the Int mask
    // and the marker.
    val localConstructor = this.constructor ?: InitiatePaymentRequestBody::class.java.getDeclaredConstructor(
      Int::class.javaObjectType, String::class.java, Double::class.javaObjectType, String::class.java,
      Long::class.javaObjectType, Boolean::class.java, String::class.java, String::class.java,
      Boolean::class.javaObjectType, Int::class.java, DefaultConstructorMarker::class.java
    ).also { this.constructor = it }
    // Example: the input {"elsator_order_id": 5} clears only 0x1, which gives a mask of -2. The
    // constructor keeps 5 and substitutes declared defaults for the other eight properties.
    return localConstructor.newInstance(elsator_order_id, payment_gateway, deal_price, target_app, phonepe_version_code, is_autopay, payment_method, alternate_billing_transaction_token, disable_autopay, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: InitiatePaymentRequestBody?) {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("elsator_order_id")
      writer.value(value_.elsatorOrderId)
      writer.name("payment_gateway")
      writer.value(value_.paymentGateway)
      writer.name("deal_price")
      writer.value(value_.dealPrice)
      writer.name("target_app")
      writer.value(value_.targetApp)
      writer.name("phonepe_version_code")
      writer.value(value_.phonePeVersionCode)
      writer.name("is_autopay")
      writer.value(value_.isAutoPay)
      writer.name("payment_method")
      writer.value(value_.paymentMethod)
      // This key is written from externalTransactionToken, and phonepe_version_code from
      // phonePeVersionCode. The key strings must stay identical to the options used by fromJson
      // for the data to read back.
      writer.name("alternate_billing_transaction_token")
      writer.value(value_.externalTransactionToken)
      writer.name("disable_autopay")
      writer.value(value_.disableAutopay)
      writer.endObject()
    }
  }
}
