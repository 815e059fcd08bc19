/*
 * Converts Comment objects to and from JSON objects for Moshi, mapping snake_case keys such as
 * content_unit_id to Comment's fields. fromJson reads keys in any order into locals and records in
 * a bitmask which keys appeared. When all fourteen appeared it calls the Comment constructor
 * directly; otherwise it uses a cached reflective constructor that fills the missing fields from
 * their Kotlin defaults. toJson writes every field back under the same keys, and the nested
 * profile goes through the User adapter in both directions.
 */
package app.json.adapters

import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

public class CommentJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<Comment>("KotshiJsonAdapter(Comment)") {
  /**
   * Adapter for the nested profile object, obtained through AdapterLookup from the Moshi instance
   * given to the constructor.
   */
  val profileAdapter: JsonAdapter<User> = AdapterLookup.ofClass(moshi, User::class.java, "profile", "adapter(...)")

  /**
   * Holds the defaults constructor after its first lookup. If two threads miss at once, each looks
   * it up and stores the same constructor, so the race only costs a repeated lookup.
   */
  @Volatile
  var constructorCache: Constructor<Comment>? = null

  /**
   * The order here fixes the index selectName returns: index n clears bit 1 shl n in mask0, so
   * text is 0x1 and has_more is 0x2000. Reordering keys means changing the when branches, the mask
   * constant and the constructor parameters together.
   */
  val options: JsonReader.Options = JsonReader.Options.of("text",
        "id",
        "content_unit_id",
        "series_id",
        "post_id",
        "n_replies",
        "n_likes",
        "created_on",
        "is_liked",
        "is_disliked",
        "profile",
        "type",
        "image",
        "has_more")

  public override fun fromJson(reader: JsonReader): Comment? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    // All bits start set, meaning every field is missing. Each key that appears clears its own
    // bit.
    var mask0 = -1
    var text: String? = null
    var id: Int? = null
    var contentUnitId: Int? = null
    var seriesId: Int? = null
    var postId: Int? = null
    var nReplies: Int? = null
    var nLikes: Int? = null
    var createdOn: String? = null
    var isLiked: Boolean? = null
    var isDisliked: Boolean? = null
    var profile: User? = null
    var type: String? = null
    var image: String? = null
    var hasMore: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped, but the bit is still cleared, so the field gets null
          // rather than its default. With a repeated key such as "id":5 then "id":null, id stays
          // 5. A value of the wrong JSON type makes the reader throw.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else text = reader.nextString()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else id = reader.nextInt()
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else contentUnitId = reader.nextInt()
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else seriesId = reader.nextInt()
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else postId = reader.nextInt()
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else nReplies = reader.nextInt()
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else nLikes = reader.nextInt()
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else createdOn = reader.nextString()
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else isLiked = reader.nextBoolean()
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else isDisliked = reader.nextBoolean()
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          // The nested value, including a null, is read entirely by profileAdapter.
          profile = profileAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else type = reader.nextString()
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else image = reader.nextString()
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else hasMore = reader.nextBoolean()
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          // Keys not in options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16384 is -1 with the low fourteen bits cleared, which only happens when every key was read.
    // For example, JSON with only text and id leaves mask0 at -4, so the else branch runs.
    if (mask0 == -16384) {
      return Comment(
            text = text,
            id = id,
            contentUnitId = contentUnitId,
            seriesId = seriesId,
            postId = postId,
            nReplies = nReplies,
            nLikes = nLikes,
            createdOn = createdOn,
            isLiked = isLiked,
            isDisliked = isDisliked,
            profile = profile,
            type = type,
            image = image,
            hasMore = hasMore
       )
    } else {
      var localConstructor = constructorCache
      if (localConstructor == null) {
        // Kotlin's default-argument constructor takes the fourteen declared parameters, then an
        // Int bitmask and a DefaultConstructorMarker. The fields use boxed Int and Boolean so that
        // nulls can pass.
        localConstructor = Comment::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            User::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      // Each set bit in mask0 makes the constructor use that field's default instead of the null
      // passed for it. The marker argument is always null.
      return localConstructor.newInstance(text, id, contentUnitId, seriesId, postId,
        nReplies, nLikes, createdOn, isLiked, isDisliked, profile, type, image, hasMore, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Comment?) {
    if (value_ == null) {
      writer.nullValue()
      return 
    }
    writer.beginObject()
    // Every key is written even when its field is null. With Moshi's default writer settings, a
    // null value drops its key from the output.
    writer.name("text")
    writer.value(value_.text)
    writer.name("id")
    writer.value(value_.id)
    writer.name("content_unit_id")
    writer.value(value_.contentUnitId)
    writer.name("series_id")
    writer.value(value_.seriesId)
    writer.name("post_id")
    writer.value(value_.postId)
    writer.name("n_replies")
    writer.value(value_.nReplies)
    writer.name("n_likes")
    writer.value(value_.nLikes)
    writer.name("created_on")
    writer.value(value_.createdOn)
    writer.name("is_liked")
    writer.value(value_.isLiked)
    writer.name("is_disliked")
    writer.value(value_.isDisliked)
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("type")
    writer.value(value_.type)
    writer.name("image")
    writer.value(value_.image)
    writer.name("has_more")
    writer.value(value_.hasMore)
    writer.endObject()
  }
}
