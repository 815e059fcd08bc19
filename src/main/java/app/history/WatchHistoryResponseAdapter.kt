/*
 * Reads and writes WatchHistoryResponse as a JSON object with items and has_more. Parsing records
 * in a bit mask which fields arrived. It builds the object directly when both did, and otherwise
 * calls Kotlin's synthetic defaults constructor, found once by reflection and cached. Writing
 * emits both fields.
 */
package app.history

import com.squareup.moshi.Types
import util.AdapterLookup
import com.elsator.android.data.model.HomeDataItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class WatchHistoryResponseAdapter(moshi: Moshi) : NamedJsonAdapter<WatchHistoryResponse>("KotshiJsonAdapter(WatchHistoryResponse)") {

    /**
     * Delegate adapter for the items list, resolved from moshi once at construction.
     */
    private val itemsAdapter: JsonAdapter<List<HomeDataItem>> =
        AdapterLookup.adapter(moshi, Types.newParameterizedType(List::class.java, HomeDataItem::class.java), "items", "adapter(...)")
    /**
     * The order sets the indexes: selectName returns 0 for items and 1 for has_more.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "has_more")

    @Volatile
    private var cachedConstructor: Constructor<WatchHistoryResponse>? = null

    override fun fromJson(reader: JsonReader): WatchHistoryResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<WatchHistoryResponse>()

        var items: List<HomeDataItem>? = null
        var hasMore = false
        // Each set bit marks a field still to be defaulted: bit 0 for items, bit 1 for has_more;
        // all bits start set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    // If the delegate yields null, bit 0 stays set and items is left to its
                    // default.
                    if (items != null) {
                        mask = mask and 0x1.inv()
                    }
                }
                1 -> {
                    // An explicit null for has_more is consumed and treated as absent.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasMore = reader.nextBoolean()
                        mask = mask and 0x2.inv()
                    }
                }
            }
        }
        reader.endObject()

        // All fields present: use the primary constructor, otherwise the synthetic defaults constructor
        if (mask == 0xfffffffc.toInt()) return WatchHistoryResponse(items!!, hasMore)
        // E.g. a missing has_more gives mask 0xfffffffd; bit 1 makes the synthetic constructor use
        // the declared default for hasMore, and the trailing null fills the
        // DefaultConstructorMarker slot.
        return cachedConstructor.run {
            this ?: WatchHistoryResponse::class.java.getDeclaredConstructor(
                    List::class.java, java.lang.Boolean.TYPE,
                    java.lang.Integer.TYPE, DefaultConstructorMarker::class.java).also {
                cachedConstructor = it
            }
        }.newInstance(items, hasMore, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: WatchHistoryResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Both fields are written every time, items through the delegate adapter, even when they
        // hold default values.
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.endObject()
    }
}
