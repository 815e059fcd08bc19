/*
 * Maps NotificationCentre to and from a JSON object with thirteen keys. Strings, an Int and a
 * Boolean are read straight from the reader, and the two User-valued keys, user and sender, go to
 * delegate adapters taken from Moshi. While reading, fromJson tracks the keys it accepted in
 * mask0, one bit per property in options order. It uses the primary constructor only when all
 * thirteen bits are cleared; otherwise the defaults constructor, found by reflection and cached in
 * the volatile field, supplies the missing values. toJson writes every key in the same order and
 * passes null properties on as they are.
 */
package app.json.adapters

import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class NotificationCentreJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationCentre>("KotshiJsonAdapter(NotificationCentre)") {
  val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
  val senderAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "sender")
  /**
   * selectName returns the position in this list, so branches 0 to 12 and bits 0x1 to 0x1000
   * follow this order. Inserting a name shifts every later branch and bit.
   */
  val options: JsonReader.Options = JsonReader.Options.of("color", "description", "image", "title", "type", "uri", "cta", "user", "notification_id", "profile_id", "sender", "created_on", "is_read")

  @Volatile
  var constructor: Constructor<NotificationCentre>? = null

  override fun fromJson(reader: JsonReader): NotificationCentre? {
    if(reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var color_: String? = null
    var description_: String? = null
    var image_: String? = null
    var title_: String? = null
    var type_: String? = null
    var uri_: String? = null
    var cta_: String? = null
    var user_: User? = null
    var notificationId_: Int? = null
    var profileId_: String? = null
    var sender_: User? = null
    var createdOn_: String? = null
    // false is only a placeholder. If is_read never arrives with a boolean, its bit stays set and
    // the constructor's default is used instead.
    var isRead_: Boolean = false
    // -1 has all 32 bits set. Bits 0 to 12 each stand for one property, and a bit still set at the
    // end means "use the default".
    var mask0 = -1
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // color
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            color_ = reader.nextString()
          }
          // For the nullable string keys, the bit is cleared even when the value was JSON null. An
          // explicit null therefore reaches the object as null, not as the default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // description
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            description_ = reader.nextString()
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // image
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            image_ = reader.nextString()
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // title
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title_ = reader.nextString()
          }
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // type
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type_ = reader.nextString()
          }
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // uri
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            uri_ = reader.nextString()
          }
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // cta
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cta_ = reader.nextString()
          }
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // user
          user_ = userAdapter.fromJson(reader)
          // The delegate reads the whole value, and the bit is cleared whatever it returns.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          // notification_id
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt fails when the number has a fraction or lies outside the Int range.
            notificationId_ = reader.nextInt()
          }
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // profile_id
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            profileId_ = reader.nextString()
          }
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          // sender
          sender_ = senderAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          // created_on
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            createdOn_ = reader.nextString()
          }
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          // is_read
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isRead_ = reader.nextBoolean()
            mask0 = mask0 and 0x1000.inv()
          }
        }
        -1 -> {
          // Unknown keys are skipped whole, nested values included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // all property bits cleared: use the primary constructor, else let the synthetic one apply defaults
    return if(mask0 == 0xffffe000.toInt()) {
      // Reached only when the low thirteen bits are all cleared, that is, when mask0 is
      // 0xffffe000.
      NotificationCentre(color_,description_,image_,title_,type_,uri_,cta_,user_,notificationId_,profileId_,sender_,createdOn_,isRead_)
    } else {
      // Example: an object that lacks only image keeps bit 0x4 set. mask0 is then 0xffffe004, and
      // this path runs with image defaulted.
      var localConstructor = constructor
      if (localConstructor == null) {
        // The types must list the thirteen properties in order, with Int boxed because
        // notification_id is nullable and Boolean primitive, then the Int mask and the marker. Any
        // mismatch makes this lookup throw NoSuchMethodException.
        localConstructor = NotificationCentre::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, User::class.java, Int::class.javaObjectType, String::class.java, User::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructor = localConstructor
      }
      // For a property whose bit is still set, the defaults constructor ignores the argument
      // passed here and uses the default.
      localConstructor.newInstance(color_,description_,image_,title_,type_,uri_,cta_,user_,notificationId_,profileId_,sender_,createdOn_,isRead_,mask0,null)
    }
  }

  override fun toJson(writer: JsonWriter, value: NotificationCentre?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    // Every key is written each time with no null check. Whether a null property shows up as JSON
    // null depends on the writer and the delegate adapters.
    writer.beginObject()
    writer.name("color")
    writer.value(value.color)
    writer.name("description")
    writer.value(value.description)
    writer.name("image")
    writer.value(value.image)
    writer.name("title")
    writer.value(value.title)
    writer.name("type")
    writer.value(value.type)
    writer.name("uri")
    writer.value(value.uri)
    writer.name("cta")
    writer.value(value.cta)
    writer.name("user")
    userAdapter.toJson(writer,value.user)
    writer.name("notification_id")
    writer.value(value.notification_id)
    writer.name("profile_id")
    writer.value(value.profile_id)
    writer.name("sender")
    senderAdapter.toJson(writer,value.sender)
    writer.name("created_on")
    writer.value(value.createdOn)
    writer.name("is_read")
    writer.value(value.isRead)
    writer.endObject()
  }
}
