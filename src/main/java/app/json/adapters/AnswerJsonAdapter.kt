/*
 * Converts Answer objects to and from JSON using Moshi's streaming reader and writer. fromJson
 * walks the object's keys and matches each one against options by position. It stores the value in
 * a local and clears that position's bit in mask, while nested user, question and content values
 * go to adapters obtained from Moshi at construction. After the object closes, mask decides
 * between the plain constructor and a default-arguments constructor that is found by reflection
 * once and then cached. toJson writes the same keys in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Question
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoURL
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class AnswerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Answer>("KotshiJsonAdapter(Answer)") {
  @Volatile
  private var cachedConstructor: Constructor<Answer>? = null

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val questionAdapter: JsonAdapter<Question> =
      moshi.adapter(Question::class.java, emptySet(), "question")

  private val contentAdapter: JsonAdapter<VideoURL> =
      moshi.adapter(VideoURL::class.java, emptySet(), "content")

  /**
   * Each name's position here is both the index selectName returns and the bit number cleared in
   * mask. Inserting or reordering names therefore means renumbering the when branches, their bit
   * constants and the all-read mask value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "id",
      "created_on", "image", "user", "question", "is_liked", "n_likes", "n_comments", "n_shares",
      "short_link", "duration_s", "content")

  public override fun fromJson(reader: JsonReader): Answer? {
    // A JSON null for the whole object consumes the token and yields null instead of an Answer.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // All 32 bits start set, and bit i is cleared when key i appears, even with a null value. An
    // explicit null is therefore passed on as null, while an absent key keeps its bit and later
    // gets the constructor's default.
    var mask: Int = -1

    var text: String? = null
    var id: Int? = null
    var createdOn: String? = null
    var image: String? = null
    var user: User? = null
    var question: Question? = null
    var isLiked: Boolean? = null
    var nLikes: Int? = null
    var nComments: Int? = null
    var nShares: Int? = null
    var shortLink: String? = null
    var duration: Long? = null
    var content: VideoURL? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else text = reader.nextString()
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else id = reader.nextInt()
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else createdOn = reader.nextString()
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else image = reader.nextString()
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // There is no null check here, so a JSON null is handed to the user adapter as is and
          // whatever it returns is stored.
          user = userAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          question = questionAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else isLiked = reader.nextBoolean()
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else nLikes = reader.nextInt()
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else nComments = reader.nextInt()
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else nShares = reader.nextInt()
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else shortLink = reader.nextString()
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          // duration_s is read as a Long, so a fractional or out-of-range number makes nextLong
          // throw.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else duration = reader.nextLong()
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          content = contentAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
      -1 -> {
        // Keys not in options are skipped together with their whole value, including nested
        // objects or arrays. A repeated known key simply overwrites the earlier value.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Every property was read; otherwise the default-arguments constructor fills in the missing ones
    if (mask == 0xffffe000.toInt()) {
      // 0xffffe000 has exactly bits 0 to 12 clear, one per option, so this path is taken only when
      // all 13 keys appeared at least once.
      return Answer(text, id, createdOn, image, user, question, isLiked, nLikes, nComments, nShares,
          shortLink, duration, content)
    }
    // For example, an object without image (bit 3) ends with mask 0xffffe008. The
    // default-arguments constructor then uses Answer's declared default for image and the read
    // values for the rest.
    var localConstructor = this.cachedConstructor
    if (localConstructor == null) {
      // The parameter types mirror Kotlin's default-arguments constructor: the 13 property types
      // in declaration order with Int, Boolean and Long boxed, then the primitive int mask and the
      // DefaultConstructorMarker. Any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      localConstructor = Answer::class.java.getDeclaredConstructor(String::class.java,
          Integer::class.java, String::class.java, String::class.java, User::class.java,
          Question::class.java, java.lang.Boolean::class.java, Integer::class.java, Integer::class.java,
          Integer::class.java, String::class.java, java.lang.Long::class.java, VideoURL::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      this.cachedConstructor = localConstructor
    }
    // The trailing null fills the marker slot. Mask bit i refers to the i-th constructor
    // parameter, which works only because option order equals parameter order.
    return localConstructor.newInstance(text, id, createdOn, image, user, question, isLiked, nLikes,
        nComments, nShares, shortLink, duration, content, mask, null)
  }

  override fun toJson(writer: JsonWriter, nullableValue: Answer?) {
    if (nullableValue == null) {
      writer.nullValue()
      return
    }
    val value: Answer = nullableValue
    // Every property is written, including nulls. Whether a null member appears or its name is
    // dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("text")
    writer.value(value.text)
    writer.name("id")
    writer.value(value.id)
    writer.name("created_on")
    writer.value(value.createdOn)
    writer.name("image")
    writer.value(value.image)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("question")
    questionAdapter.toJson(writer, value.question)
    writer.name("is_liked")
    writer.value(value.isLiked)
    writer.name("n_likes")
    writer.value(value.nLikes)
    writer.name("n_comments")
    writer.value(value.nComments)
    writer.name("n_shares")
    writer.value(value.nShares)
    writer.name("short_link")
    writer.value(value.shortLink)
    writer.name("duration_s")
    writer.value(value.duration)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
