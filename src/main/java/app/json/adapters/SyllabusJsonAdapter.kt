package app.json.adapters

import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.Syllabus
import com.elsator.android.data.model.SyllabusItem
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import util.AdapterLookup

class SyllabusJsonAdapter(moshi: y4.A_2) : Z5.b<Syllabus>("KotshiJsonAdapter(Syllabus)") {

  /**
   * The index of each name here is the `when` branch number below and the mask bit it clears, so
   * reordering names means renumbering both.
   */
  private val options: y4.r_2.a_2 =
      y4.r_2.a_2.a("title", "icon", "sequence_prefix", "syllabus_items", "cta")
  private val syllabusItemsAdapter: y4.o_2<List<SyllabusItem>> =
      AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, SyllabusItem::class.java), "syllabusItems",
      "adapter(...)")
  private val ctaAdapter: y4.o_2<PremiumCta> = AdapterLookup.forClass(moshi, PremiumCta::class.java,
      "cta", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<Syllabus>? = null

  override fun c(reader: y4.r_2): Syllabus? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w()
      return null
    }
    reader.i()
    // Starts with all bits set; option n clears bit n, so a set bit marks a property absent from
    // the JSON.
    var mask = -1
    var title: String? = null
    var icon: String? = null
    var sequencePrefix: String? = null
    var syllabusItems: List<SyllabusItem>? = null
    var cta: PremiumCta? = null
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            title = reader.x()
          }
          // The bit is cleared even for an explicit JSON null, so the property becomes null rather
          // than taking its constructor default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            icon = reader.x()
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            sequencePrefix = reader.x()
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          syllabusItems = syllabusItemsAdapter.c(reader) as List<SyllabusItem>?
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          cta = ctaAdapter.c(reader) as PremiumCta?
          mask = mask and 0xffffffef.toInt()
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
      Syllabus(title, icon, sequencePrefix, syllabusItems, cta)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        // Types must follow the primary constructor's order, then the Int mask and marker that
        // Kotlin appends for the defaults overload; any mismatch throws NoSuchMethodException on
        // the first partial payload.
        localConstructor = Syllabus::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java, String::class.java, List::class.java, PremiumCta::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        // Two threads may both look this up; either result is the same constructor.
        cachedConstructor = localConstructor
      }
      // Example: only "title" present gives mask 0xfffffffe, so icon, sequencePrefix,
      // syllabusItems and cta take their defaults; the trailing null fills the marker slot.
      localConstructor!!.newInstance(title, icon, sequencePrefix, syllabusItems, cta, mask, null)
    }
  }

  override fun h(writer: y4.v_2, maybeSyllabus: Syllabus?) {
    val syllabus = maybeSyllabus
    if (syllabus == null) {
      writer.r()
      return
    }
    writer.i()
    // Key names must stay identical to the options list so written output reads back through c.
    writer.q("title")
    writer.x(syllabus.title)
    writer.q("icon")
    writer.x(syllabus.icon)
    writer.q("sequence_prefix")
    writer.x(syllabus.sequencePrefix)
    writer.q("syllabus_items")
    syllabusItemsAdapter.h(writer, syllabus.syllabusItems)
    writer.q("cta")
    ctaAdapter.h(writer, syllabus.cta)
    writer.j()
  }
}
