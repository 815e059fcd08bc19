package app.json.adapters

import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.User
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import util.AdapterLookup

/**
 * Reads and writes Comment as a JSON object keyed by the snake_case names in options. The writer
 * emits the same names, so its output reads back into the same fields.
 */
public class CommentJsonAdapter(
  moshi: y4.A_2
) : Z5.b<Comment>("KotshiJsonAdapter(Comment)") {
  val profileAdapter: y4.o_2<User> = AdapterLookup.ofClass(moshi, User::class.java, "profile", "adapter(...)")

  @Volatile
  var constructorCache: Constructor<Comment>? = null

  /**
   * A name's position here is the index the reader's when matches on, and index i owns mask bit 1
   * shl i. Reordering or inserting a name shifts both.
   */
  val options: y4.r_2.a_2 = y4.r_2.a_2.a("text",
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

  public override fun c(reader: y4.r_2): Comment? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w<Unit>()
      return null
    }
    reader.i()
    // Every bit starts set and each key seen clears its own bit, so a bit still set marks a field
    // the JSON left out.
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
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          // A JSON null skips the read but still clears the bit, so the field ends up null instead
          // of taking its declared default.
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else text = reader.x()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else id = reader.u()
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else contentUnitId = reader.u()
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else seriesId = reader.u()
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else postId = reader.u()
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else nReplies = reader.u()
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else nLikes = reader.u()
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else createdOn = reader.x()
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else isLiked = reader.s()
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else isDisliked = reader.s()
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          profile = profileAdapter.c(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else type = reader.x()
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else image = reader.x()
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else hasMore = reader.s()
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }
    }
    reader.q()
    // -16384 is -1 with the low 14 bits cleared, meaning all 14 keys appeared. Only then can the
    // primary constructor run with every argument given. A fifteenth field would make this -(1 shl
    // 15).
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
      // Otherwise use Kotlin's synthetic default-argument constructor. Its trailing Int is the
      // mask, where a set bit makes it use that parameter's default, and the marker argument is
      // always null.
      var localConstructor = constructorCache
      if (localConstructor == null) {
        // Parameter types must follow Comment's constructor order exactly, with boxed types for
        // the nullable Int and Boolean fields, or the lookup fails.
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
      return localConstructor.newInstance(text, id, contentUnitId, seriesId, postId,
        nReplies, nLikes, createdOn, isLiked, isDisliked, profile, type, image, hasMore, mask0, null)
    }
  }

  public override fun h(writer: y4.v_2, value_: Comment?) {
    if (value_ == null) {
      writer.r()
      return 
    }
    writer.i()
    writer.q("text")
    writer.x(value_.text)
    writer.q("id")
    writer.w(value_.id)
    writer.q("content_unit_id")
    writer.w(value_.contentUnitId)
    writer.q("series_id")
    writer.w(value_.seriesId)
    writer.q("post_id")
    writer.w(value_.postId)
    writer.q("n_replies")
    writer.w(value_.nReplies)
    writer.q("n_likes")
    writer.w(value_.nLikes)
    writer.q("created_on")
    writer.x(value_.createdOn)
    writer.q("is_liked")
    writer.v(value_.isLiked)
    writer.q("is_disliked")
    writer.v(value_.isDisliked)
    writer.q("profile")
    profileAdapter.h(writer, value_.profile)
    writer.q("type")
    writer.x(value_.type)
    writer.q("image")
    writer.x(value_.image)
    writer.q("has_more")
    writer.v(value_.hasMore)
    writer.j()
  }
}
