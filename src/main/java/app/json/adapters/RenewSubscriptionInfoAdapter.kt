/*
 * Maps a RenewSubscriptionInfo to and from a JSON object with the keys strip, popup and plan. Each
 * of these is a nested object handled by its own adapter, fetched from Moshi at construction.
 * fromJson hands every value to those adapters and clears one bit per key seen. It then calls the
 * constructor, or, when some key was missing, a cached reflective default-argument constructor so
 * the class's defaults fill the gaps. toJson writes the three keys through the same adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Uses the Moshi instance only to fetch the three nested adapters.
 */
class RenewSubscriptionInfoAdapter(moshi: Moshi) :
    NamedJsonAdapter<RenewSubscriptionInfo>("KotshiJsonAdapter(RenewSubscriptionInfo)") {
    //region Fields

    @Volatile
    @JvmField
    var constructorRef: Constructor<RenewSubscriptionInfo>? = null

    /**
     * strip and popup both hold a CommonDataItem but get separate lookups. The third argument is
     * only a name passed along to Moshi's lookup.
     */
    @JvmField
    val stripAdapter: JsonAdapter<CommonDataItem> =
        moshi.adapter(CommonDataItem::class.java, emptySet(), "strip")

    @JvmField
    val popupAdapter: JsonAdapter<CommonDataItem> =
        moshi.adapter(CommonDataItem::class.java, emptySet(), "popup")

    @JvmField
    val planAdapter: JsonAdapter<PremiumItemPlan> =
        moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    /**
     * Key order sets the branch index and the bit: strip clears 0x1, popup 0x2 and plan 0x4.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("strip", "popup", "plan")

    //endregion Fields

    //region Override Methods

    public override fun fromJson(reader: JsonReader): RenewSubscriptionInfo? {
        // A JSON null in place of the whole object is consumed and returns null.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }

        // Moshi's beginObject throws if the next token is anything other than an object start.
        reader.beginObject()

        var stripValue: CommonDataItem? = null
        var popupValue: CommonDataItem? = null
        var planValue: PremiumItemPlan? = null

        // A cleared bit marks a property that was read from the JSON
        var bits = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here. A JSON null value is passed to the nested
                    // adapter, which decides what to return, and the bit is cleared either way, so
                    // that result replaces the default.
                    stripValue = stripAdapter.fromJson(reader)
                    bits = bits and 0x1.inv()
                }
                1 -> {
                    popupValue = popupAdapter.fromJson(reader)
                    bits = bits and 0x2.inv()
                }
                2 -> {
                    planValue = planAdapter.fromJson(reader)
                    bits = bits and 0x4.inv()
                }
                -1 -> {
                    // Unknown keys, which selectName leaves unconsumed, are skipped along with
                    // their values, so extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: RenewSubscriptionInfo
        // 0xFFFFFFF8 means all three keys were seen. If popup is missing, 0x2 stays set and the
        // mask is 0xFFFFFFFA.
        if (bits == 0xFFFFFFF8.toInt()) {
            // All parameters present - invoke constructor
            result = RenewSubscriptionInfo(
                stripValue, popupValue, planValue)
        } else {
            // Some parameters are missing - invoke using reflection
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Matches the synthetic constructor that takes the three properties, an int mask
                // and a null DefaultConstructorMarker. It is looked up on the first incomplete
                // object and reused after that.
                constructorRef =
                    RenewSubscriptionInfo::class.java.getDeclaredConstructor(
                        CommonDataItem::class.java,
                        CommonDataItem::class.java,
                        PremiumItemPlan::class.java,
                        Integer.TYPE,
                        DefaultConstructorMarker::class.java)
                this.constructorRef = constructorRef
            }
            // Parameters whose bit is still set take their declared defaults.
            result = constructorRef.newInstance(stripValue, popupValue, planValue, bits, null)
        }

        return result
    }


    public override fun toJson(writer: JsonWriter, value: RenewSubscriptionInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("strip")
        // Each nested value is written by the adapter that reads it, so both directions follow the
        // same rules.
        stripAdapter.toJson(writer, value.strip)

        writer.name("popup")
        popupAdapter.toJson(writer, value.popup)

        writer.name("plan")
        planAdapter.toJson(writer, value.plan)

        writer.endObject()
    }

    //endregion Override Methods


}
