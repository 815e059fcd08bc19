/*
 * Converts UserSubmittedActivity to and from a JSON object with seven scalar keys: five strings
 * and two integers. fromJson reads the keys in any order, stores each value, and clears one mask
 * bit per key seen. If all seven bits are cleared it calls the constructor directly. Otherwise it
 * hands the values and the mask to a defaults constructor that it finds once by reflection and
 * keeps in constructorCache. toJson writes every property back under its JSON key.
 */
package app.json.adapters

import com.elsator.android.data.model.UserSubmittedActivity
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class UserSubmittedActivityJsonAdapter : NamedJsonAdapter<UserSubmittedActivity>("KotshiJsonAdapter(UserSubmittedActivity)") {
  @Volatile
  private var constructorCache: Constructor<UserSubmittedActivity>? = null

  /**
   * The list index is the branch number and the mask bit: text is 0, id 1, type 2, content_unit_id
   * 3, created_on 4, image 5 and video 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "id", "type",
      "content_unit_id", "created_on", "image", "video")

  public override fun fromJson(reader: JsonReader): UserSubmittedActivity? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var mask0 = -1
    var text: String? = null
    var id: Int? = null
    var type: String? = null
    var contentUnitId: Int? = null
    var createdOn: String? = null
    var image: String? = null
    var video: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mask0 = mask0 and 0xfffffffe.toInt()
          // A null value clears the bit and leaves the field null. That explicit null is then
          // passed through instead of the default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          text = reader.nextString()
        }
        1 -> {
          mask0 = mask0 and 0xfffffffd.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // nextInt throws JsonDataException when the value is not a whole number that fits in an
          // Int. content_unit_id below behaves the same way.
          id = reader.nextInt()
        }
        2 -> {
          mask0 = mask0 and 0xfffffffb.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          type = reader.nextString()
        }
        3 -> {
          mask0 = mask0 and 0xfffffff7.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          contentUnitId = reader.nextInt()
        }
        4 -> {
          mask0 = mask0 and 0xffffffef.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          createdOn = reader.nextString()
        }
        5 -> {
          mask0 = mask0 and 0xffffffdf.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          image = reader.nextString()
        }
        6 -> {
          mask0 = mask0 and 0xffffffbf.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          video = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seven keys clear bits 0 to 6, which leaves 0xffffff80. Example: a payload with only text, id
    // and type gives 0xfffffff8, so content_unit_id, created_on, image and video fall back to
    // their defaults.
    return if (mask0 == 0xffffff80.toInt()) {
      UserSubmittedActivity(
          text = text,
          id = id,
          type = type,
          contentUnitId = contentUnitId,
          createdOn = createdOn,
          image = image,
          video = video
      )
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults per the mask.
      val localConstructor: Constructor<UserSubmittedActivity> = this.constructorCache ?:
          UserSubmittedActivity::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorCache = it }
      // The order must match the types passed to getDeclaredConstructor: the seven properties,
      // then the mask, then a null DefaultConstructorMarker.
      localConstructor.newInstance(
          text,
          id,
          type,
          contentUnitId,
          createdOn,
          image,
          video,
          mask0,
          null
      )
    }
  }

  /**
   * toJson writes all seven keys in a fixed order. Null properties go through value(null), so
   * whether those keys appear in the output depends on the writer's null setting.
   */
  public override fun toJson(writer: JsonWriter, value: UserSubmittedActivity?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text").value(value.text)
    writer.name("id").value(value.id)
    writer.name("type").value(value.type)
    writer.name("content_unit_id").value(value.contentUnitId)
    writer.name("created_on").value(value.createdOn)
    writer.name("image").value(value.image)
    writer.name("video").value(value.video)
    writer.endObject()
  }
}
