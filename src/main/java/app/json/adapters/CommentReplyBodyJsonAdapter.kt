package app.json.adapters

import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.Reply
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import util.AdapterLookup

/**
 * Nested comment, answer and reply objects and their lists go through adapters from moshi.
 * comments and posts share the type List<Comment> but keep separate adapter fields.
 */
public class CommentReplyBodyJsonAdapter(
  moshi: y4.A_2
) : Z5.b<CommentReplyBody>("KotshiJsonAdapter(CommentReplyBody)") {
  val commentAdapter: y4.o_2<Comment> = AdapterLookup.ofClass(moshi, Comment::class.java, "comment", "adapter(...)")

  val answerAdapter: y4.o_2<Answer> = AdapterLookup.ofClass(moshi, Answer::class.java, "answer", "adapter(...)")

  val replyAdapter: y4.o_2<Reply> = AdapterLookup.ofClass(moshi, Reply::class.java, "reply", "adapter(...)")

  val commentsAdapter: y4.o_2<List<Comment>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Comment::class.java), "comments", "adapter(...)")

  val repliesAdapter: y4.o_2<List<Reply>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Reply::class.java), "replies", "adapter(...)")

  val postsAdapter: y4.o_2<List<Comment>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Comment::class.java), "posts", "adapter(...)")

  @Volatile
  var constructorCache: Constructor<CommentReplyBody>? = null

  /**
   * Key "body" fills the local text, which is then passed as the body property. Index i owns mask
   * bit 1 shl i, ten keys in all.
   */
  val options: y4.r_2.a_2 = y4.r_2.a_2.a("body",
        "comment_id",
        "reply_id",
        "comment",
        "answer",
        "reply",
        "comments",
        "replies",
        "posts",
        "has_more")

  public override fun c(reader: y4.r_2): CommentReplyBody? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w<Unit>()
      return null
    }
    reader.i()
    var mask0 = -1
    var text: String? = null
    var commentId: Int? = null
    var replyId: Int? = null
    var comment: Comment? = null
    var answer: Answer? = null
    var reply: Reply? = null
    var comments: List<Comment>? = null
    var replies: List<Reply>? = null
    var posts: List<Comment>? = null
    // hasMore is non-null, so the local needs a placeholder. false is passed unread only when bit
    // 0x200 is still set, and then the constructor uses the default instead.
    var hasMore: Boolean = false
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else text = reader.x()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else commentId = reader.u()
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else replyId = reader.u()
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // Nested values are read by the delegate adapters, and the bit clears even for a JSON
          // null, unlike has_more below.
          comment = commentAdapter.c(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          answer = answerAdapter.c(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          reply = replyAdapter.c(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          comments = commentsAdapter.c(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          replies = repliesAdapter.c(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          posts = postsAdapter.c(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // A null value keeps the default, so the mask bit stays set
          if (reader.D() == y4.r_2.b.NULL) reader.N()
          else {
            hasMore = reader.s()
            mask0 = mask0 and 0x200.inv()
          }
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }
    }
    reader.q()
    // -1024 is -1 with the low ten bits cleared. Reaching it requires a non-null has_more as well
    // as every other key.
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
        // Boolean::class.java is the primitive boolean here, matching the non-null hasMore
        // parameter, while the nullable Int fields use boxed types.
        localConstructor = CommentReplyBody::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Comment::class.java, Answer::class.java,
            Reply::class.java, List::class.java, List::class.java, List::class.java,
            Boolean::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      return localConstructor.newInstance(text, commentId, replyId, comment, answer, reply,
        comments, replies, posts, hasMore, mask0, null)
    }
  }

  /**
   * Every key is written, nested and list fields included, under the same names the reader
   * accepts.
   */
  public override fun h(writer: y4.v_2, value_: CommentReplyBody?) {
    if (value_ == null) {
      writer.r()
      return 
    }
    writer.i()
    writer.q("body")
    writer.x(value_.body)
    writer.q("comment_id")
    writer.w(value_.commentId)
    writer.q("reply_id")
    writer.w(value_.replyId)
    writer.q("comment")
    commentAdapter.h(writer, value_.comment)
    writer.q("answer")
    answerAdapter.h(writer, value_.answer)
    writer.q("reply")
    replyAdapter.h(writer, value_.reply)
    writer.q("comments")
    commentsAdapter.h(writer, value_.comments)
    writer.q("replies")
    repliesAdapter.h(writer, value_.replies)
    writer.q("posts")
    postsAdapter.h(writer, value_.posts)
    writer.q("has_more")
    writer.y(value_.hasMore)
    writer.j()
  }
}
