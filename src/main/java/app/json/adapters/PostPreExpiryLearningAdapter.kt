/*
 * Moshi adapter that reads and writes PostPreExpiryLearning under the keys title, time, icon and
 * categories, handing the category list to a list adapter supplied by Moshi. fromJson records in a
 * bitmask which keys appeared. When all four appeared it calls the constructor directly; otherwise
 * it calls Kotlin's synthetic default-arguments constructor, found once by reflection and cached,
 * so absent properties take their declared defaults. toJson always writes all four keys.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PostPreExpiryLearning
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

internal class PostPreExpiryLearningAdapter(moshi: Moshi) : NamedJsonAdapter<PostPreExpiryLearning>("KotshiJsonAdapter(PostPreExpiryLearning)") {
    // Cached synthetic constructor that fills in default values for absent properties
    @Volatile
    private var constructorRef: Constructor<PostPreExpiryLearning>? = null
    /**
     * Built once per adapter from the shared Moshi instance, and used for both reading and writing
     * the categories key.
     */
    private val categoriesAdapter: JsonAdapter<List<Category>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Category::class.java), emptySet(), "categories")
    private val options: JsonReader.Options

    init {
        // The order here fixes the indices that selectName returns below: 0 title, 1 time, 2 icon,
        // 3 categories.
        options = JsonReader.Options.of("title", "time", "icon", "categories")
    }

    override fun fromJson(reader: JsonReader): PostPreExpiryLearning? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any?>()
            return null
        }
        reader.beginObject()
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        var title: String? = null
        var time: String? = null
        var icon: String? = null
        var categories: List<Category>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is skipped and leaves the local null, but the bit is
                    // still cleared below, so the property is treated as present with a null value
                    // instead of taking its default.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        time = reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon = reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    // Nulls are not special-cased here; the list adapter receives the token as it
                    // stands.
                    categories = categoriesAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                -1 -> {
                    // Keys not in options are dropped together with their values, so unknown
                    // fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means the four low bits are all cleared, so every key was seen. For example, with
        // only title present the mask is -1 and ~0x1 = -2, so the code falls through to the
        // synthetic constructor, which fills time, icon and categories with their defaults.
        if (mask == -16) {
            return PostPreExpiryLearning(
                    title = title,
                    time = time,
                    icon = icon,
                    categories = categories)
        }
        // The reflective lookup runs only while constructorRef is null; concurrent first calls may
        // each look it up and store an equivalent result.
        val constructor = constructorRef ?: PostPreExpiryLearning::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
        // mask tells the synthetic constructor which parameters to default, since a set bit means
        // absent; the trailing null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(title, time, icon, categories, mask, null)
    }

    /**
     * Every key is always written; a null string goes through writer.value, so whether it appears
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PostPreExpiryLearning?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("time")
        writer.value(value.time)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
