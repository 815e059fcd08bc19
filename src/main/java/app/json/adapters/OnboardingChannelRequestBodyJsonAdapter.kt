/*
 * Converts OnboardingChannelRequestBody, whose only field is an items list of Ints, to and from
 * JSON for Moshi. A List<Int> adapter built in the constructor reads and writes the list itself.
 * fromJson uses the direct constructor when the items key appeared. Otherwise it uses a cached
 * reflective constructor that fills items from its default.
 */
package app.json.adapters

import com.elsator.android.data.model.OnboardingChannelRequestBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

public class OnboardingChannelRequestBodyJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OnboardingChannelRequestBody>("KotshiJsonAdapter(OnboardingChannelRequestBody)") {
  val itemsAdapter: JsonAdapter<List<Int>> =
      AdapterLookup.ofType(moshi, Types.newParameterizedType(List::class.java, Int::class.javaObjectType), "items", "adapter(...)")

  @Volatile
  var constructorCache: Constructor<OnboardingChannelRequestBody>? = null

  val options: JsonReader.Options = JsonReader.Options.of("items")

  public override fun fromJson(reader: JsonReader): OnboardingChannelRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var mask0 = -1
    var items: List<Int>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The list is taken as returned, null included, and bit 0x1 is cleared either way.
          items = itemsAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0x1 cleared, so this only holds when items was read. An object without
    // items leaves mask0 at -1.
    if (mask0 == -2) {
      return OnboardingChannelRequestBody(
            items = items
       )
    } else {
      var localConstructor = constructorCache
      if (localConstructor == null) {
        // This constructor takes the list, then an Int bitmask and a DefaultConstructorMarker, as
        // Kotlin declares it for default arguments.
        localConstructor = OnboardingChannelRequestBody::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructorCache = localConstructor
      }
      // A mask0 of -1 tells the constructor to ignore the null passed and use the default for
      // items.
      return localConstructor.newInstance(items, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OnboardingChannelRequestBody?) {
    if (value_ == null) {
      writer.nullValue()
      return 
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
