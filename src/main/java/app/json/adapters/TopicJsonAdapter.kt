package app.json.adapters

import com.elsator.android.data.model.Topic
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

class TopicJsonAdapter : Z5.b<Topic>("KotshiJsonAdapter(Topic)")
{
  /**
   * Bit n of the mask in c belongs to the name at index n here; keep this order, the branches and
   * Topic's constructor order in step.
   */
  private val options = r_2.a_2.a("id", "title", "slug", "selected", "image", "contains_intro_series")

  @Volatile

  private var cachedConstructor: Constructor<Topic>? = null

  override fun c(reader: r_2): Topic? {
    if (reader.D() == r_2.b.NULL) return reader.w()
    // Each cleared bit marks a property whose key was present; the others take their constructor defaults.
    var mask = -1
    var id: Int? = null
    var title: String? = null
    var slug: String? = null
    var selected: Boolean? = null
    var image: String? = null
    var containsIntroSeries: Boolean? = null
    reader.i()
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else id = reader.u()
          // The bit clears even when the value is null, so an explicit null replaces the
          // constructor default with null.
          mask = mask and 0x1.inv()
        }
        1 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else title = reader.x()
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else slug = reader.x()
          mask = mask and 0x4.inv()
        }
        3 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else selected = reader.s()
          mask = mask and 0x8.inv()
        }
        4 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else image = reader.x()
          mask = mask and 0x10.inv()
        }
        5 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else containsIntroSeries = reader.s()
          mask = mask and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.M()
          reader.N()
        }
      }
    }
    reader.q()
    // -64 is -1 with bits 0 to 5 cleared: all six keys were present, so no default is needed and
    // the plain constructor is used.
    if (mask == -64) {
      return Topic(id, title, slug, selected, image, containsIntroSeries)
    }
    var cachedConstructor = cachedConstructor
    if (cachedConstructor == null) {
      cachedConstructor = Topic::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.cachedConstructor = it }
    }
    // Set mask bits tell the synthetic constructor which arguments to replace with defaults; null
    // fills the marker slot.
    return cachedConstructor!!.newInstance(id, title, slug, selected, image, containsIntroSeries, mask, null)
  }


  override fun h(writer: v_2, value: Topic?) {
    if (value == null) {
      writer.r()
      return
    }
    writer.i()
    writer.q("id")
    writer.w(value.id)
    writer.q("title")
    writer.x(value.title)
    writer.q("slug")
    writer.x(value.slug)
    writer.q("selected")
    writer.v(value.selected)
    writer.q("image")
    writer.x(value.image)
    writer.q("contains_intro_series")
    writer.v(value.containsIntroSeries)
    writer.j()
  }
}
