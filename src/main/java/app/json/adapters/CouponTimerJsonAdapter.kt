/*
 * Converts CouponTimer objects to and from JSON objects with seven snake_case keys, using Moshi's
 * streaming reader and writer. fromJson reads the keys in any order into local variables and
 * records in a bitmask which keys appeared. When every key was present it uses the plain
 * constructor. Otherwise it uses a defaults constructor found by reflection and kept in a field
 * shared by every call on this adapter. toJson writes all seven keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.CouponTimer
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class CouponTimerJsonAdapter : NamedJsonAdapter<CouponTimer>("KotshiJsonAdapter(CouponTimer)") {
  /**
   * Option indexes 0 to 6 are both the when-branch numbers in fromJson and the bit positions
   * cleared in the mask, so adding or reordering a name means renumbering both.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "coupon_code",
      "countdown_timer", "premium_plan_id", "timer_title", "end_time")

  /**
   * Filled on the first object that lacks a key; two threads may both look it up, and either
   * result is the same constructor, so the race only repeats the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<CouponTimer>? = null

  override fun fromJson(reader: JsonReader): CouponTimer? {
    // A JSON null for the whole value is consumed and yields a null CouponTimer, leaving the
    // reader positioned after it for the caller.
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    var id_: Int? = null
    var title_: String? = null
    var couponCode_: String? = null
    var countdownTimer_: String? = null
    var premiumPlanId_: Int? = null
    var timerTitle_: String? = null
    var endTime_: String? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a key outside the options without consuming it, so both the
          // name and its value must be skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // From the starting -1, "id" clears bit 0 to give 0xfffffffe. The bit is cleared even
          // when the value is null, so an explicit null reaches the constructor as null and does
          // not fall back to the default.
          mask_0 = mask_0 and 0xfffffffe.toInt()
          // A null value is skipped and id_ keeps what it held, so with a duplicate key an earlier
          // number survives a later null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws when the value cannot be read as an Int, which aborts the whole
            // parse.
            id_ = reader.nextInt()
          }

          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title_ = reader.nextString()
          }

          }
        2 -> {
          mask_0 = mask_0 and 0xfffffffb.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            couponCode_ = reader.nextString()
          }

          }
        3 -> {
          mask_0 = mask_0 and 0xfffffff7.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            countdownTimer_ = reader.nextString()
          }

          }
        4 -> {
          mask_0 = mask_0 and 0xffffffef.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            premiumPlanId_ = reader.nextInt()
          }

          }
        5 -> {
          mask_0 = mask_0 and 0xffffffdf.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            timerTitle_ = reader.nextString()
          }

          }
        6 -> {
          mask_0 = mask_0 and 0xffffffbf.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            endTime_ = reader.nextString()
          }

          }
      }
    }
    reader.endObject()

    // 0xffffff80 has bits 0 to 6 clear, meaning all seven keys appeared. If only end_time were
    // missing, bit 6 would stay set, giving 0xffffffc0, and the reflective path below would apply
    // end_time's default.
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

    // The parameter list (seven values, the int mask, the marker) must match CouponTimer's
    // synthetic constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<CouponTimer> = this.cachedConstructor ?: run {
      @Suppress("DEPRECATION")
      val newConstructor = CouponTimer::class.java.getDeclaredConstructor(Integer::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Integer::class.javaObjectType,
          String::class.java, String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    // Parameters whose bit is still set receive their declared default in place of the null passed
    // here; the trailing null fills the marker slot.
    return localConstructor.newInstance(id_, title_, couponCode_, countdownTimer_, premiumPlanId_,
        timerTitle_, endTime_, mask_0, null)
  }

  override fun toJson(writer: JsonWriter, value: CouponTimer?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    // Written key names must equal the options list so the output reads back through fromJson.
    writer.name("id")
    // A null Int goes through writer.value as a JSON null; whether the name and null are kept or
    // dropped depends on the writer's serializeNulls setting.
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("coupon_code")
    writer.value(value.couponCode)
    writer.name("countdown_timer")
    writer.value(value.countdownTimer)
    writer.name("premium_plan_id")
    writer.value(value.premiumPlanId)
    writer.name("timer_title")
    writer.value(value.timerTitle)
    writer.name("end_time")
    writer.value(value.endTime)
    writer.endObject()
  }
}
