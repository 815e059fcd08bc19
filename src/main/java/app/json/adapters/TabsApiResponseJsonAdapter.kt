package app.json.adapters

import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.TabsApiResponse
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import util.AdapterLookup

class TabsApiResponseJsonAdapter(
    moshi: y4.A_2
) : Z5.b<TabsApiResponse>("KotshiJsonAdapter(TabsApiResponse)") {

  private val options: y4.r_2.a_2 = y4.r_2.a_2.a("tabs")
  private val tabsAdapter: y4.o_2<List<ElsatorTab>> =
      AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, ElsatorTab::class.java), "tabs", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<TabsApiResponse>? = null

  override fun c(reader: y4.r_2): TabsApiResponse? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w()
      return null
    }
    reader.i()
    // Only bit 0 is used; leaving it set means "tabs" was absent and the default applies.
    var mask = -1
    var tabs: List<ElsatorTab>? = null
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          // An explicit null also clears the bit, so tabs becomes null rather than its default.
          tabs = tabsAdapter.c(reader) as List<ElsatorTab>?
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }

    }
    reader.q()
    // A cleared bit means the property was read; otherwise the defaults constructor fills it
    return if (mask == 0xfffffffe.toInt()) {
      TabsApiResponse(tabs)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        // Signature is the single List parameter followed by the mask Int and the marker Kotlin
        // adds for default arguments.
        localConstructor = TabsApiResponse::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        cachedConstructor = localConstructor
      }
      // With no "tabs" key the mask stays -1, so every argument, including the null tabs passed
      // here, is replaced by its default.
      localConstructor!!.newInstance(tabs, mask, null)
    }
  }

  override fun h(writer: y4.v_2, maybeTabsapiresponse: TabsApiResponse?) {
    val tabsapiresponse = maybeTabsapiresponse
    if (tabsapiresponse == null) {
      writer.r()
      return
    }
    writer.i()
    writer.q("tabs")
    tabsAdapter.h(writer, tabsapiresponse.tabs)
    writer.j()
  }
}
