/*
 * Converts UpgradePlanData to and from a JSON object with six keys: a nested PremiumItemPlan, a
 * list of benefit strings, two strings "cta" and "title", and two integer second counts. The plan
 * and the benefits use adapters fetched from Moshi when the adapter is built; the remaining keys
 * are read directly. Each key owns one bit of a six-bit mask. A full set of keys uses the plain
 * constructor; any gap uses the cached defaults constructor. toJson writes all six keys in the
 * same order as the options.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.UpgradePlanData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class UpgradePlanDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UpgradePlanData>("KotshiJsonAdapter(UpgradePlanData)") {
    @Volatile
    @JvmField
    var defaultsConstructor: Constructor<UpgradePlanData>? = null

    /**
     * Adapter for the nested plan object, fetched once and used for both reading and writing.
     */
    @JvmField
    val planAdapter: JsonAdapter<PremiumItemPlan> =
            AdapterLookup.classAdapter(moshi, PremiumItemPlan::class.java, "plan", "adapter(...)")

    /**
     * Adapter for the List<String> of benefits, built from a parameterized type so the element
     * type is known.
     */
    @JvmField
    val benefitsAdapter: JsonAdapter<List<String>> =
            AdapterLookup.typeAdapter(moshi,
            Types.newParameterizedType(List::class.java, String::class.java), "benefits", "adapter(...)")

    /**
     * Indices 0 to 5 follow this order, and each index clears bit 0x1, 0x2, 0x4, 0x8, 0x10 or 0x20
     * respectively.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("plan", "benefits", "cta", "title", "visible_after_sec", "visible_till_last_sec")

    override fun fromJson(reader: JsonReader): UpgradePlanData? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var mask = -1
    // Primitive placeholders. They reach the object only if their key was read; otherwise their
    // bits stay set and the defaults win.
    var visibleAfterSec : Int = 0
    var visibleTillLastSec : Int = 0
    var plan : PremiumItemPlan? = null
    var benefits : List<String>? = null
    var cta : String? = null
    var title : String? = null

    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                plan = planAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
            }
            
            1 -> {
                benefits = benefitsAdapter.fromJson(reader)
                mask = mask and 0x2.inv()
            }
            
            2 -> {
                if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else cta = reader.nextString()
                mask = mask and 0x4.inv()
            }
            
            3 -> {
                if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
                mask = mask and 0x8.inv()
            }
            
            // A JSON null cannot fit an Int, so it leaves bit 0x10 set and the class default is
            // used for visibleAfterSec.
            4 -> if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                visibleAfterSec = reader.nextInt()
                mask = mask and 0x10.inv()
            }
            
            5 -> if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                visibleTillLastSec = reader.nextInt()
                mask = mask and 0x20.inv()
            }
            
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Bits still set in the mask mark properties that take their default value.
    return if (mask == -64) {
        UpgradePlanData(
            plan = plan,
            benefits = benefits,
            cta = cta,
            title = title,
            visibleAfterSec = visibleAfterSec,
            visibleTillLastSec = visibleTillLastSec
        )
    } else {
        // The three primitive Ints are visibleAfterSec, visibleTillLastSec and then the mask,
        // followed by DefaultConstructorMarker.
        val constructor = defaultsConstructor ?: UpgradePlanData::class.java.getDeclaredConstructor(
            PremiumItemPlan::class.java, List::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultsConstructor = it }
        constructor.newInstance(plan, benefits, cta, title, visibleAfterSec, visibleTillLastSec, mask, null)
    }
    }

    override fun toJson(writer: JsonWriter, value: UpgradePlanData?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    // Keys are written in the same order as the options, and the plan and benefits go through the
    // same adapters that read them.
    writer.name("plan")
    planAdapter.toJson(writer, value.plan)

    writer.name("benefits")
    benefitsAdapter.toJson(writer, value.benefits)

    writer.name("cta")
    writer.value(value.cta)

    writer.name("title")
    writer.value(value.title)

    writer.name("visible_after_sec")
    writer.value(value.visibleAfterSec)

    writer.name("visible_till_last_sec")
    writer.value(value.visibleTillLastSec)

    writer.endObject()
    }
}
