/*
 * Reads and writes QuizOption JSON for Moshi without nested adapters, since every property is an
 * int, string or boolean. fromJson tracks the keys it has seen in a five-bit mask. It builds with
 * the primary constructor when all five were set and otherwise goes through a cached reflective
 * defaults constructor. setCorrect is the only key whose JSON null leaves its bit set, because it
 * is a non-null Boolean in the constructor.
 */
package app.json.adapters

import com.elsator.android.data.model.QuizOption
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class QuizOptionJsonAdapter : NamedJsonAdapter<QuizOption>("KotshiJsonAdapter(QuizOption)") {

  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "slug", "title", "is_correct", "setCorrect")

  @Volatile
  private var cachedConstructor: Constructor<QuizOption>? = null

  override fun fromJson(reader: JsonReader): QuizOption? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var mask = -1
    var id: Int? = null
    var slug: String? = null
    var title: String? = null
    var isCorrect: Boolean? = null
    // Starts as false only so the call has a primitive to pass; when bit 4 stays set, the
    // constructor replaces it with the class default.
    var setCorrect = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws on a number with a fraction or outside the int range, which aborts
            // the whole parse.
            id = reader.nextInt()
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            slug = reader.nextString()
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isCorrect = reader.nextBoolean()
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // A null primitive is skipped and leaves the default in place
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            setCorrect = reader.nextBoolean()
            mask = mask and 0xffffffef.toInt()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest
    return if (mask == 0xffffffe0.toInt()) {
      QuizOption(id, slug, title, isCorrect, setCorrect)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        // id and isCorrect are nullable, so their parameters are boxed Integer and Boolean, while
        // setCorrect is a primitive boolean; the types must match exactly or
        // getDeclaredConstructor throws NoSuchMethodException.
        localConstructor = QuizOption::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        cachedConstructor = localConstructor
      }
      // Example: {"id": 3, "setCorrect": null} clears only bit 0, giving 0xfffffffe, so id is 3
      // while slug, title, isCorrect and setCorrect all take their defaults.
      localConstructor!!.newInstance(id, slug, title, isCorrect, setCorrect, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, maybeQuizoption: QuizOption?) {
    val quizoption = maybeQuizoption
    if (quizoption == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(quizoption.id)
    writer.name("slug")
    writer.value(quizoption.slug)
    writer.name("title")
    writer.value(quizoption.title)
    writer.name("is_correct")
    writer.value(quizoption.isCorrect)
    writer.name("setCorrect")
    writer.value(quizoption.setCorrect)
    writer.endObject()
  }
}
