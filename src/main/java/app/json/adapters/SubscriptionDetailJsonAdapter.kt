/*
 * Converts a SubscriptionDetail to and from a JSON object with twelve keys, all read directly from
 * the stream with no nested adapters. fromJson records each key it reads in a bit mask ordered
 * like jsonNames and skips unknown keys. It calls the plain constructor only when all twelve bits
 * are cleared; otherwise it uses the defaults constructor, looked up once by reflection and
 * cached. toJson writes the same twelve keys in the same order, several of them from properties
 * whose names differ from the keys.
 */
package app.json.adapters

import com.elsator.android.data.model.SubscriptionDetail
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class SubscriptionDetailJsonAdapter :
    NamedJsonAdapter<SubscriptionDetail>("KotshiJsonAdapter(SubscriptionDetail)") {
  @Volatile private var detailConstructor: Constructor<SubscriptionDetail>? = null

  /**
   * Each key's index picks its branch and mask bit, and bit i must line up with constructor
   * parameter i, so this order must follow the parameter order.
   */
  private val jsonNames: JsonReader.Options = JsonReader.Options.of(
      "valid_from", "valid_till", "autopay_enabled", "subscription_id",
      "autopay_status", "display_autopay_status", "autopay_cta", 
      "subscription_cta", "toggle_autopay", "status", "type",
      "show_mandate_cancel_flow_for_trial")

  override fun fromJson(reader: JsonReader): SubscriptionDetail? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    // A cleared bit marks a field that was read; set bits fall back to the constructor defaults.
    var mask = -1
    reader.beginObject()

    var validFrom: String? = null
    var validTill: String? = null
    var autopayEnabled: Boolean? = null
    var subscriptionId: String? = null
    var autopayStatus: String? = null
    var displayAutopayStatus: String? = null
    var autopayCta: String? = null
    var subscriptionCta: String? = null
    // Unlike the other locals, this one is a non-null Boolean starting at false, matching the
    // primitive boolean slot in the reflective parameter list.
    var toggleAutopay = false
    var status: String? = null
    var type: String? = null
    var showMandateCancelFlowForTrial: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(jsonNames)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else validFrom = reader.nextString()
          mask = 1.inv() and mask
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else validTill = reader.nextString()
          mask = 2.inv() and mask
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else autopayEnabled = reader.nextBoolean()
          mask = 4.inv() and mask
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subscriptionId = reader.nextString()
          mask = 8.inv() and mask
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else autopayStatus = reader.nextString()
          mask = 16.inv() and mask
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else displayAutopayStatus = reader.nextString()
          mask = 32.inv() and mask
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else autopayCta = reader.nextString()
          mask = 64.inv() and mask
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subscriptionCta = reader.nextString()
          mask = 128.inv() and mask
        }
        8 -> {
          // Only here does a JSON null leave its bit, 256, set, so the constructor default
          // replaces the false placeholder.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            toggleAutopay = reader.nextBoolean()
            mask = 256.inv() and mask
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else status = reader.nextString()
          mask = 512.inv() and mask
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
          mask = 1024.inv() and mask
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else showMandateCancelFlowForTrial = reader.nextBoolean()
          mask = 2048.inv() and mask
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // 0xfffff000 means bits 0 to 11 are all cleared. For example, a body lacking only "type"
    // leaves bit 1024 set, giving 0xfffff400, so the reflective path runs and type is defaulted; a
    // null toggle_autopay also lands here.
    return if (mask == 0xfffff000.toInt()) {
      SubscriptionDetail(
          validFrom,
          validTill,
          autopayEnabled,
          subscriptionId,
          autopayStatus,
          displayAutopayStatus,
          autopayCta,
          subscriptionCta,
          toggleAutopay,
          status,
          type,
          showMandateCancelFlowForTrial
      )
    } else {
      // Some fields are missing: use the synthetic defaults constructor with the mask.
      var localConstructor = this.detailConstructor
      if (localConstructor == null) {
        // java.lang.Boolean.TYPE is the primitive boolean for toggleAutopay, while
        // Boolean::class.javaObjectType is the boxed type. Any mismatch with the declared
        // parameters makes getDeclaredConstructor throw NoSuchMethodException.
        val constructorParams = arrayOf<Class<*>?>(
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            java.lang.Boolean.TYPE,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Integer.TYPE,
            DefaultConstructorMarker::class.java
        )
        localConstructor = SubscriptionDetail::class.java.getDeclaredConstructor(*constructorParams)
        this.detailConstructor = localConstructor
      }
      // The arguments follow the order of constructorParams; the trailing null fills the
      // DefaultConstructorMarker slot.
      localConstructor.newInstance(
          validFrom,
          validTill,
          autopayEnabled,
          subscriptionId,
          autopayStatus,
          displayAutopayStatus,
          autopayCta,
          subscriptionCta,
          toggleAutopay,
          status,
          type,
          showMandateCancelFlowForTrial,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionDetail?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    
    writer.name("valid_from")
    writer.value(value.validFrom)
    
    writer.name("valid_till")
    writer.value(value.validTill)
    
    writer.name("autopay_enabled")
    // "autopay_enabled" is written from isAutopayEnabled. Further down, "subscription_cta" comes
    // from editSubscriptionCta and "show_mandate_cancel_flow_for_trial" from showAutopayCancel, so
    // these keys do not follow the property names.
    writer.value(value.isAutopayEnabled)
    
    writer.name("subscription_id")
    writer.value(value.subscriptionId)
    
    writer.name("autopay_status")
    writer.value(value.autopayStatus)
    
    writer.name("display_autopay_status")
    writer.value(value.displayAutopayStatus)
    
    writer.name("autopay_cta")
    writer.value(value.autopayCta)
    
    writer.name("subscription_cta")
    writer.value(value.editSubscriptionCta)
    
    writer.name("toggle_autopay")
    writer.value(value.toggleAutopay)
    
    writer.name("status")
    writer.value(value.status)
    
    writer.name("type")
    writer.value(value.type)
    
    writer.name("show_mandate_cancel_flow_for_trial")
    writer.value(value.showAutopayCancel)
    
    writer.endObject()
  }
}
