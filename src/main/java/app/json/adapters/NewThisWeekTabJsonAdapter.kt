/*
 * Converts NewThisWeekTab objects to and from JSON with Moshi. The type, slug and title strings
 * are required, and the series list is delegated to a nested List<Series> adapter. fromJson reads
 * the object and then rejects it if any required string is missing or null. It then builds the
 * result either with the plain constructor or, when no usable list was read, with the
 * default-argument constructor through reflection.
 */
package app.json.adapters

import com.elsator.android.data.model.NewThisWeekTab
import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class
    NewThisWeekTabJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NewThisWeekTab>("KotshiJsonAdapter(NewThisWeekTab)")
    {
      // This adapter is resolved once, when the adapter is constructed from the given Moshi
      // instance, and is shared by fromJson and toJson.
      private val seriesListAdapter = AdapterLookup.adapter<List<Series>?>(moshi,
        Types.newParameterizedType(List::class.java, Series::class.java), "seriesList", "adapter(...)")

      private val options = JsonReader.Options.of("type","slug","title","series_list")

      // Holds the default-argument constructor, cached after the first read that had no usable
      // series_list.
      @Volatile

      private var cachedConstructor: Constructor<NewThisWeekTab>? = null

      @Suppress("UNCHECKED_CAST")
      override fun fromJson(reader: JsonReader): NewThisWeekTab? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // The series list is the only property with a default; its bit is cleared once a list was read.
        var mask = -1
        var type: String? = null
        var slug: String? = null
        var title: String? = null
        var seriesList: List<Series>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // A null or absent string leaves its local as null, and the checks after endObject
            // turn that into an error.
            0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else
                type = reader.nextString()
            1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else
                slug = reader.nextString()
            2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else
                title = reader.nextString()
            3 -> {
              // The nested adapter decides how a JSON null is read. If it returns null, bit 3
              // stays set and the constructor default is used for the list.
              seriesList = seriesListAdapter.fromJson(reader) as List<Series>?
              if (seriesList != null) mask = mask and 0x8.inv()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // The names of all missing required fields are gathered first, so a single
        // JsonDataException reports every one of them along with the reader's path.
        var errorBuilder: StringBuilder? = null
        if (type == null) errorBuilder = errorBuilder.appendNullableError("type")
        if (slug == null) errorBuilder = errorBuilder.appendNullableError("slug")
        if (title == null) errorBuilder = errorBuilder.appendNullableError("title")
        if (errorBuilder != null) {
          throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // The value -9 is ~0x8: only the series-list bit is cleared, which means a non-null list
        // was read.
        if (mask == -9) {
          return NewThisWeekTab(type!!, slug!!, title!!, seriesList!!)
        }
        var cachedConstructor = cachedConstructor
        if (cachedConstructor == null) {
          cachedConstructor = NewThisWeekTab::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
              .also { this.cachedConstructor = it }
        }
        // Here the mask is still -1, which sets bit 3, so the synthetic constructor supplies the
        // default list. Bits 0 to 2 are ignored because those parameters have no defaults.
        return cachedConstructor!!.newInstance(type, slug, title, seriesList, mask, null)
      }


      override fun toJson(writer: JsonWriter, value: NewThisWeekTab?) {
        if (value == null) {
          writer.nullValue()
          return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.name("slug")
        writer.value(value.slug)
        writer.name("title")
        writer.value(value.title)
        writer.name("series_list")
        // The list is written by the nested adapter, so its null handling and element format come
        // from that adapter.
        seriesListAdapter.toJson(writer, value.seriesList)
        writer.endObject()
      }
    }
