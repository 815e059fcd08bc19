/*
 * Reads and writes ExploreApiResponse as JSON with Moshi, and hands the items list and the plan
 * object to adapters obtained from the Moshi instance. fromJson tracks which of the four keys
 * appeared in a bit mask. When all four were present it calls the primary constructor. Otherwise
 * it calls the class's default-applying constructor through reflection and caches that lookup.
 * toJson writes the four properties under the same keys that fromJson accepts.
 */
package app.json.adapters

import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class ExploreApiResponseAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<ExploreApiResponse>("KotshiJsonAdapter(ExploreApiResponse)") {
    // Synthetic constructor that applies defaults, looked up on first use
    @Volatile
    private var defaultsConstructor: Constructor<ExploreApiResponse>? = null

    /**
     * The list adapter is requested for List<HomeDataItem> with no qualifier annotations; the
     * trailing string names the field in Moshi's error messages.
     */
    private val itemsAdapter: JsonAdapter<List<HomeDataItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, HomeDataItem::class.java),
        emptySet(),
        "items",
    )

    private val planAdapter = moshi.adapter<PremiumItemPlan?>(
        /* type = */ PremiumItemPlan::class.java,
        emptySet(),
        "plan",
    )

    /**
     * selectName returns the position in this list, so the when branches and the mask bits 1, 2, 4
     * and 8 follow this order.
     */
    private val options = JsonReader.Options.of(
        "items",
        "has_more",
        "message",
        "plan",
    )

    override fun fromJson(reader: JsonReader): ExploreApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()
        var items: List<HomeDataItem>? = null
        var hasMore: Boolean = /* default = */ false
        var message: String? = null
        var plan: PremiumItemPlan? = null
        // A cleared bit marks a property that was read; set bits fall back to defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                // A null has_more is skipped without clearing its bit, so the class default
                // applies; a null message, by contrast, still clears bit 4 and stays null.
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    hasMore = reader.nextBoolean()
                    mask = mask and 2.inv()
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        message = reader.nextString()
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    plan = planAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning every key was seen. For example, if
        // only items and message are present, the mask becomes -1 and not 1 and not 4, which is
        // -6. The reflective path then runs, and hasMore and plan take the class defaults.
        if (mask == -16) {
            return ExploreApiResponse(
                /* items = */ items,
                /* hasMore = */ hasMore,
                /* message = */ message,
                /* plan = */ plan,
            )
        }
        val constructor = defaultsConstructor ?: ExploreApiResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            PremiumItemPlan::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { defaultsConstructor = it }
        // The trailing null fills the DefaultConstructorMarker slot; the mask tells the
        // constructor which arguments to replace with defaults.
        return constructor.newInstance(items, hasMore, message, plan, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ExploreApiResponse?,
    ) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.name("message")
        writer.value(value.message)
        writer.name("plan")
        planAdapter.toJson(writer, value.plan)
        writer.endObject()
    }
}
