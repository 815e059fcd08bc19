package app.json.adapters

import com.elsator.android.data.model.QuizOption
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class QuizOptionJsonAdapter : Z5.b<QuizOption>("KotshiJsonAdapter(QuizOption)") {

  /**
   * "setCorrect" is camel case unlike the other keys; the writer emits the same name, so both must
   * change together.
   */
  private val options: y4.r_2.a_2 =
      y4.r_2.a_2.a("id", "slug", "title", "is_correct", "setCorrect")

  @Volatile
  private var cachedConstructor: Constructor<QuizOption>? = null

  override fun c(reader: y4.r_2): QuizOption? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w()
      return null
    }
    reader.i()
    var mask = -1
    // Nullable types hold the object form so a JSON null can be kept, unlike setCorrect.
    var id: Int? = null
    var slug: String? = null
    var title: String? = null
    var isCorrect: Boolean? = null
    // This false is only a placeholder; while bit 4 stays set the constructor ignores it and uses
    // its own default.
    var setCorrect = false
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            id = reader.u()
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            slug = reader.x()
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            title = reader.x()
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            isCorrect = reader.s()
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // A null primitive is skipped and leaves the default in place
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            setCorrect = reader.s()
            mask = mask and 0xffffffef.toInt()
          }
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }

    }
    reader.q()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest
    return if (mask == 0xffffffe0.toInt()) {
      QuizOption(id, slug, title, isCorrect, setCorrect)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        // Boxed types for the nullable id and isCorrect, primitive for setCorrect; these must
        // follow the constructor's parameter types or the lookup fails.
        localConstructor = QuizOption::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        cachedConstructor = localConstructor
      }
      // Example: all keys present but setCorrect null gives mask 0xffffffef, so only setCorrect
      // takes its default.
      localConstructor!!.newInstance(id, slug, title, isCorrect, setCorrect, mask, null)
    }
  }

  override fun h(writer: y4.v_2, maybeQuizoption: QuizOption?) {
    val quizoption = maybeQuizoption
    if (quizoption == null) {
      writer.r()
      return
    }
    writer.i()
    writer.q("id")
    writer.w(quizoption.id)
    writer.q("slug")
    writer.x(quizoption.slug)
    writer.q("title")
    writer.x(quizoption.title)
    writer.q("is_correct")
    writer.v(quizoption.isCorrect)
    writer.q("setCorrect")
    // Written as a primitive, so it is never null in output even though is_correct may be.
    writer.y(quizoption.setCorrect)
    writer.j()
  }
}
