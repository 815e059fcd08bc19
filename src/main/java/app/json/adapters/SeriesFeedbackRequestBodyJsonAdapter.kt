/*
 * Converts SeriesFeedbackRequestBody to and from a JSON object with four keys: one integer and
 * three strings. fromJson reads the keys in any order, skips unknown ones, and clears one mask bit
 * per known key seen. With all four present it calls the plain constructor. Otherwise it calls a
 * defaults constructor looked up once by reflection and cached in a shared field. toJson writes
 * all four keys in option order.
 */
package app.json.adapters

import com.elsator.android.data.model.SeriesFeedbackRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class SeriesFeedbackRequestBodyJsonAdapter : NamedJsonAdapter<SeriesFeedbackRequestBody>("KotshiJsonAdapter(SeriesFeedbackRequestBody)") {
  /**
   * Indexes 0 to 3 are both the when-branch numbers and the mask bit positions in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item_id",
      "item_type", "feedback_type", "text")

  /**
   * Filled lazily on the first body missing a key; a race between threads only repeats the same
   * lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<SeriesFeedbackRequestBody>? = null

  override fun fromJson(reader: JsonReader): SeriesFeedbackRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    var itemId_: Int? = null
    var itemType_: String? = null
    var feedbackType_: String? = null
    var text_: String? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The bit is cleared before the null check, so an explicit null item_id is passed as
          // null instead of triggering the default.
          mask_0 = mask_0 and 0xfffffffe.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // A value that nextInt cannot read as an Int throws and aborts the parse; a null value
            // keeps any earlier duplicate's number.
            itemId_ = reader.nextInt()
          }

          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            itemType_ = reader.nextString()
          }

          }
        2 -> {
          mask_0 = mask_0 and 0xfffffffb.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            feedbackType_ = reader.nextString()
          }

          }
        3 -> {
          mask_0 = mask_0 and 0xfffffff7.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            text_ = reader.nextString()
          }

          }
      }
    }
    reader.endObject()

    // 0xfffffff0 has bits 0 to 3 clear, so all four keys appeared. Without "text", bit 3 stays
    // set, giving 0xfffffff8, and the reflective constructor applies text's default.
    if (mask_0 == 0xfffffff0.toInt()) {
      return SeriesFeedbackRequestBody(
      itemId_,
      itemType_,
      feedbackType_,
      text_
    )
    }

    // Parameter types must equal the synthetic constructor's (four properties, int mask, marker),
    // or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<SeriesFeedbackRequestBody> = this.cachedConstructor ?: run {
      @Suppress("DEPRECATION")
      val newConstructor = SeriesFeedbackRequestBody::class.java.getDeclaredConstructor(Integer::class.java,
          String::class.java, String::class.java, String::class.java, Integer.TYPE,
          DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    // The trailing null fills the marker slot; parameters with a set bit take their declared
    // defaults.
    return localConstructor.newInstance(itemId_, itemType_, feedbackType_, text_, mask_0, null)
  }

  override fun toJson(writer: JsonWriter, value: SeriesFeedbackRequestBody?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("item_id")
    // A null itemId is written as a JSON null, which the writer keeps or drops together with its
    // name according to serializeNulls.
    writer.value(value.itemId)
    writer.name("item_type")
    writer.value(value.itemType)
    writer.name("feedback_type")
    writer.value(value.feedbackType)
    writer.name("text")
    writer.value(value.text)
    writer.endObject()
  }
}
