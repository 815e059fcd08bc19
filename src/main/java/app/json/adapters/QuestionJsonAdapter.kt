package app.json.adapters

import com.elsator.android.data.model.Option
import com.elsator.android.data.model.Question
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.data.model.User
import com.squareup.moshi.Types
import util.AdapterLookup as CommonCalls
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Reads and writes a Question as a JSON object using the keys in jsonNames; the "community" key
 * maps to elsatorCommunity.
 */
class QuestionJsonAdapter(moshi: y4.A_2) : Z5.b<Question>("KotshiJsonAdapter(Question)") {
  /**
   * Filled on the first read that lacks a field. Two threads may both look the constructor up, and
   * either result is kept.
   */
  @Volatile private var questionConstructor: Constructor<Question>? = null

  private val userAdapter: y4.o_2<User> = CommonCalls.adapterForClass(
      moshi,
      User::class.java,
      "user",
      "adapter(...)")

  private val optionsAdapter: y4.o_2<List<Option>> = CommonCalls.adapterForType(
      moshi,
      Types.newParameterizedType(List::class.java, Option::class.java),
      "options",
      "adapter(...)")

  private val communityAdapter: y4.o_2<ElsatorCommunity> = CommonCalls.adapterForClass(
      moshi,
      ElsatorCommunity::class.java,
      "elsatorCommunity",
      "adapter(...)")

  /**
   * A name's position here is both its index in the when below and its bit in mask. "id" is bit 0
   * (value 1) and "community" is bit 13 (value 8192), so reordering this list means reordering
   * both.
   */
  private val jsonNames: y4.r_2.a_2 = y4.r_2.a_2.a(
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

  override fun c(reader: y4.r_2): Question? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w()
      return null
    }

    // A cleared bit marks a field that was read; set bits fall back to the constructor defaults.
    var mask = -1

    reader.i()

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

    while (reader.r()) {
      when (reader.I(jsonNames)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the field is passed as null rather than
          // taking its constructor default. The same holds for every scalar field below.
          if (reader.D() == y4.r_2.b.NULL) reader.N() else id = reader.u()
          mask = 1.inv() and mask
        }
        1 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else createdOn = reader.x()
          mask = 2.inv() and mask
        }
        2 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else image = reader.x()
          mask = 4.inv() and mask
        }
        3 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else type = reader.x()
          mask = 8.inv() and mask
        }
        4 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else title = reader.x()
          mask = 16.inv() and mask
        }
        5 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else question = reader.x()
          mask = 32.inv() and mask
        }
        6 -> {
          user = userAdapter.c(reader)
          mask = 64.inv() and mask
        }
        7 -> {
          options = optionsAdapter.c(reader)
          // Only a non-null list clears bit 7, so a null or absent "options" takes the constructor
          // default instead.
          if (options != null) {
            mask = 128.inv() and mask
          }
        }
        8 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else isFollowed = reader.s()
          mask = 256.inv() and mask
        }
        9 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else nFollowings = reader.u()
          mask = 512.inv() and mask
        }
        10 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else nAnswers = reader.u()
          mask = 1024.inv() and mask
        }
        11 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else nShares = reader.u()
          mask = 2048.inv() and mask
        }
        12 -> {
          if (reader.D() == y4.r_2.b.NULL) reader.N() else shortLink = reader.x()
          mask = 4096.inv() and mask
        }
        13 -> {
          elsatorCommunity = communityAdapter.c(reader)
          mask = 8192.inv() and mask
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }
    }

    reader.q()

    // 0xffffc000 is -1 with bits 0..13 cleared, meaning all 14 fields were read. A payload without
    // "image" leaves bit 2 set, giving 0xffffc004, and takes the reflective path.
    return if (mask == 0xffffc000.toInt()) {
      // options!! cannot throw here, because bit 7 is cleared only after a non-null list was read.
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
        // The types must match the primary constructor in order, followed by the primitive int
        // mask and DefaultConstructorMarker. The Int? and Boolean? parameters compile to boxed
        // types, hence javaObjectType.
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
      // The trailing null fills the DefaultConstructorMarker slot.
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
   * Every key is written on each call, in jsonNames order, whatever the field's value.
   */
  override fun h(writer: y4.v_2, value: Question?) {
    if (value == null) {
      writer.r()
      return
    }
    writer.i()
    writer.q("id")
    writer.w(value.id)
    writer.q("created_on")
    writer.x(value.createdOn)
    writer.q("image")
    writer.x(value.image)
    writer.q("type")
    writer.x(value.type)
    writer.q("title")
    writer.x(value.title)
    writer.q("question")
    writer.x(value.question)
    writer.q("user")
    userAdapter.h(writer, value.user)
    writer.q("options")
    optionsAdapter.h(writer, value.options)
    writer.q("is_followed")
    writer.v(value.isFollowed)
    writer.q("n_followings")
    writer.w(value.nFollowings)
    writer.q("n_answers")
    writer.w(value.nAnswers)
    writer.q("n_shares")
    writer.w(value.nShares)
    writer.q("short_link")
    writer.x(value.shortLink)
    writer.q("community")
    communityAdapter.h(writer, value.elsatorCommunity)
    writer.j()
  }
}
