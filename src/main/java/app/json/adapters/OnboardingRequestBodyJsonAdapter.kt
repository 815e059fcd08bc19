/*
 * Reads and writes OnboardingRequestBody as a JSON object whose only known key, "items", holds a
 * list of Category. The list itself is converted by an adapter taken from the Moshi instance at
 * construction time. fromJson tracks in a bit mask whether "items" appeared and picks either the
 * direct constructor or the cached defaults constructor. toJson writes the single key through the
 * same list adapter.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.OnboardingRequestBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class OnboardingRequestBodyJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OnboardingRequestBody>("KotshiJsonAdapter(OnboardingRequestBody)") {
    @Volatile
    @JvmField
    var defaultsConstructor: Constructor<OnboardingRequestBody>? = null

    /**
     * Adapter for List<Category>, fetched once per adapter instance through AdapterLookup and used
     * for both reading and writing, so this Moshi instance must be able to handle Category.
     */
    @JvmField
    val itemsAdapter: JsonAdapter<List<Category>> =
            AdapterLookup.typeAdapter(moshi,
            Types.newParameterizedType(List::class.java, Category::class.java), "items", "adapter(...)")

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("items")

    override fun fromJson(reader: JsonReader): OnboardingRequestBody? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var mask = -1
    var items : List<Category>? = null

    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                // Whatever the list adapter returns, including for a JSON null, is stored, and the
                // bit is cleared either way.
                items = itemsAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
            }
            
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Bits still set in the mask mark properties that take their default value.
    return if (mask == -2) {
        OnboardingRequestBody(
            items = items
        )
    } else {
        // Signature is List, the Int mask, then DefaultConstructorMarker; the mask's set bit 0
        // tells Kotlin to substitute the default for items.
        val constructor = defaultsConstructor ?: OnboardingRequestBody::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { defaultsConstructor = it }
        constructor.newInstance(items, mask, null)
    }
    }

    override fun toJson(writer: JsonWriter, value: OnboardingRequestBody?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)

    writer.endObject()
    }
}
