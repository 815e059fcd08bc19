/*
 * Converts CommentReplyBody to and from JSON for Moshi, with the JSON key body mapping to the body
 * property. The nested comment, answer and reply objects and the comments, replies and posts lists
 * go to adapters built once in the constructor; the scalar keys are read here directly. fromJson
 * tracks the keys it read in a bitmask. It uses the direct constructor only when all ten appeared,
 * and otherwise a cached reflective constructor that applies defaults. has_more is a non-null
 * Boolean, so a null there keeps its default.
 */
package app.json.adapters

import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.Reply
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

public class CommentReplyBodyJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<CommentReplyBody>("KotshiJsonAdapter(CommentReplyBody)") {
  val commentAdapter: JsonAdapter<Comment> = AdapterLookup.ofClass(moshi, Comment::class.java, "comment", "adapter(...)")

  val answerAdapter: JsonAdapter<Answer> = AdapterLookup.ofClass(moshi, Answer::class.java, "answer", "adapter(...)")

  val replyAdapter: JsonAdapter<Reply> = AdapterLookup.ofClass(moshi, Reply::class.java, "reply", "adapter(...)")

  /**
   * commentsAdapter and postsAdapter both handle List<Comment>, but each serves its own key.
   */
  val commentsAdapter: JsonAdapter<List<Comment>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Comment::class.java), "comments", "adapter(...)")

  val repliesAdapter: JsonAdapter<List<Reply>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Reply::class.java), "replies", "adapter(...)")

  val postsAdapter: JsonAdapter<List<Comment>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Comment::class.java), "posts", "adapter(...)")

  /**
   * Holds the defaults constructor after its first lookup. A concurrent miss only repeats the
   * lookup.
   */
  @Volatile
  var constructorCache: Constructor<CommentReplyBody>? = null

  val options: JsonReader.Options = JsonReader.Options.of("body",
        "comment_id",
        "reply_id",
        "comment",
        "answer",
        "reply",
        "comments",
        "replies",
        "posts",
        "has_more")

  public override fun fromJson(reader: JsonReader): CommentReplyBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var mask0 = -1
    // The body key is read into text and passed on as the body argument.
    var text: String? = null
    var commentId: Int? = null
    var replyId: Int? = null
    var comment: Comment? = null
    var answer: Answer? = null
    var reply: Reply? = null
    var comments: List<Comment>? = null
    var replies: List<Reply>? = null
    var posts: List<Comment>? = null
    // false is only a placeholder. When has_more is absent or null its bit stays set, and the
    // constructor replaces this value with the declared default.
    var hasMore: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else text = reader.nextString()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else commentId = reader.nextInt()
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else replyId = reader.nextInt()
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // Nested values, including null, are read entirely by the delegate adapter, and the bit
          // is cleared either way.
          comment = commentAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          answer = answerAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          reply = replyAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          comments = commentsAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          replies = repliesAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          posts = postsAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // A null value keeps the default, so the mask bit stays set
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else {
            hasMore = reader.nextBoolean()
            mask0 = mask0 and 0x200.inv()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with bits 0x1 through 0x200 cleared. A body that has every key but has_more null
    // leaves mask0 at -512 and takes the reflective path.
    if (mask0 == -1024) {
      return CommentReplyBody(
            body = text,
            commentId = commentId,
            replyId = replyId,
            comment = comment,
            answer = answer,
            reply = reply,
            comments = comments,
            replies = replies,
            posts = posts,
            hasMore = hasMore
       )
    } else {
      var localConstructor = constructorCache
      if (localConstructor == null) {
        // Boolean::class.java is the primitive boolean, matching the non-null hasMore. The other
        // fields use object types so nulls can pass.
        localConstructor = CommentReplyBody::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Comment::class.java, Answer::class.java,
            Reply::class.java, List::class.java, List::class.java, List::class.java,
            Boolean::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      // Set bits in mask0 make the constructor use the defaults for those fields. The marker
      // argument is always null.
      return localConstructor.newInstance(text, commentId, replyId, comment, answer, reply,
        comments, replies, posts, hasMore, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CommentReplyBody?) {
    if (value_ == null) {
      writer.nullValue()
      return 
    }
    writer.beginObject()
    writer.name("body")
    writer.value(value_.body)
    writer.name("comment_id")
    writer.value(value_.commentId)
    writer.name("reply_id")
    writer.value(value_.replyId)
    writer.name("comment")
    commentAdapter.toJson(writer, value_.comment)
    writer.name("answer")
    answerAdapter.toJson(writer, value_.answer)
    writer.name("reply")
    replyAdapter.toJson(writer, value_.reply)
    writer.name("comments")
    commentsAdapter.toJson(writer, value_.comments)
    writer.name("replies")
    repliesAdapter.toJson(writer, value_.replies)
    writer.name("posts")
    postsAdapter.toJson(writer, value_.posts)
    writer.name("has_more")
    // hasMore is never null, so has_more is always written, including when it is false.
    writer.value(value_.hasMore)
    writer.endObject()
  }
}
