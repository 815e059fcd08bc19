/*
 * Converts PostPreExpiryBanner to and from JSON: three string fields plus a list of Category
 * objects read through a nested List adapter. fromJson tracks which of the four keys it saw in a
 * bit mask. It calls the primary constructor when all four are present, and otherwise a cached
 * default-arguments constructor found by reflection. toJson writes all four keys.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PostPreExpiryBanner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PostPreExpiryBannerAdapter(
    moshi: Moshi
) : NamedJsonAdapter<PostPreExpiryBanner>("KotshiJsonAdapter(PostPreExpiryBanner)") {
    @Volatile
    private var constructorRef: Constructor<PostPreExpiryBanner>? = null

    /**
     * Built from a parameterized List<Category> type, so Moshi supplies a list adapter that reads
     * each element with the Category adapter.
     */
    private val categoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")

    /**
     * selectName returns indexes 0 to 3, which map to bits 0x1 to 0x8 in fromJson; this order and
     * the when branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "sub_text", "categories")

    override fun fromJson(reader: JsonReader): com.elsator.android.data.model.PostPreExpiryBanner? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // A cleared bit marks a field taken from the JSON; set bits fall back to the constructor defaults.
        var mask = -1
        var title_value: String? = null
        var type_value: String? = null
        var subText_value: String? = null
        var categories_value: List<Category>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // String fields clear their bit even when the JSON value is null, so an
                    // explicit null replaces any default.
                    if (reader.peek() != JsonReader.Token.NULL) title_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) type_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() != JsonReader.Token.NULL) subText_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // The list adapter consumes the whole value, and the bit is cleared as soon as
                    // the key appears.
                    categories_value = categoriesAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared. Example: {"title":"x","categories":[]} clears
        // 0x1 and 0x8, leaving -10, so the reflective constructor fills type and subText with
        // their defaults.
        if (mask == -16) {
            return PostPreExpiryBanner(
                    title = title_value,
                    type = type_value,
                    subText = subText_value,
                    categories = categories_value
            )
        }
        // Looked up once and cached; the List parameter is matched by its erased class.
        val constructorRef = this.constructorRef ?: PostPreExpiryBanner::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        return constructorRef.newInstance(title_value, type_value, subText_value, categories_value, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: com.elsator.android.data.model.PostPreExpiryBanner?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value_.title)
        writer.name("type")
        writer.value(value_.type)
        writer.name("sub_text")
        writer.value(value_.subText)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
