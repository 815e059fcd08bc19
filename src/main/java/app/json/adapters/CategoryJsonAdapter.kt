package app.json.adapters

import com.elsator.android.data.model.Category
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

class CategoryJsonAdapter : Z5.b<Category>("KotshiJsonAdapter(Category)")
{
  /**
   * Index n here is branch n in c and mask bit n; the 19 names must stay in step with Category's
   * constructor order.
   */
  private val options = r_2.a_2.a("id","title","slug","selected","image","home_icon","short_link","type","share_message","item_type","home_icon_color","icon","color","start_color","end_color","website_image","featured_image","disclaimer","is_user_favorite")

  @Volatile

  private var cachedConstructor: Constructor<Category>? = null

  override fun c(reader: r_2): Category? {
    if (reader.D() == r_2.b.NULL) return reader.w()
    // Each cleared bit marks a property whose value was taken from JSON; the others take their constructor defaults.
    var mask = -1
    var id: Int? = null
    var title: String? = null
    var slug: String? = null
    var selected: Boolean? = null
    var image: String? = null
    var homeIcon: String? = null
    var shortLink: String? = null
    var type: String? = null
    var shareMessage: String? = null
    var itemType: String? = null
    var homeIconColor: String? = null
    var icon: String? = null
    var color: String? = null
    var startColor: String? = null
    var endColor: String? = null
    var websiteImage: String? = null
    var featuredImage: String? = null
    var disclaimer: String? = null
    var isUserFavorite: Boolean? = null
    reader.i()
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else id = reader.u()
          // As for every key except disclaimer, the bit clears even on a JSON null, so null
          // overrides the constructor default.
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
          if (reader.D() == r_2.b.NULL) reader.N() else homeIcon = reader.x()
          mask = mask and 0x20.inv()
        }
        6 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else shortLink = reader.x()
          mask = mask and 0x40.inv()
        }
        7 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else type = reader.x()
          mask = mask and 0x80.inv()
        }
        8 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else shareMessage = reader.x()
          mask = mask and 0x100.inv()
        }
        9 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else itemType = reader.x()
          mask = mask and 0x200.inv()
        }
        10 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else homeIconColor = reader.x()
          mask = mask and 0x400.inv()
        }
        11 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else icon = reader.x()
          mask = mask and 0x800.inv()
        }
        12 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else color = reader.x()
          mask = mask and 0x1000.inv()
        }
        13 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else startColor = reader.x()
          mask = mask and 0x2000.inv()
        }
        14 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else endColor = reader.x()
          mask = mask and 0x4000.inv()
        }
        15 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else websiteImage = reader.x()
          mask = mask and 0x8000.inv()
        }
        16 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else featuredImage = reader.x()
          mask = mask and 0x10000.inv()
        }
        17 -> {
          // A null disclaimer keeps the constructor default.
          if (reader.D() == r_2.b.NULL) {
            reader.N()
          } else {
            disclaimer = reader.x()
            // Clearing the bit only for a real value is what lets the fast path below use
            // disclaimer!! without risk.
            mask = mask and 0x20000.inv()
          }
        }
        18 -> {
          if (reader.D() == r_2.b.NULL) reader.N() else isUserFavorite = reader.s()
          mask = mask and 0x40000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.M()
          reader.N()
        }
      }
    }
    reader.q()
    // -524288 is -(2^19), i.e. -1 with bits 0 to 18 cleared: every key was present and disclaimer
    // was non-null, so the plain constructor applies.
    if (mask == -524288) {
      return Category(id, title, slug, selected, image, homeIcon, shortLink, type,
          shareMessage, itemType, homeIconColor, icon, color, startColor, endColor,
          websiteImage, featuredImage, disclaimer!!, isUserFavorite)
    }
    // The volatile field is read once into a local; threads racing past the null check each do the
    // lookup and store the same constructor, which is harmless.
    var cachedConstructor = cachedConstructor
    if (cachedConstructor == null) {
      // The types must list Category's constructor parameters in order, then the Int mask and
      // DefaultConstructorMarker; any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException on the first partial object.
      cachedConstructor = Category::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.cachedConstructor = it }
    }
    // Set mask bits tell the synthetic constructor which arguments to ignore in favour of
    // defaults; the trailing null fills the marker parameter.
    return cachedConstructor!!.newInstance(id, title, slug, selected, image, homeIcon,
          shortLink, type, shareMessage, itemType, homeIconColor, icon, color, startColor,
          endColor, websiteImage, featuredImage, disclaimer, isUserFavorite, mask, null)
  }


  override fun h(writer: v_2, value: Category?) {
    if (value == null) {
      writer.r()
      return
    }
    writer.i()
    // Keys written here use the same names as options, so c can read them back.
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
    writer.q("home_icon")
    writer.x(value.homeIcon)
    writer.q("short_link")
    writer.x(value.shortLink)
    writer.q("type")
    writer.x(value.type)
    writer.q("share_message")
    writer.x(value.shareMessage)
    writer.q("item_type")
    writer.x(value.itemType)
    writer.q("home_icon_color")
    writer.x(value.color)
    writer.q("icon")
    writer.x(value.icon)
    writer.q("color")
    writer.x(value.color1)
    writer.q("start_color")
    writer.x(value.startColor)
    writer.q("end_color")
    writer.x(value.endColor)
    writer.q("website_image")
    writer.x(value.websiteImage)
    writer.q("featured_image")
    writer.x(value.featuredImage)
    writer.q("disclaimer")
    writer.x(value.disclaimer)
    writer.q("is_user_favorite")
    writer.v(value.isUserFavorite)
    writer.j()
  }
}
