/*
 * Converts FollowUnfollowResponse to and from a JSON object with the keys user and n_following.
 * fromJson reads the keys in any order into locals, skips unknown keys, and records in a bitmask
 * whether n_following appeared. toJson writes both keys in a fixed order. The user value goes
 * through a User adapter obtained from the Moshi instance passed to the constructor.
 */
package app.json.adapters

import com.elsator.android.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class FollowUnfollowResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FollowUnfollowResponse>("KotshiJsonAdapter(FollowUnfollowResponse)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "user",
      "n_following"
  )

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
  // Cached synthetic constructor used when some fields are missing from the JSON
  @Volatile private var constructorRef: Constructor<FollowUnfollowResponse>? = null

  override fun fromJson(reader: JsonReader): FollowUnfollowResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<FollowUnfollowResponse>()
    }
    var user: User? = null
    var nFollowing: Int? = null
    // Bit 1 stands for n_following and is cleared once that key is read, even when its value is
    // null. A set bit tells the synthetic constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { // user
          user = userAdapter.fromJson(reader)
        }
        1 -> { // nFollowing
          if (reader.peek() != JsonReader.Token.NULL) {
            nFollowing = reader.nextInt()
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
    // The direct constructor call depends only on whether n_following was seen. For example,
    // {"user":{}} leaves mask0 at -1, so it goes through the reflective constructor.
    return if (mask0 == 0xfffffffd.toInt()) {
      FollowUnfollowResponse(
          user = user,
          nFollowing = nFollowing
      )
    } else {
      val localConstructor: Constructor<FollowUnfollowResponse> = this.constructorRef ?:
          FollowUnfollowResponse::class.java.getDeclaredConstructor(User::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
          user,
          nFollowing,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FollowUnfollowResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("n_following")
    // A null count is passed to the writer's nullable Number overload.
    writer.value(value.nFollowing)
    writer.endObject()
  }
}
