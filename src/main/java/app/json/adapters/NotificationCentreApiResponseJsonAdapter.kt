/*
 * Reads and writes NotificationCentreApiResponse as a JSON object with an "items" list and a
 * "has_more" flag. The item-list adapter is resolved once, in init. fromJson records in a two-bit
 * mask which keys appeared. When both did, the primary constructor runs; otherwise the cached
 * default-argument constructor receives the values and the mask. toJson always writes both keys.
 */
package app.json.adapters

import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.NotificationCentreApiResponse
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

class NotificationCentreApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationCentreApiResponse>("KotshiJsonAdapter(NotificationCentreApiResponse)") {
    private val itemsAdapter: JsonAdapter<List<NotificationCentre>>
    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "has_more")
    /**
     * Volatile so that the reflected constructor, once stored, is seen by every thread. A race
     * only costs a repeated lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<NotificationCentreApiResponse?>? = null

    init {
        itemsAdapter = AdapterLookup.adapterForType(
            moshi, Types.newParameterizedType(List::class.java,
                NotificationCentre::class.java
            ), "items", "adapter(...)"
        )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): NotificationCentreApiResponse? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Bit 0 belongs to "items" and bit 1 to "has_more". Starting from -1 marks both as "use
        // the default" until they are read.
        var mask = -1
        var items: List<NotificationCentre>? = null
        // false is only a placeholder for the primitive. It reaches the object only if bit 1 is
        // cleared.
        var hasMore: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // A null flag cannot be stored in a primitive Boolean. The value is skipped
                    // and bit 1 stays set, so the declared default applies.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasMore = reader.nextBoolean()
                        mask = mask and 0xfffffffd.toInt()
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read. If "has_more"
        // is missing, the mask is 0xfffffffd and the reflective path runs.
        if (mask == 0xfffffffc.toInt()) {
            return NotificationCentreApiResponse(
                items,
                hasMore
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask
            var localConstructor: Constructor<NotificationCentreApiResponse?>? = cachedConstructor
            if (localConstructor == null) {
                // java.lang.Boolean.TYPE is the primitive boolean, matching the non-null hasMore
                // parameter. The int mask and the marker follow it.
                localConstructor = NotificationCentreApiResponse::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                )
                cachedConstructor = localConstructor
            }
            return localConstructor!!.newInstance(
                items,
                hasMore,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: NotificationCentreApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("items")
        // The list goes through the same adapter that reads it, and the flag follows as a plain
        // boolean.
        itemsAdapter.toJson(writer, value.items)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.endObject()
    }
}
