/*
 * Converts SubscriptionCancelFlowState to and from JSON with Moshi over seven keys. fromJson reads
 * keys in any order and clears one mask bit per key it sees. The list of reason strings and the
 * nested PremiumItemPlan are delegated to adapters built from the supplied Moshi at construction.
 * When all seven keys appear, the primary constructor is called. Otherwise a cached reflective
 * defaults constructor fills in the absent properties, and toJson writes the seven keys back in
 * table order.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.SubscriptionCancelFlowState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class SubscriptionCancelFlowStateJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubscriptionCancelFlowState>("KotshiJsonAdapter(SubscriptionCancelFlowState)") {

    /**
     * The reflective constructor is cached after the first lookup; Volatile makes the stored
     * reference visible to other threads.
     */
    @Volatile
    private var defaultsConstructor: Constructor<SubscriptionCancelFlowState>? = null
    private val reasonsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "reasons")
    /**
     * moshi.adapter throws when no adapter for PremiumItemPlan can be resolved, so that failure
     * surfaces when this adapter is constructed rather than during parsing.
     */
    private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")
    /**
     * selectName indexes follow this order: "reasons" is 2 and "plan" is 6, matching the branches
     * that delegate to the two adapters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "reasons", "cta",
        "title_cta", "icon", "plan")

    override fun fromJson(reader: JsonReader): SubscriptionCancelFlowState? {
        // A null JSON value in place of the object is consumed and returns null.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        // Each cleared bit marks a property present in the JSON; set bits fall back to constructor defaults.
        var mask = -1
        var title: String? = null
        var subTitle: String? = null
        var reasons: List<String>? = null
        var cta: String? = null
        var titleCta: String? = null
        var icon: String? = null
        var plan: PremiumItemPlan? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is skipped but still clears the bit, so the property is
                    // null instead of its default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // The reasons adapter consumes the whole value, so there is no null check
                    // before the call.
                    reasons = reasonsAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        titleCta = reader.nextString()
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon = reader.nextString()
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // The nested plan object is read entirely by planAdapter, and its result is
                    // stored as it is returned.
                    plan = planAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, meaning every key was present. If only
        // "title", "reasons" and "plan" appear, the mask is -1 & ~0x1 & ~0x4 & ~0x40 = -70, and
        // the remaining four properties take defaults.
        if (mask == -128) {
            return SubscriptionCancelFlowState(title, subTitle, reasons, cta, titleCta, icon, plan)
        }
        // The parameter types follow the primary constructor in order, then the int mask and the
        // marker; a mismatch makes the lookup throw NoSuchMethodException.
        val localConstructor = defaultsConstructor ?: SubscriptionCancelFlowState::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, String::class.java, String::class.java,
            String::class.java, PremiumItemPlan::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { defaultsConstructor = it }
        // Properties whose bits are still set get their declared defaults, and the null locals
        // passed for them are ignored.
        return localConstructor.newInstance(title, subTitle, reasons, cta, titleCta, icon, plan, mask, null)
    }

    /**
     * Keys are written in the same order the options table lists them, and null strings go to the
     * writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionCancelFlowState?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("sub_title")
        writer.value(value.subTitle)
        writer.name("reasons")
        reasonsAdapter.toJson(writer, value.reasons)
        writer.name("cta")
        writer.value(value.cta)
        writer.name("title_cta")
        writer.value(value.titleCta)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("plan")
        // planAdapter writes the plan value, whether an object or null, under the "plan" key.
        planAdapter.toJson(writer, value.plan)
        writer.endObject()
    }
}
