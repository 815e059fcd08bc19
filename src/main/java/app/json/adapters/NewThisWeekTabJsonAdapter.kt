package app.json.adapters

import com.elsator.android.data.model.NewThisWeekTab
import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import util.AdapterLookup as MoshiAdapters
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.A_2
import y4.r_2
import y4.v_2

class
    NewThisWeekTabJsonAdapter(moshi: A_2) : Z5.b<NewThisWeekTab>("KotshiJsonAdapter(NewThisWeekTab)")
    {
      private val seriesListAdapter = MoshiAdapters.adapter<List<Series>?>(moshi,
        Types.newParameterizedType(List::class.java, Series::class.java), "seriesList", "adapter(...)")

      private val options = r_2.a_2.a("type","slug","title","series_list")

      @Volatile

      private var cachedConstructor: Constructor<NewThisWeekTab>? = null

      @Suppress("UNCHECKED_CAST")
      override fun c(reader: r_2): NewThisWeekTab? {
        if (reader.D() == r_2.b.NULL) return reader.w()
        // The series list is the only property with a default; its bit is cleared once a list was read.
        var mask = -1
        var type: String? = null
        var slug: String? = null
        var title: String? = null
        var seriesList: List<Series>? = null
        reader.i()
        while (reader.r()) {
          when (reader.I(options)) {
            0 -> if (reader.D() == r_2.b.NULL) reader.N() else
                type = reader.x()
            1 -> if (reader.D() == r_2.b.NULL) reader.N() else
                slug = reader.x()
            2 -> if (reader.D() == r_2.b.NULL) reader.N() else
                title = reader.x()
            3 -> {
              // Unlike the string fields, a null is not skipped here; it goes to
              // seriesListAdapter, and the bit stays set only when that returns null, keeping the
              // default.
              seriesList = seriesListAdapter.c(reader) as List<Series>?
              if (seriesList != null) mask = mask and 0x8.inv()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.M()
              reader.N()
            }
          }
        }
        reader.q()
        // type, slug and title have no default, so absence or a JSON null is an error; all three
        // are checked before throwing so the message names each missing one.
        var errorBuilder: StringBuilder? = null
        if (type == null) errorBuilder = errorBuilder.appendNullableError("type")
        if (slug == null) errorBuilder = errorBuilder.appendNullableError("slug")
        if (title == null) errorBuilder = errorBuilder.appendNullableError("title")
        if (errorBuilder != null) {
          throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // Only bit 3 ever changes, so mask is -1 or -9 (~0x8); -9 means a list was read and
        // seriesList!! cannot throw.
        if (mask == -9) {
          return NewThisWeekTab(type!!, slug!!, title!!, seriesList!!)
        }
        var cachedConstructor = cachedConstructor
        if (cachedConstructor == null) {
          cachedConstructor = NewThisWeekTab::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
              .also { this.cachedConstructor = it }
        }
        // Reached only with mask -1: the synthetic constructor fills in the default series list.
        return cachedConstructor!!.newInstance(type, slug, title, seriesList, mask, null)
      }


      override fun h(writer: v_2, value: NewThisWeekTab?) {
        if (value == null) {
          writer.r()
          return
        }
        writer.i()
        writer.q("type")
        writer.x(value.type)
        writer.q("slug")
        writer.x(value.slug)
        writer.q("title")
        writer.x(value.title)
        writer.q("series_list")
        seriesListAdapter.h(writer, value.seriesList)
        writer.j()
      }
    }
