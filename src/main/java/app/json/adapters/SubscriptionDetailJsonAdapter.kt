package app.json.adapters

import com.elsator.android.data.model.SubscriptionDetail
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Reads and writes a SubscriptionDetail as a JSON object keyed by the names in jsonNames.
 */
class SubscriptionDetailJsonAdapter :
    Z5.b<SubscriptionDetail>("KotshiJsonAdapter(SubscriptionDetail)") {
  @Volatile private var detailConstructor: Constructor<SubscriptionDetail>? = null

  /**
   * A name's position is its when index and its mask bit. The last name,
   * "show_mandate_cancel_flow_for_trial", is bit 11 (value 2048).
   */
  private val jsonNames: y4.r_2.a_2 = y4.r_2.a_2.a(
      "valid_from", "valid_till", "autopay_enabled", "subscription_id",
      "autopay_status", "display_autopay_status", "autopay_cta", 
      "subscription_cta", "toggle_autopay", "status", "type",
      "show_mandate_cancel_flow_for_trial")

  override fun c(reader: y4.r_2): SubscriptionDetail? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w()
      return null
    }

    // A cleared bit marks a field that was read; set bits fall back to the constructor defaults.
    var mask = -1
    reader.i()

    var validFrom: String? = null
    var validTill: String? = null
    var autopayEnabled: Boolean? = null
    var subscriptionId: String? = null
    var autopayStatus: String? = null
    var displayAutopayStatus: String? = null
    var autopayCta: String? = null
    var subscriptionCta: String? = null
    // toggleAutopay is a non-null constructor parameter, so it starts at false rather than null.
    var toggleAutopay = false
    var status: String? = null
    var type: String? = null
    var showMandateCancelFlowForTrial: Boolean? = null

    while (reader.r()) {
      when (reader.I(jsonNames)) {
        0 -> {
          // An explicit JSON null still clears the bit, so null is passed instead of the
          // constructor default.
          if (reader.D() == y4.r_2.b.NULL) reader.N() else validFrom = reader.x()
          mask = 1.inv() and mask
        }
        1 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else validTill = reader.x()
          mask = 2.inv() and mask
        }
        2 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else autopayEnabled = reader.s()
          mask = 4.inv() and mask
        }
        3 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else subscriptionId = reader.x()
          mask = 8.inv() and mask
        }
        4 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else autopayStatus = reader.x()
          mask = 16.inv() and mask
        }
        5 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else displayAutopayStatus = reader.x()
          mask = 32.inv() and mask
        }
        6 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else autopayCta = reader.x()
          mask = 64.inv() and mask
        }
        7 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else subscriptionCta = reader.x()
          mask = 128.inv() and mask
        }
        8 -> {
          // Unlike the other fields, a null here leaves bit 8 set, so the class default is used
          // rather than this local false.
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            toggleAutopay = reader.s()
            mask = 256.inv() and mask
          }
        }
        9 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else status = reader.x()
          mask = 512.inv() and mask
        }
        10 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else type = reader.x()
          mask = 1024.inv() and mask
        }
        11 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else showMandateCancelFlowForTrial = reader.s()
          mask = 2048.inv() and mask
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }
    }

    reader.q()

    // 0xfffff000 is -1 with bits 0..11 cleared, meaning all 12 fields were read. A payload without
    // "status" leaves 512 set, giving 0xfffff200, and takes the reflective path.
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
        // The order must match the primary constructor. toggleAutopay is a non-null Boolean, so it
        // is java.lang.Boolean.TYPE, while the nullable Booleans are boxed. The int mask and
        // marker come last.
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
      // The trailing null fills the DefaultConstructorMarker slot.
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

  /**
   * Every key is written on each call, in jsonNames order.
   */
  override fun h(writer: y4.v_2, value: SubscriptionDetail?) {
    if (value == null) {
      writer.r()
      return
    }
    writer.i()
    
    writer.q("valid_from")
    writer.x(value.validFrom)
    
    writer.q("valid_till")
    writer.x(value.validTill)
    
    writer.q("autopay_enabled")
    writer.v(value.isAutopayEnabled)
    
    writer.q("subscription_id")
    writer.x(value.subscriptionId)
    
    writer.q("autopay_status")
    writer.x(value.autopayStatus)
    
    writer.q("display_autopay_status")
    writer.x(value.displayAutopayStatus)
    
    writer.q("autopay_cta")
    writer.x(value.autopayCta)
    
    writer.q("subscription_cta")
    writer.x(value.editSubscriptionCta)
    
    writer.q("toggle_autopay")
    writer.y(value.toggleAutopay)
    
    writer.q("status")
    writer.x(value.status)
    
    writer.q("type")
    writer.x(value.type)
    
    writer.q("show_mandate_cancel_flow_for_trial")
    writer.v(value.showAutopayCancel)
    
    writer.j()
  }
}
