/*
 * Converts SubscriptionBreakdown to and from a JSON object with header, steps and footer,
 * delegating each value to an adapter obtained from the Moshi instance at construction. fromJson
 * skips unknown keys and clears one bit for each key present. With all three present it calls the
 * public constructor; otherwise it calls the reflectively found synthetic default-argument
 * constructor, cached in constructorCache, which fills in defaults for absent keys. toJson writes
 * all three keys through the same adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.SubscriptionBreakdown
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import json.NamedJsonValue
import kotlin.jvm.internal.DefaultConstructorMarker
import util.AdapterLookup

class SubscriptionBreakdownJsonAdapter(moshi: Moshi) : NamedJsonValue<SubscriptionBreakdown>("KotshiJsonAdapter(SubscriptionBreakdown)") {

    private val headerAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "header", "adapter(...)")

    /**
     * The parameterized List<CommonDataItem> type carries the element type, so the lookup can
     * resolve an adapter for the items in steps.
     */
    private val stepsAdapter: JsonAdapter<List<CommonDataItem>> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, CommonDataItem::class.java), "steps", "adapter(...)")

    private val footerAdapter: JsonAdapter<CommonDataItem> = AdapterLookup.forClass(moshi, CommonDataItem::class.java, "footer", "adapter(...)")

    private val options: JsonReader.Options = JsonReader.Options.of(
                        "header",
                        "steps",
                        "footer")

    @Volatile
    private var constructorCache: Constructor<SubscriptionBreakdown>? = null

    override fun fromJson(reader: JsonReader): SubscriptionBreakdown? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var bitmask = 0.inv()
        var header: CommonDataItem? = null
        var steps: List<CommonDataItem>? = null
        var footer: CommonDataItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 0 -> {
                    // The bit is cleared after delegation whatever the adapter returned, so a
                    // present key always passes its parsed value rather than the default.
                    header = headerAdapter.fromJson(reader)
                bitmask = bitmask and 1.inv()
                }
                 1 -> {
                    steps = stepsAdapter.fromJson(reader)
                bitmask = bitmask and 2.inv()
                }
                 2 -> {
                    footer = footerAdapter.fromJson(reader)
                bitmask = bitmask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 were all cleared. For example, {"steps":[]} clears only bit 1,
        // giving -3, so header and footer take their defaults while steps comes from stepsAdapter.
        if (bitmask == -8) {
            return SubscriptionBreakdown(header,
                    steps,
                    footer)
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorCache
            if (constructor == null) {
                // List::class.java stands in for List<CommonDataItem>, because generic type
                // arguments are erased in the JVM constructor signature.
                constructor =
                        SubscriptionBreakdown::class.java.getDeclaredConstructor(
                                                CommonDataItem::class.java,
                                                List::class.java,
                                                CommonDataItem::class.java, Int::class.javaPrimitiveType!!,
                                                DefaultConstructorMarker::class.java)
                this.constructorCache = constructor
            }
            
            // The synthetic constructor ignores the values for parameters whose bit is still set,
            // so the nulls left in header or footer when their keys were absent never reach the
            // object.
            return constructor.newInstance(header,
                        steps,
                        footer, bitmask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionBreakdown?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject() 
        writer.name("header")
        headerAdapter.toJson(writer, value.header) 
        writer.name("steps")
        stepsAdapter.toJson(writer, value.steps) 
        writer.name("footer")
        footerAdapter.toJson(writer, value.footer) 
        writer.endObject() 
    }
}
