/*
 * Reads and writes Category objects as JSON with Moshi, mapping the 19 snake_case keys to the
 * model's properties. fromJson collects each value into a nullable local and clears one mask bit
 * per key it meets. When every bit is cleared it calls the constructor directly. Otherwise it
 * calls Kotlin's default-argument constructor through reflection, so any key that was left out
 * takes its declared default. toJson always writes all 19 names in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class CategoryJsonAdapter : NamedJsonAdapter<Category>("KotshiJsonAdapter(Category)")
{
  /**
   * Index n here is branch n in fromJson and mask bit n; the 19 names must stay in step with Category's
   * constructor order.
   */
  private val options = JsonReader.Options.of("id","title","slug","selected","image","home_icon","short_link","type","share_message","item_type","home_icon_color","icon","color","start_color","end_color","website_image","featured_image","disclaimer","is_user_favorite")

  /**
   * Holds the default-argument constructor, which is looked up on the first read that lacks a key
   * and is then reused by later reads. The field is volatile, so a value stored by one thread can
   * be seen by others.
   */
  @Volatile

  private var cachedConstructor: Constructor<Category>? = null

  /**
   * Returns null for a JSON null and otherwise reads a single object. Duplicate keys overwrite the
   * earlier value, and clearing a bit that is already cleared changes nothing.
   */
  override fun fromJson(reader: JsonReader): Category? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    // Each cleared bit marks a property whose value was taken from JSON; the others take their constructor defaults.
    var mask = -1
    // Every local starts as null, so a key that is absent leaves both its local and its mask bit
    // untouched.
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
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The bit is cleared even when the JSON value is null, so an explicit null reaches the
          // constructor as null in place of the default. The same holds for every branch except
          // disclaimer.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextInt()
          mask = mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else slug = reader.nextString()
          mask = mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else selected = reader.nextBoolean()
          mask = mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else image = reader.nextString()
          mask = mask and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else homeIcon = reader.nextString()
          mask = mask and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else shortLink = reader.nextString()
          mask = mask and 0x40.inv()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
          mask = mask and 0x80.inv()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else shareMessage = reader.nextString()
          mask = mask and 0x100.inv()
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else itemType = reader.nextString()
          mask = mask and 0x200.inv()
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else homeIconColor = reader.nextString()
          mask = mask and 0x400.inv()
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else icon = reader.nextString()
          mask = mask and 0x800.inv()
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else color = reader.nextString()
          mask = mask and 0x1000.inv()
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else startColor = reader.nextString()
          mask = mask and 0x2000.inv()
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else endColor = reader.nextString()
          mask = mask and 0x4000.inv()
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else websiteImage = reader.nextString()
          mask = mask and 0x8000.inv()
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else featuredImage = reader.nextString()
          mask = mask and 0x10000.inv()
        }
        17 -> {
          // A null disclaimer keeps the constructor default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disclaimer = reader.nextString()
            // This bit is cleared only for a non-null disclaimer, so the fast path below runs only
            // when disclaimer holds a string.
            mask = mask and 0x20000.inv()
          }
        }
        18 -> {
          // Bit 18 (0x40000) is the highest one used, which makes the full set of 19 bits 0x7FFFF.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isUserFavorite = reader.nextBoolean()
          mask = mask and 0x40000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value -524288 equals -1 with the low 19 bits cleared (~0x7FFFF), which means every key
    // was present and disclaimer was not null.
    if (mask == -524288) {
      return Category(id, title, slug, selected, image, homeIcon, shortLink, type,
          shareMessage, itemType, homeIconColor, icon, color, startColor, endColor,
          websiteImage, featuredImage, disclaimer!!, isUserFavorite)
    }
    // Reading the volatile field once into a local means the check and the use below see the same
    // value.
    var cachedConstructor = cachedConstructor
    if (cachedConstructor == null) {
      // The parameter list is the 19 property types, boxed where they are primitive so they can be
      // null. It is followed by the int mask and the marker, matching the synthetic constructor
      // Kotlin emits for default arguments.
      cachedConstructor = Category::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.cachedConstructor = it }
    }
    // Each bit that is still set tells the synthetic constructor to use that parameter's default.
    // For {"id":5} the mask is -1 & ~0x1 = -2, so id is 5 and the other 18 properties take their
    // defaults.
    return cachedConstructor!!.newInstance(id, title, slug, selected, image, homeIcon,
          shortLink, type, shareMessage, itemType, homeIconColor, icon, color, startColor,
          endColor, websiteImage, featuredImage, disclaimer, isUserFavorite, mask, null)
  }


  /**
   * A null value is written as JSON null. Otherwise each property goes through writer.value, so
   * whether a null property's name appears in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: Category?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("slug")
    writer.value(value.slug)
    writer.name("selected")
    writer.value(value.selected)
    writer.name("image")
    writer.value(value.image)
    writer.name("home_icon")
    writer.value(value.homeIcon)
    writer.name("short_link")
    writer.value(value.shortLink)
    writer.name("type")
    writer.value(value.type)
    writer.name("share_message")
    writer.value(value.shareMessage)
    writer.name("item_type")
    writer.value(value.itemType)
    writer.name("home_icon_color")
    writer.value(value.color)
    writer.name("icon")
    writer.value(value.icon)
    writer.name("color")
    writer.value(value.color1)
    writer.name("start_color")
    writer.value(value.startColor)
    writer.name("end_color")
    writer.value(value.endColor)
    writer.name("website_image")
    writer.value(value.websiteImage)
    writer.name("featured_image")
    writer.value(value.featuredImage)
    writer.name("disclaimer")
    writer.value(value.disclaimer)
    writer.name("is_user_favorite")
    writer.value(value.isUserFavorite)
    writer.endObject()
  }
}
