/*
 * Converts UserResponse to and from a JSON object with the keys "user", "is_self" and "token". The
 * nested user is read and written by an adapter obtained once from Moshi; the other two values are
 * handled directly. Only the "token" key is tracked in mask0. When it appeared, fromJson calls the
 * constructor directly; otherwise it calls the reflective defaults constructor kept in
 * constructorCache. toJson writes all three keys.
 */
package app.json.adapters

import com.elsator.android.data.model.User
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class UserResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UserResponse>("KotshiJsonAdapter(UserResponse)") {

  @Volatile
  var constructorCache: Constructor<UserResponse>? = null

  val userAdapter = AdapterLookup.classAdapter<User>(moshi, User::class.java, "user", "adapter(...)")

  val options: JsonReader.Options = JsonReader.Options.of(
      "user",
      "is_self",
      "token")

  override fun fromJson(reader: JsonReader): UserResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    var mask0 = -1
    var user: User? = null
    var isSelf: Boolean? = null
    // Holds the value of the JSON key "token".
    var trueCallerToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Neither this branch nor the is_self branch clears a bit, so bits 0 and 1 of mask0 stay
          // set throughout.
          user = userAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isSelf = reader.nextBoolean()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else trueCallerToken = reader.nextString()
          // Clearing bit 2 (0x4) turns mask0 from -1 into 0xfffffffb, the value checked below; a
          // JSON null value still clears it.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Without "token" in the JSON, the synthetic defaults constructor supplies its default.
    return if (mask0 == 0xfffffffb.toInt()) {
      // Reached whenever "token" appeared, whether or not "user" and "is_self" did; any of those
      // that were absent arrive as null.
      UserResponse(
      user = user,
      isSelf = isSelf,
      trueCallerToken = trueCallerToken)
    } else {
      // Reached when "token" never appeared, with mask0 still -1.
      var localConstructor = constructorCache
      if (localConstructor == null) {
        localConstructor = UserResponse::class.java.getDeclaredConstructor(
          User::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType!!,
          DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      localConstructor.newInstance(user, isSelf, trueCallerToken, mask0, null)
    }
  }

  /**
   * A null token or flag is passed to the writer as a null value and is output according to the
   * writer's null serialization setting.
   */
  override fun toJson(writer: JsonWriter, value: UserResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("is_self")
    writer.value(value.isSelf)
    writer.name("token")
    writer.value(value.trueCallerToken)
    writer.endObject()
  }
}
