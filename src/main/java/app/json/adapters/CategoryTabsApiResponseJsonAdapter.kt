/*
 * Converts between JSON objects holding a single "categories" key and CategoryTabsApiResponse
 * instances, using Moshi's streaming reader and writer. The list adapter is resolved once, when
 * this adapter is built, and both directions reuse it. While reading, a bitmask records whether
 * the key appeared. If it did, the primary constructor runs. If not, Kotlin's default-argument
 * constructor is looked up by reflection, cached in a field and called with the mask.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryTabsApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CategoryTabsApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CategoryTabsApiResponse>("KotshiJsonAdapter(CategoryTabsApiResponse)") {
    private val categoriesAdapter: JsonAdapter<List<Category>>
    private val options: JsonReader.Options =
        JsonReader.Options.of("categories")
    /**
     * Volatile so that a constructor found on one thread is visible to the others. Two threads
     * racing here only repeat the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<CategoryTabsApiResponse?>? = null

    init {
        categoriesAdapter = AdapterLookup.adapterForType(
            moshi, Types.newParameterizedType(List::class.java,
                Category::class.java
            ), "categories", "adapter(...)"
        )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CategoryTabsApiResponse? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Starting at -1 sets every bit, and a set bit means "use the declared default". Reading
        // "categories" clears bit 0, turning -1 into 0xfffffffe, which is exactly the value tested
        // after the loop.
        var mask = -1
        var categories: List<Category>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categories = categoriesAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    // An unknown key has both its name and its value consumed, which leaves the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        if (mask == 0xfffffffe.toInt()) {
            return CategoryTabsApiResponse(
                categories
            )
        } else {
            // The property was absent: the synthetic constructor fills in its default from the mask
            var localConstructor: Constructor<CategoryTabsApiResponse?>? = cachedConstructor
            if (localConstructor == null) {
                // These types must match the JVM signature exactly: the list parameter, then the
                // int mask, then the marker. Otherwise getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = CategoryTabsApiResponse::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                cachedConstructor = localConstructor
            }
            return localConstructor!!.newInstance(
                categories,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CategoryTabsApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("categories")
        // The key is always written, using the same adapter that reads it back.
        categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
