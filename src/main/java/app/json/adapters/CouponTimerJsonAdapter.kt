package app.json.adapters

import com.elsator.android.data.model.CouponTimer
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

/**
 * Maps seven snake_case JSON keys to CouponTimer. Keys that are absent take the constructor
 * defaults through the Kotlin synthetic constructor.
 */
class CouponTimerJsonAdapter : Z5.b<CouponTimer>("KotshiJsonAdapter(CouponTimer)") {
  /**
   * A key's position in this list is both its when-branch number and its mask bit: "id" is 0 and
   * bit 0, "end_time" is 6 and bit 6. Reordering the list means renumbering both.
   */
  private val options: r_2.a_2 =
      r_2.a_2.a("id", "title", "coupon_code",
      "countdown_timer", "premium_plan_id", "timer_title", "end_time")

  @Volatile
  private var cachedConstructor: Constructor<CouponTimer>? = null

  override fun c(reader: r_2): CouponTimer? {
    if (reader.D() == r_2.b.NULL) {
      reader.w<Any>()
      return null
    }

    reader.i()
    var id_: Int? = null
    var title_: String? = null
    var couponCode_: String? = null
    var countdownTimer_: String? = null
    var premiumPlanId_: Int? = null
    var timerTitle_: String? = null
    var endTime_: String? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.r()) {
      when (reader.I(options)) {
        -1 -> {
          reader.M()
          reader.N()
        }
        0 -> {
          // The bit is cleared before the NULL check. An explicit null therefore reaches the
          // constructor as null, not as the default.
          mask_0 = mask_0 and 0xfffffffe.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            id_ = reader.u()
          }

          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            title_ = reader.x()
          }

          }
        2 -> {
          mask_0 = mask_0 and 0xfffffffb.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            couponCode_ = reader.x()
          }

          }
        3 -> {
          mask_0 = mask_0 and 0xfffffff7.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            countdownTimer_ = reader.x()
          }

          }
        4 -> {
          mask_0 = mask_0 and 0xffffffef.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            premiumPlanId_ = reader.u()
          }

          }
        5 -> {
          mask_0 = mask_0 and 0xffffffdf.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            timerTitle_ = reader.x()
          }

          }
        6 -> {
          mask_0 = mask_0 and 0xffffffbf.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            endTime_ = reader.x()
          }

          }
      }
    }
    reader.q()

    // 0xffffff80 is -1 with bits 0..6 cleared, so every key appeared. The plain constructor is
    // then enough, and reflection is skipped.
    if (mask_0 == 0xffffff80.toInt()) {
      return CouponTimer(
      id_,
      title_,
      couponCode_,
      countdownTimer_,
      premiumPlanId_,
      timerTitle_,
      endTime_
    )
    }

    // Seeing only "id" and "title" leaves 0xfffffffc, and bits 2..6 make the synthetic constructor
    // fill the other five. The lookup is cached; a race only repeats the same lookup.
    val localConstructor: Constructor<CouponTimer> = this.cachedConstructor ?: run {
      // Types must match the primary constructor in order, followed by the Int mask and
      // DefaultConstructorMarker. Any change to the model's fields needs this list changed too.
      @Suppress("DEPRECATION")
      val newConstructor = CouponTimer::class.java.getDeclaredConstructor(Integer::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Integer::class.javaObjectType,
          String::class.java, String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    // The marker is passed as null; it exists only to give the synthetic constructor its own
    // signature.
    return localConstructor.newInstance(id_, title_, couponCode_, countdownTimer_, premiumPlanId_,
        timerTitle_, endTime_, mask_0, null)
  }

  override fun h(writer: v_2, value: CouponTimer?) {
    if (value == null) {
      writer.r()
      return
    }

    writer.i()
    // Written key names must equal the options list so the output reads back through c.
    writer.q("id")
    writer.w(value.id)
    writer.q("title")
    writer.x(value.title)
    writer.q("coupon_code")
    writer.x(value.couponCode)
    writer.q("countdown_timer")
    writer.x(value.countdownTimer)
    writer.q("premium_plan_id")
    writer.w(value.premiumPlanId)
    writer.q("timer_title")
    writer.x(value.timerTitle)
    writer.q("end_time")
    writer.x(value.endTime)
    writer.j()
  }
}
