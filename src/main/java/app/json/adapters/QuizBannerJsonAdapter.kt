/*
 * Reads and writes QuizBanner as a JSON object with Moshi, using seven keys whose positions in the
 * options table drive the when branches. The quiz_result value goes through an adapter fetched
 * once; the other values are read as an int or as strings. Each recognized key clears its bit in a
 * mask. Only when all seven keys are seen is the primary constructor called. Otherwise the
 * reflective default-argument constructor, cached in a volatile field, fills in defaults for the
 * missing keys. Writing emits all seven keys in order.
 */
package app.json.adapters

import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.QuizResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterLookup
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class QuizBannerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<QuizBanner>("KotshiJsonAdapter(QuizBanner)") {
  @Volatile
  private var cachedConstructor: java.lang.reflect.Constructor<QuizBanner>? = null
  private val quizResultAdapter: JsonAdapter<QuizResult?> = AdapterLookup.forClass(moshi, QuizResult::class.java,
      "quizResult", "adapter(...)")
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "cta",
      "original_amount", "discounted_amount", "quiz_result", "popup_title")

  override fun fromJson(reader: JsonReader): QuizBanner? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<QuizBanner>()
    reader.beginObject()
    // Bit n stays set while key n is absent. Every branch below clears its bit, even when the
    // value is null.
    var mask0 = -1
    var arg0: Int? = null
    var arg1: String? = null
    var arg2: String? = null
    var arg3: String? = null
    var arg4: String? = null
    var arg5: QuizResult? = null
    var arg6: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped but counts as supplied, so the parameter gets null instead
          // of its default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg0 = reader.nextInt()
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg1 = reader.nextString()
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg2 = reader.nextString()
          }
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg3 = reader.nextString()
          }
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg4 = reader.nextString()
          }
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          arg5 = quizResultAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg6 = reader.nextString()
          }
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Keys not in the options table, for which selectName returns -1, are skipped along with
          // their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0–6 are all cleared, so every key was present. Example: a payload
    // without popup_title leaves bit 6 set, giving 0xffffffc0 and sending the call down the
    // reflective path.
    return if (mask0 == 0xffffff80.toInt()) {
      QuizBanner(
          arg0,
          arg1,
          arg2,
          arg3,
          arg4,
          arg5,
          arg6)
    } else {
      // The constructor is looked up once and then stored. Its trailing Integer.TYPE and marker
      // parameters receive the mask and a null marker.
      val localConstructor: Constructor<QuizBanner>? = this.cachedConstructor ?: QuizBanner::class.java.getDeclaredConstructor(
          java.lang.Integer::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          com.elsator.android.data.model.QuizResult::class.java,
          String::class.java,
          Integer.TYPE,
          DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
      // Bits still set in mask0 select the declared defaults for those parameters, so the null
      // placeholders for missing keys are not used.
      localConstructor!!.newInstance(
          arg0,
          arg1,
          arg2,
          arg3,
          arg4,
          arg5,
          arg6,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: QuizBanner?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    // These key names match the options table, so an object written here reads back through
    // fromJson.
    writer.name("id")
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("cta")
    writer.value(value.cta)
    writer.name("original_amount")
    writer.value(value.originalAmount)
    writer.name("discounted_amount")
    writer.value(value.discountedAmount)
    writer.name("quiz_result")
    quizResultAdapter.toJson(writer, value.quizResult)
    writer.name("popup_title")
    writer.value(value.popupTitle)
    writer.endObject()
  }
}
