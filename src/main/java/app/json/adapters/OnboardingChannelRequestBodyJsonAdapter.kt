package app.json.adapters

import com.elsator.android.data.model.OnboardingChannelRequestBody
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import util.AdapterLookup

/**
 * Handles a single "items" key holding a list of integers, read and written through the list
 * adapter taken from moshi.
 */
public class OnboardingChannelRequestBodyJsonAdapter(
  moshi: y4.A_2
) : Z5.b<OnboardingChannelRequestBody>("KotshiJsonAdapter(OnboardingChannelRequestBody)") {
  val itemsAdapter: y4.o_2<List<Int>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Int::class.javaObjectType), "items", "adapter(...)")

  @Volatile
  var constructorCache: Constructor<OnboardingChannelRequestBody>? = null

  val options: y4.r_2.a_2 = y4.r_2.a_2.a("items")

  public override fun c(reader: y4.r_2): OnboardingChannelRequestBody? {
    if (reader.D() == y4.r_2.b.NULL) {
      reader.w<Unit>()
      return null
    }
    reader.i()
    var mask0 = -1
    var items: List<Int>? = null
    while (reader.r()) {
      when (reader.I(options)) {
        0 -> {
          // The bit clears whenever the key is present, even for a JSON null, so the list
          // adapter's result replaces the default.
          items = itemsAdapter.c(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.M()
          reader.N()
        }
      }
    }
    reader.q()
    // -2 is -1 with bit 0 cleared, meaning "items" appeared. Without it, the default-argument
    // constructor supplies the default for items.
    if (mask0 == -2) {
      return OnboardingChannelRequestBody(
            items = items
       )
    } else {
      var localConstructor = constructorCache
      if (localConstructor == null) {
        localConstructor = OnboardingChannelRequestBody::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      return localConstructor.newInstance(items, mask0, null)
    }
  }

  public override fun h(writer: y4.v_2, value_: OnboardingChannelRequestBody?) {
    if (value_ == null) {
      writer.r()
      return 
    }
    writer.i()
    writer.q("items")
    itemsAdapter.h(writer, value_.items)
    writer.j()
  }
}
