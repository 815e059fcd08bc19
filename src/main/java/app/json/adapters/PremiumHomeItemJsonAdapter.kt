/*
 * Moshi adapter that turns a JSON object into a PremiumHomeItem and back. fromJson matches keys
 * against fieldOptions and hands series_list and category to delegate adapters. It reads the
 * scalars itself and records in an Int mask whether id and has_more were read non-null. If both
 * were, it calls the constructor directly; otherwise it looks up, caches and calls the synthetic
 * defaults constructor by reflection, passing the mask. toJson writes the same six keys in a fixed
 * order.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumHomeItem
import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PremiumHomeItemJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<PremiumHomeItem>("KotshiJsonAdapter(PremiumHomeItem)") {

  /**
   * Positions here are the indices selectName returns, so the when branches below depend on this
   * order.
   */
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of(
    "series_list",
    "category",
    "title",
    "type",
    "id",
    "has_more"
  )

  /**
   * Delegate for the series_list array, built once from a parameterized List<Series> type.
   */
  private val seriesListAdapter: JsonAdapter<List<Series>> =
    moshi.adapter(Types.newParameterizedType(List::class.java,  

      Series::class.java), setOf(), "seriesList")

  private val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java, 
      setOf(), "category")

  /**
   * Resolved on first need and shared across threads; if two threads race, each may look it up,
   * which only repeats the work.
   */
  @Volatile
  private var cachedConstructor: Constructor<PremiumHomeItem>? = null

  override fun fromJson(reader: JsonReader): PremiumHomeItem? {
    return when (reader.peek()) {
      JsonReader.Token.NULL -> reader.nextNull() 

      else -> {reader.beginObject()
        // A set bit marks a defaulted parameter whose value was not read

        var mask: Int = 0xFFFFFFFF.toInt()
        var seriesListValue: List<Series>? = null
        var categoryValue: Category? = null
        var titleValue: String? = null
        var typeValue: String? = null
        var itemIdValue: Int = 0
        var hasMoreValue: Boolean = false
        while (reader.hasNext()) {
          // Each branch returns the new mask; selectName gives -1 for keys outside fieldOptions,
          // which lands in else.
          mask = when (reader.selectName(fieldOptions)) {

              0 -> {seriesListValue = seriesListAdapter.fromJson(reader)

                mask
              }
            1 -> {categoryValue = categoryAdapter.fromJson(reader)

                mask
              }
            // A null title is consumed and ignored, leaving titleValue null; none of the first
            // four keys change the mask.
            2 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else titleValue = reader.nextString()

                mask
              }
            3 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else typeValue = reader.nextString()

                mask
              }
            // Only a non-null id clears bit 4; a null leaves itemIdValue at 0 and the bit set.
            4 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
              mask
            } else {
              itemIdValue = reader.nextInt()

                mask and 0xFFFFFFEF.toInt()
              }
              }
            5 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
              mask
            } else {
              hasMoreValue = reader.nextBoolean()

                mask and 0xFFFFFFDF.toInt()
              }
              }
            else -> {reader.skipName()

                // Unknown keys are skipped along with their values so the reader stays positioned
                // on the next name.
                reader.skipValue()
                mask
              }
          }
        }
        reader.endObject()
        // Worked example: reading both id and has_more gives 0xFFFFFFFF & ~0x10 & ~0x20 =
        // 0xFFFFFFCF, the direct path; a missing has_more leaves 0xFFFFFFEF and goes to
        // reflection.
        when (mask) {
          0xFFFFFFCF.toInt() -> {PremiumHomeItem(
            seriesList = seriesListValue,
            category = categoryValue,
            title = titleValue,
            type = typeValue,
            id = itemIdValue,
            hasMore = hasMoreValue
          )
          }
          else -> {
                // Some values were missing: let the synthetic defaults constructor fill them in
                var localConstructor: Constructor<PremiumHomeItem>? = cachedConstructor
                if (localConstructor == null) {
                  // Types must match the synthetic constructor exactly: primitive int and boolean
                  // for id and hasMore, then the int mask and the marker, whose slot gets null
                  // below.
                  localConstructor = PremiumHomeItem::class.java.getDeclaredConstructor( 
                      List::class.java, Category::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Integer.TYPE, DefaultConstructorMarker::class.java)
                   
                  cachedConstructor = localConstructor
                }

                localConstructor.newInstance( 
                  seriesListValue,
                  categoryValue,
                  titleValue,
                  typeValue,
                  itemIdValue,
                  hasMoreValue,
                  mask,

                  null
                )
          }
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: PremiumHomeItem?) {
    when (value) {
      null -> writer.nullValue() 

      else -> {writer.beginObject()
        writer.name("series_list")
        seriesListAdapter.toJson(writer, value.seriesList)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("title")
        // Nullable strings go through writer.value; whether a null is emitted or the name dropped
        // depends on the writer's serializeNulls setting.
        writer.value(value.title)
        writer.name("type")
        writer.value(value.type)
        writer.name("id")
        writer.value(value.id)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.endObject()
      }
    }
  }
}
