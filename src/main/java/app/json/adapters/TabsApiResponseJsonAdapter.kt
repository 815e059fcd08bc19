/*
 * Converts between a TabsApiResponse and a JSON object holding one array under "tabs", handing the
 * elements to a list adapter obtained from Moshi. With a single property, only one mask bit
 * matters: it is cleared when "tabs" was present and stays set when it was absent. An absent key
 * routes construction through a cached reflective defaults constructor so the class default for
 * tabs applies.
 */
package app.json.adapters

import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.TabsApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class TabsApiResponseJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<TabsApiResponse>("KotshiJsonAdapter(TabsApiResponse)") {

  private val options: JsonReader.Options = JsonReader.Options.of("tabs")
  private val tabsAdapter: JsonAdapter<List<ElsatorTab>> =
      AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, ElsatorTab::class.java), "tabs", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<TabsApiResponse>? = null

  override fun fromJson(reader: JsonReader): TabsApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var mask = -1
    // Stays null when the key is missing, but in that case the defaults constructor ignores this
    // argument.
    var tabs: List<ElsatorTab>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tabs = tabsAdapter.fromJson(reader) as List<ElsatorTab>?
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // A cleared bit means the property was read; otherwise the defaults constructor fills it
    return if (mask == 0xfffffffe.toInt()) {
      TabsApiResponse(tabs)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        localConstructor = TabsApiResponse::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        cachedConstructor = localConstructor
      }
      localConstructor!!.newInstance(tabs, mask, null)
    }
  }

  /**
   * Always writes the "tabs" key, even when the list is null, leaving null handling to the writer
   * and the list adapter.
   */
  override fun toJson(writer: JsonWriter, maybeTabsapiresponse: TabsApiResponse?) {
    val tabsapiresponse = maybeTabsapiresponse
    if (tabsapiresponse == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("tabs")
    tabsAdapter.toJson(writer, tabsapiresponse.tabs)
    writer.endObject()
  }
}
