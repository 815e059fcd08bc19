/*
 * Converts a Question to and from a JSON object with fourteen keys. Primitives and strings are
 * read directly, while the user, the options list and the community go to Moshi adapters that are
 * built once per adapter instance. fromJson clears one mask bit for each known key it meets and
 * skips unknown keys. When the object ends, it calls the plain constructor if all fourteen bits
 * are cleared and the cached defaults constructor otherwise. toJson passes every property, null or
 * not, to the writer in the same key order.
 */
package app.json.adapters

import com.elsator.android.data.model.Option
import com.elsator.android.data.model.Question
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Reads and writes a Question as a JSON object using the keys in jsonNames; the "community" key
 * maps to elsatorCommunity.
 */
class QuestionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Question>("KotshiJsonAdapter(Question)") {
  @Volatile private var questionConstructor: Constructor<Question>? = null

  private val userAdapter: JsonAdapter<User> = AdapterLookup.adapterForClass(
      moshi,
      User::class.java,
      "user",
      "adapter(...)")

  private val optionsAdapter: JsonAdapter<List<Option>> = AdapterLookup.adapterForType(
      moshi,
      Types.newParameterizedType(List::class.java, Option::class.java),
      "options",
      "adapter(...)")

  private val communityAdapter: JsonAdapter<ElsatorCommunity> = AdapterLookup.adapterForClass(
      moshi,
      ElsatorCommunity::class.java,
      "elsatorCommunity",
      "adapter(...)")

  /**
   * Order matters here: selectName returns an index into this list, and that index picks both the
   * when branch below and the mask bit 1 shl index.
   */
  private val jsonNames: JsonReader.Options = JsonReader.Options.of(
      "id",
      "created_on",
      "image",
      "type",
      "title",
      "question",
      "user",
      "options",
      "is_followed",
      "n_followings",
      "n_answers",
      "n_shares",
      "short_link",
      "community")

  override fun fromJson(reader: JsonReader): Question? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    // A cleared bit marks a field that was read; set bits fall back to the constructor defaults.
    var mask = -1

    reader.beginObject()

    // Every local starts as null, so a key that never appears reaches the constructor as null, and
    // in the fallback its set bit swaps that null for the declared default.
    var id: Int? = null
    var createdOn: String? = null
    var image: String? = null
    var type: String? = null
    var title: String? = null
    var question: String? = null
    var user: User? = null
    var options: List<Option>? = null
    var isFollowed: Boolean? = null
    var nFollowings: Int? = null
    var nAnswers: Int? = null
    var nShares: Int? = null
    var shortLink: String? = null
    var elsatorCommunity: ElsatorCommunity? = null

    while (reader.hasNext()) {
      when (reader.selectName(jsonNames)) {
        0 -> {
          // A JSON null is skipped but still clears bit 0. An explicit null id therefore reaches
          // the constructor as null instead of the default, and every other scalar branch follows
          // the same rule.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextInt()
          mask = 1.inv() and mask
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else createdOn = reader.nextString()
          mask = 2.inv() and mask
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else image = reader.nextString()
          mask = 4.inv() and mask
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
          mask = 8.inv() and mask
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
          mask = 16.inv() and mask
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else question = reader.nextString()
          mask = 32.inv() and mask
        }
        6 -> {
          // The user bit is cleared whatever the adapter returns, so a JSON null user is passed on
          // as null.
          user = userAdapter.fromJson(reader)
          mask = 64.inv() and mask
        }
        7 -> {
          options = optionsAdapter.fromJson(reader)
          // Unlike the other fields, options counts as read only when it is non-null, which keeps
          // the fast path's options!! from throwing.
          if (options != null) {
            mask = 128.inv() and mask
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isFollowed = reader.nextBoolean()
          mask = 256.inv() and mask
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else nFollowings = reader.nextInt()
          mask = 512.inv() and mask
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else nAnswers = reader.nextInt()
          mask = 1024.inv() and mask
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else nShares = reader.nextInt()
          mask = 2048.inv() and mask
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else shortLink = reader.nextString()
          mask = 4096.inv() and mask
        }
        13 -> {
          elsatorCommunity = communityAdapter.fromJson(reader)
          mask = 8192.inv() and mask
        }
        -1 -> {
          // Unknown keys are dropped together with their values, so the reader stays positioned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // 0xffffc000 has bits 0 to 13 cleared. For example, a body without "image" and "options"
    // leaves the bits worth 4 and 128 set, giving 0xffffc084. The reflective path then runs, and
    // those two fields take their constructor defaults.
    return if (mask == 0xffffc000.toInt()) {
      Question(
          id,
          createdOn,
          image,
          type,
          title,
          question,
          user,
          options!!,
          isFollowed,
          nFollowings,
          nAnswers,
          nShares,
          shortLink,
          elsatorCommunity
      )
    } else {
      // Some fields are missing: use the synthetic defaults constructor with the mask.
      var localConstructor = this.questionConstructor
      if (localConstructor == null) {
        // These types must match Question's declared parameter types exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val constructorParams = arrayOf<Class<*>?>(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            User::class.java,
            List::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            ElsatorCommunity::class.java,
            Integer.TYPE,
            DefaultConstructorMarker::class.java
            )
        localConstructor = Question::class.java.getDeclaredConstructor(*constructorParams)
        this.questionConstructor = localConstructor
      }
      // The trailing null fills the marker slot, and each bit still set in mask makes the
      // constructor replace the matching argument with its default.
      localConstructor.newInstance(
          id,
          createdOn,
          image,
          type,
          title,
          question,
          user,
          options,
          isFollowed,
          nFollowings,
          nAnswers,
          nShares,
          shortLink,
          elsatorCommunity,
          mask,
          null
      )
    }
  }

  /**
   * Nested values are written through the same adapters used for reading, so both directions agree
   * on the shape of user, options and community.
   */
  override fun toJson(writer: JsonWriter, value: Question?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("created_on")
    writer.value(value.createdOn)
    writer.name("image")
    writer.value(value.image)
    writer.name("type")
    writer.value(value.type)
    writer.name("title")
    writer.value(value.title)
    writer.name("question")
    writer.value(value.question)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.name("is_followed")
    writer.value(value.isFollowed)
    writer.name("n_followings")
    writer.value(value.nFollowings)
    writer.name("n_answers")
    writer.value(value.nAnswers)
    writer.name("n_shares")
    writer.value(value.nShares)
    writer.name("short_link")
    writer.value(value.shortLink)
    writer.name("community")
    communityAdapter.toJson(writer, value.elsatorCommunity)
    writer.endObject()
  }
}
