/*
 * Converts VideoContentUnitsV1ApiResponse objects, which hold a single items list of
 * CategoryVideos, to and from JSON. fromJson hands the items value to a Moshi-provided list
 * adapter and skips every other key. If items never appeared, the reflected Kotlin defaults
 * constructor, cached in defaultsConstructor, supplies the property's default; otherwise the plain
 * constructor is called. toJson writes just the items key through the same list adapter.
 */
package app.json.adapters

import com.elsator.android.data.model.CategoryVideos
import com.elsator.android.data.model.VideoContentUnitsV1ApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class VideoContentUnitsV1ApiResponseJsonAdapter (
    moshi: Moshi
): NamedJsonAdapter<VideoContentUnitsV1ApiResponse>("KotshiJsonAdapter(VideoContentUnitsV1ApiResponse)") {
    private val itemsAdapter: JsonAdapter<List<CategoryVideos>> = moshi.adapter(TypeUtils.newParameterizedType(List::class.java, CategoryVideos::class.java), emptySet(), "items")
    /**
     * The single key sits at index 0, which selectName returns for it and which owns mask bit 0x1.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("items")

    @Volatile
    private var defaultsConstructor: Constructor<VideoContentUnitsV1ApiResponse>? = null

    override fun fromJson(reader: JsonReader): VideoContentUnitsV1ApiResponse? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        
        // Only bit 0x1 matters: -1 after the loop means items was absent, and -2 means it was
        // seen.
        var mask = -1
        var items: List<CategoryVideos>? = null

        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                
                0 -> {
                    // Whatever the list adapter returns is stored and the bit cleared, so a value
                    // it yields as null overrides the default instead of deferring to it.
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
        
        // A still-set bit means "items" was absent from the JSON; the synthetic defaults constructor fills it in.
        if (mask == -2) {
            return VideoContentUnitsV1ApiResponse(items)
        }

        val constructor = this.defaultsConstructor ?: VideoContentUnitsV1ApiResponse::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { this.defaultsConstructor = it }
        // Reached only when items was absent, so mask is -1 here and the constructor substitutes
        // the declared default for items; the marker argument is null.
        return constructor.newInstance(items, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VideoContentUnitsV1ApiResponse?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        
        writer.name("items")
        // The whole list is written by itemsAdapter, so each element's layout follows the adapter
        // Moshi supplies for CategoryVideos.
        itemsAdapter.toJson(writer, value.items)
        
        writer.endObject()
    }

    
}
