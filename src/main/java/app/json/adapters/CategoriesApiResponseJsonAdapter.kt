/*
 * Converts between JSON objects and CategoriesApiResponse with Moshi. fromJson matches each key
 * against a fixed options table. It reads the two list values through adapters obtained at
 * construction and reads the strings directly, recording in an int mask which keys appeared. When
 * all four appeared it calls the primary constructor; otherwise it looks up Kotlin's defaults
 * constructor by reflection once, caches it, and passes the mask so absent properties get their
 * declared defaults. toJson writes the same four keys in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class CategoriesApiResponseJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<CategoriesApiResponse>("KotshiJsonAdapter(CategoriesApiResponse)") {

  /**
   * Indices here are the selectName results handled in fromJson, so reordering the names means
   * renumbering the when branches and their mask bits too.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("categories", "items", "title", "description")
  private val categoriesAdapter: JsonAdapter<List<Category>> =
      AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, Category::class.java), "categories",
      "adapter(...)")
  private val itemsAdapter: JsonAdapter<List<Category>> = AdapterLookup.forType(moshi,
      Types.newParameterizedType(List::class.java, Category::class.java), "items", "adapter(...)")

  /**
   * Looked up lazily on the first partially filled object and reused afterwards; racing first
   * calls only repeat the same reflection.
   */
  @Volatile
  private var cachedConstructor: Constructor<CategoriesApiResponse>? = null

  override fun fromJson(reader: JsonReader): CategoriesApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // Starts with every bit set. Each recognized key clears its own bit, from bit 0 for categories
    // to bit 3 for description, even when its value is JSON null.
    var mask = -1
    var categories: List<Category>? = null
    var items: List<Category>? = null
    var title: String? = null
    var description: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categories = categoriesAdapter.fromJson(reader) as List<Category>?
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          items = itemsAdapter.fromJson(reader) as List<Category>?
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null is consumed without assignment but still clears the bit, so title
          // ends up null instead of taking its default.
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
            description = reader.nextString()
          }
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unrecognized keys are dropped together with their values, nested structures included.
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest
    return if (mask == 0xfffffff0.toInt()) {
      CategoriesApiResponse(categories, items, title, description)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        localConstructor = CategoriesApiResponse::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        cachedConstructor = localConstructor
      }
      // Example: input with only categories and title gives mask 0xfffffffa, leaving bits 1 and 3
      // set, so items and description take their defaults while the trailing null fills the marker
      // parameter.
      localConstructor!!.newInstance(categories, items, title, description, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, maybeCategoriesapiresponse: CategoriesApiResponse?) {
    val categoriesapiresponse = maybeCategoriesapiresponse
    if (categoriesapiresponse == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("categories")
    categoriesAdapter.toJson(writer, categoriesapiresponse.categories)
    writer.name("items")
    itemsAdapter.toJson(writer, categoriesapiresponse.items)
    writer.name("title")
    writer.value(categoriesapiresponse.title)
    writer.name("description")
    writer.value(categoriesapiresponse.description)
    writer.endObject()
  }
}
