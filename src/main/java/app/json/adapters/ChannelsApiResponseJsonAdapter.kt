/*
 * Converts ChannelsApiResponse objects to and from JSON objects with the keys title, description,
 * cta, select_count and items. fromJson reads the object in one pass: it matches each key against
 * the options table, stores the value in a local and clears that key's bit in a mask. Afterwards
 * it calls the primary constructor directly when all five bits are cleared. Otherwise it uses the
 * Kotlin default-argument constructor, which it finds by reflection and caches. Channel lists go
 * through a nested adapter that is resolved once when the adapter is built, and toJson writes the
 * five keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.Channel
import com.elsator.android.data.model.ChannelsApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterLookup
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class ChannelsApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ChannelsApiResponse>("KotshiJsonAdapter(ChannelsApiResponse)") {

    /**
     * Resolved once per adapter instance for the parameterized type List<Channel>, then shared by
     * fromJson and toJson for the items key.
     */
    private val itemsAdapter: JsonAdapter<List<Channel>> = AdapterLookup.adapterOfType(moshi, Types.newParameterizedType(List::class.java, Channel::class.java), "items", "adapter(...)")

    /**
     * selectName returns the position of a key in this list, or -1 for an unknown key. The when
     * branches and the mask bits (1, 2, 4, 8, 16) rely on this order, so a key must never be
     * inserted or reordered without renumbering both.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("title", "description", "cta", "select_count", "items")

    /**
     * Filled lazily on the first call that needs the default-argument constructor. Volatile makes
     * the stored constructor visible to other threads; two threads making a first call at once may
     * each do the lookup.
     */
    @Volatile private var constructorCache:Constructor<ChannelsApiResponse>? = null

    override fun fromJson(reader: JsonReader):ChannelsApiResponse? {
        // A JSON null is consumed with nextNull so the reader moves past it, and the whole result
        // is null rather than an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        reader.beginObject()
        // Bit mask of parameters that were present; cleared bits select the non-default constructor path
        var argCount = -1
        var title:String? = null
        var description:String? = null
        var cta:String? = null
        var selectCount = 0
        var items:List<Channel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    argCount = argCount and 1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                    }
                    argCount = argCount and 2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                    argCount = argCount and 4.inv()
                }
                // Unlike the string keys, a null select_count leaves bit 8 set, so the
                // constructor's default for that parameter applies instead of the local's initial
                // 0.
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    selectCount = reader.nextInt()
                    argCount = argCount and 8.inv()
                }
                4 -> {
                    items = itemsAdapter.fromJson(reader)
                    argCount = argCount and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits (1+2+4+8+16 = 31) cleared, which means every key was
        // seen and select_count was non-null, so no default is needed.
        if (argCount == -32) {
            return ChannelsApiResponse(title, description, cta, selectCount, items)
        } else {
            var localConstructorCache = this.constructorCache
            if (localConstructorCache == null) {
                // The Kotlin default-argument constructor takes the five parameters, then an int
                // mask in which set bits mean "use the default", then a DefaultConstructorMarker.
                // MutableList::class.java resolves to java.util.List, which is the erased type of
                // the items parameter.
                localConstructorCache = ChannelsApiResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Integer.TYPE, MutableList::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
                this.constructorCache = localConstructorCache
            }
            return localConstructorCache.newInstance(title, description, cta, selectCount, items, argCount, null)
        }
    }
    
    override fun toJson(writer: JsonWriter, value: ChannelsApiResponse?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Every property is written, including null ones. Whether a null property's name
            // survives depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("title")
            writer.value(value.title)
            writer.name("description")
            writer.value(value.description)
            writer.name("cta")
            writer.value(value.cta)
            writer.name("select_count")
            writer.value(value.selectCount)
            writer.name("items")
            itemsAdapter.toJson(writer, value.items)
            writer.endObject()
        }
    }
}
