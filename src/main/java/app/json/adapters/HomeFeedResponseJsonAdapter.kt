/*
 * Converts a feed response object, whose only known key is items, to HomeFeedResponse and back.
 * fromJson reads items through a list adapter for HomeFeedDataItem and tracks in bit 0 of a mask
 * whether the key appeared. It then picks either the plain constructor or the reflective
 * default-argument constructor. toJson writes the items key alone.
 */
package app.json.adapters

import com.elsator.android.data.model.HomeFeedDataItem
import com.elsator.android.data.model.HomeFeedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class HomeFeedResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeFeedResponse>("KotshiJsonAdapter(HomeFeedResponse)") {

    @Volatile @Suppress("UNCHECKED_CAST") private var cachedConstructor: Constructor<HomeFeedResponse>? = null

    private val itemsAdapter: JsonAdapter<List<HomeFeedDataItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeFeedDataItem::class.java), emptySet(), "items")
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    override fun fromJson(reader: JsonReader): HomeFeedResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<HomeFeedResponse>()
        }

        reader.beginObject()
        var itemsValue: List<HomeFeedDataItem>? = null
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemsValue = itemsAdapter.fromJson(reader)
                    // Cleared whenever the key exists, even when its value is null, so
                    // {"items":null} builds the object with items set to null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means items was seen. For {} the mask stays -1, and the reflective path lets
        // items take its declared default.
        if (mask0 == 0xfffffffe.toInt()) {
            return HomeFeedResponse(
                items = itemsValue
            )
        } else {
            // Looked up once with the signature (List, int mask, DefaultConstructorMarker) and
            // cached in cachedConstructor for later calls.
            val localConstructor: Constructor<HomeFeedResponse> = this.cachedConstructor ?: HomeFeedResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType!!,
                DefaultConstructorMarker::class.java
            ).also { result ->
                this.cachedConstructor = result
            }
            return localConstructor.newInstance(
                itemsValue,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeFeedResponse?) {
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
