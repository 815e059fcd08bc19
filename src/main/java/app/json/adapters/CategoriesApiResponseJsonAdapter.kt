package app.json.adapters

import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import util.AdapterLookup

class CategoriesApiResponseJsonAdapter(
    moshi: y4.A_2
) : Z5.b<CategoriesApiResponse>("KotshiJsonAdapter(CategoriesApiResponse)") {

  /**
   * Position here fixes the branch number and mask bit; categories is bit 0 and description is bit
   * 3.
   */
  private val options: y4.r_2.a_2 =
      y4.r_2.a_2.a("categories", "items", "title", "description")
  private val categoriesAdapter: y4.o_2<List<Category>> =
      AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, Category::class.java), "categories",
      "adapter(...)")
  private val itemsAdapter: y4.o_2<List<Category>> = AdapterLookup.forType(moshi,
      Types.newParameterizedType(List::class.java, Category::class.java), "items", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<CategoriesApiResponse>? = null

  override fun c(reader: y4.r_2): CategoriesApiResponse? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w()
      return null
    }
    reader.i()
    // Every bit starts set; a still-set bit means that key never appeared, so its constructor
    // default applies.
    var mask = -1
    var categories: List<Category>? = null
    var items: List<Category>? = null
    var title: String? = null
    var description: String? = null
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          categories = categoriesAdapter.c(reader) as List<Category>?
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          items = itemsAdapter.c(reader) as List<Category>?
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            title = reader.x()
          }
          // Cleared even when the value is null, so an explicit null replaces the default instead
          // of keeping it.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          if (reader.D() == y4.r_2.b.NULL) {
            reader.N()
          } else {
            description = reader.x()
          }
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }

    }
    reader.q()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest
    return if (mask == 0xfffffff0.toInt()) {
      CategoriesApiResponse(categories, items, title, description)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        // Parameter list mirrors the constructor order plus the trailing mask Int and marker added
        // for default arguments.
        localConstructor = CategoriesApiResponse::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        cachedConstructor = localConstructor
      }
      // Example: a payload with only "categories" and "items" ends with mask 0xfffffffc, so title
      // and description take their defaults.
      localConstructor!!.newInstance(categories, items, title, description, mask, null)
    }
  }

  override fun h(writer: y4.v_2, maybeCategoriesapiresponse: CategoriesApiResponse?) {
    val categoriesapiresponse = maybeCategoriesapiresponse
    if (categoriesapiresponse == null) {
      writer.r()
      return
    }
    writer.i()
    writer.q("categories")
    categoriesAdapter.h(writer, categoriesapiresponse.categories)
    writer.q("items")
    itemsAdapter.h(writer, categoriesapiresponse.items)
    writer.q("title")
    writer.x(categoriesapiresponse.title)
    writer.q("description")
    writer.x(categoriesapiresponse.description)
    writer.j()
  }
}
