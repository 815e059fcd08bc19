/*
 * Converts SeriesPlayerComment to and from JSON. It reads n_comments and display_title directly
 * and hands the nested user_comment object to a Comment adapter taken from the supplied Moshi
 * instance. fromJson tracks the three keys in a bit mask. It builds the object directly when all
 * three are present, and otherwise through the cached Kotlin default-arguments constructor. toJson
 * writes the three keys in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.SeriesPlayerComment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SeriesPlayerCommentAdapter(moshi: Moshi) : NamedJsonAdapter<SeriesPlayerComment>("KotshiJsonAdapter(SeriesPlayerComment)") {
  @Volatile
  private var cachedConstructor: Constructor<SeriesPlayerComment>? = null

  /**
   * Resolved once when this adapter is built, with no qualifier annotations, and reused for every
   * read and write of user_comment.
   */
  private val userCommentAdapter: JsonAdapter<Comment> = moshi.adapter(Comment::class.java, emptySet(), "userComment")

  private val options: JsonReader.Options = JsonReader.Options.of("n_comments", "display_title", "user_comment")

  override fun fromJson(reader: JsonReader): SeriesPlayerComment? {

    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var nComments: Int? = null
    var displayTitle: String? = null
    var userComment: Comment? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            nComments = reader.nextInt()
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            displayTitle = reader.nextString()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          
          // The current token goes to the Comment adapter as is, without the null check the other
          // keys get, and the bit is cleared whatever that adapter returns.
          userComment = userCommentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is the start value with its three low bits cleared, meaning all three keys were
    // seen, explicit nulls included.
    if (mask0 == 0xfffffff8.toInt()) {
      return SeriesPlayerComment(
        nComments = nComments,
        displayTitle = displayTitle,
        userComment = userComment
      )
    }

    var localConstructor: Constructor<SeriesPlayerComment>? = this.cachedConstructor
    if (localConstructor == null) {
      localConstructor = SeriesPlayerComment::class.java.getDeclaredConstructor(Int::class.javaObjectType,
      String::class.java, Comment::class.java, Int::class.javaPrimitiveType,
      DefaultConstructorMarker::class.java)
      this.cachedConstructor = localConstructor
    }
    // Any bit still set in mask0 makes the constructor use that property's declared default
    // instead of the null passed for it.
    return localConstructor.newInstance(nComments, displayTitle, userComment, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SeriesPlayerComment?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("n_comments")
    writer.value(value_.nComments)

    writer.name("display_title")
    writer.value(value_.displayTitle)

    writer.name("user_comment")
    userCommentAdapter.toJson(writer, value_.userComment)

    writer.endObject()
  }
}
