/*
 * Converts ShareRequestBody to and from a JSON object with item_id and item_type. fromJson clears
 * mask bit 0 or 1 when the matching key is seen and skips unknown keys. If both keys were seen, it
 * calls the constructor directly; otherwise it uses the cached synthetic default constructor with
 * the mask. toJson writes both keys in order.
 */
package app.json.adapters

import com.elsator.android.data.model.ShareRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class ShareRequestBodyJsonAdapter : NamedJsonAdapter<ShareRequestBody>("KotshiJsonAdapter(ShareRequestBody)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "item_id",
      "item_type"
  )

  // Cached synthetic constructor used when some fields are missing from the JSON
  @Volatile private var constructorRef: Constructor<ShareRequestBody>? = null

  override fun fromJson(reader: JsonReader): ShareRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ShareRequestBody>()
    }
    var itemId: Int? = null
    var itemType: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { // itemId
          if (reader.peek() != JsonReader.Token.NULL) {
            itemId = reader.nextInt()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> { // itemType
          if (reader.peek() != JsonReader.Token.NULL) {
            itemType = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"item_id":5} clears only bit 0, leaving 0xfffffffe, so item_type takes its
    // default through the reflective path. Seeing both keys gives 0xfffffffc.
    return if (mask0 == 0xfffffffc.toInt()) {
      ShareRequestBody(
          itemId = itemId,
          itemType = itemType
      )
    } else {
      // The signature is a boxed Integer, a String, the int mask and the DefaultConstructorMarker.
      // It must track the class's property types.
      val localConstructor: Constructor<ShareRequestBody> = this.constructorRef ?:
          ShareRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
          itemId,
          itemType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShareRequestBody?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("item_id")
    // A null item id is passed to the nullable Number overload.
    writer.value(value.itemId)
    writer.name("item_type")
    writer.value(value.itemType)
    writer.endObject()
  }
}
