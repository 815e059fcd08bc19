package app.json.adapters

import com.elsator.android.data.model.SeriesFeedbackRequestBody
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

/**
 * Reads and writes four keys. Missing keys fall back to SeriesFeedbackRequestBody's own defaults.
 */
class SeriesFeedbackRequestBodyJsonAdapter : Z5.b<SeriesFeedbackRequestBody>("KotshiJsonAdapter(SeriesFeedbackRequestBody)") {
  /**
   * Order fixes branch and bit: item_id 0, item_type 1, feedback_type 2, text 3.
   */
  private val options: r_2.a_2 = r_2.a_2.a("item_id",
      "item_type", "feedback_type", "text")

  @Volatile
  private var cachedConstructor: Constructor<SeriesFeedbackRequestBody>? = null

  override fun c(reader: r_2): SeriesFeedbackRequestBody? {
    if (reader.D() == r_2.b.NULL) {
      reader.w<Any>()
      return null
    }

    reader.i()
    var itemId_: Int? = null
    var itemType_: String? = null
    var feedbackType_: String? = null
    var text_: String? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.r()) {
      when (reader.I(options)) {
        -1 -> {
          reader.M()
          reader.N()
        }
        0 -> {
          // The bit is cleared before the NULL check, so "item_id": null yields null rather than
          // the default.
          mask_0 = mask_0 and 0xfffffffe.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            itemId_ = reader.u()
          }

          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            itemType_ = reader.x()
          }

          }
        2 -> {
          mask_0 = mask_0 and 0xfffffffb.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            feedbackType_ = reader.x()
          }

          }
        3 -> {
          mask_0 = mask_0 and 0xfffffff7.toInt()
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            text_ = reader.x()
          }

          }
      }
    }
    reader.q()

    // 0xfffffff0 means bits 0..3 are all cleared, so all four keys were present.
    if (mask_0 == 0xfffffff0.toInt()) {
      return SeriesFeedbackRequestBody(
      itemId_,
      itemType_,
      feedbackType_,
      text_
    )
    }

    // A body holding only "text" leaves 0xfffffff7. Bits 0..2 stay set, so item_id, item_type and
    // feedback_type get defaults.
    val localConstructor: Constructor<SeriesFeedbackRequestBody> = this.cachedConstructor ?: run {
      @Suppress("DEPRECATION")
      val newConstructor = SeriesFeedbackRequestBody::class.java.getDeclaredConstructor(Integer::class.java,
          String::class.java, String::class.java, String::class.java, Integer.TYPE,
          DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    // Argument order must follow the types above: four values, then the mask, then a null marker.
    return localConstructor.newInstance(itemId_, itemType_, feedbackType_, text_, mask_0, null)
  }

  override fun h(writer: v_2, value: SeriesFeedbackRequestBody?) {
    if (value == null) {
      writer.r()
      return
    }

    writer.i()
    writer.q("item_id")
    writer.w(value.itemId)
    writer.q("item_type")
    writer.x(value.itemType)
    writer.q("feedback_type")
    writer.x(value.feedbackType)
    writer.q("text")
    writer.x(value.text)
    writer.j()
  }
}
