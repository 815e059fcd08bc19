/*
 * Converts between CategoryApiResponse and JSON objects keyed n_content_units and content_units,
 * for use with Moshi. The list of VideoContentUnit goes through a nested adapter taken from the
 * Moshi instance at construction. Reading records each key it finds in a bit mask. When both keys
 * appear, the primary constructor is called. Otherwise a default-arguments constructor is found by
 * reflection once, cached, and given the mask so that missing fields take their Kotlin defaults.
 */
package app.json.adapters

import com.elsator.android.data.model.CategoryApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class CategoryApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CategoryApiResponse>("KotshiJsonAdapter(CategoryApiResponse)") {
    private val videoContentUnitsAdapter: JsonAdapter<List<VideoContentUnit>> = AdapterLookup.parameterizedAdapter(moshi, Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), "videoContentUnits", "adapter(...)")
    @Volatile
    private var constructor: Constructor<CategoryApiResponse>? = null
    /**
     * The key order fixes the indexes that selectName returns, so 0 means n_content_units and 1
     * means content_units; reordering requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("n_content_units", "content_units")

    override fun fromJson(jsonReader: JsonReader): CategoryApiResponse? {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull<Any>()
            return null
        }
        jsonReader.beginObject()
        // All bits start set, and each key clears its own bit (bit 0 or bit 1), so with both
        // present the mask is -1 & ~1 & ~2 = -4.
        var mask0 = -1
        var nContentUnits: Int? = null
        var videoContentUnits: List<VideoContentUnit>? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                0 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        nContentUnits = Integer.valueOf(jsonReader.nextInt())
                    }

                    // The bit is cleared even for an explicit JSON null, so null replaces the
                    // declared default, whereas an absent key keeps the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    videoContentUnits = videoContentUnitsAdapter.fromJson(jsonReader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unrecognised name, so both the
                    // name and its value must be skipped here.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        return if (mask0 == -4) {
            CategoryApiResponse(nContentUnits, videoContentUnits)
        } else {
            // Fields that were not read get their defaults through the synthetic default-arguments constructor
            var constructor2 = this.constructor
            if (constructor2 == null) {
                val arrayOfParameterTypes = arrayOf(
                    Integer::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                constructor2 = CategoryApiResponse::class.java.getDeclaredConstructor(*arrayOfParameterTypes)
                this.constructor = constructor2
            }
            // Example: with only content_units present the mask is -3, so bit 0 is still set and
            // nContentUnits takes its default. The trailing null fills the
            // DefaultConstructorMarker slot.
            constructor2.newInstance(nContentUnits, videoContentUnits, Integer.valueOf(mask0), null)
        }
    }

    override fun toJson(jsonWriter: JsonWriter, categoryApiResponse: CategoryApiResponse?) {
        if (categoryApiResponse == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.beginObject()
            jsonWriter.name("n_content_units")
            jsonWriter.value(categoryApiResponse.nContentUnits)
            jsonWriter.name("content_units")
            videoContentUnitsAdapter.toJson(jsonWriter, categoryApiResponse.videoContentUnits)
            jsonWriter.endObject()
        }
    }
}
