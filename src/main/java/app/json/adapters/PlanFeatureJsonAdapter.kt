/*
 * Converts PlanFeature to and from a JSON object with four optional string keys: title, icon,
 * color and benefit_type, the last feeding benefitType. fromJson records each key it sees by
 * clearing the bit at that key's index in options. It calls the plain constructor when all four
 * were present, and otherwise a defaults constructor looked up once and cached, so absent keys
 * take their declared defaults. toJson writes all four keys in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.PlanFeature
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PlanFeatureJsonAdapter constructor() : NamedJsonAdapter<PlanFeature>("KotshiJsonAdapter(PlanFeature)")  {
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "icon",
        "color",
        "benefit_type")


    @Volatile

    private var constructorCache: Constructor<PlanFeature>? = null

    override fun fromJson(reader: JsonReader): PlanFeature? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var title1: String? = null
        var icon1: String? = null
        var color1: String? = null
        var benefitType1: String? = null
        // Each property read clears its bit; if any bit stays set, the defaults constructor is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped but the bit is still cleared, so the property becomes
                    // null instead of its default.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else title1 = reader.nextString()
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else icon1 = reader.nextString()
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else color1 = reader.nextString()
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else benefitType1 = reader.nextString()
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared. For example, "title" and "color" alone give -1 & ~1
        // & ~4 = -6, so the defaults constructor fills icon and benefitType.
        return if (mask0 == -16) {
            PlanFeature(
                title1, icon1, color1, benefitType1
            )
        } else {
            var constructorCache = constructorCache
            if (constructorCache == null) {
                // The four Strings must be followed by the Int mask and DefaultConstructorMarker
                // to match the synthetic defaults constructor.
                constructorCache = PlanFeature::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java)
                this.constructorCache = constructorCache
            }

            // The trailing null fills the marker parameter; bits still set in mask0 select which
            // parameters use defaults.
            constructorCache!!.newInstance(
                title1, icon1, color1, benefitType1, mask0, null
            ) as PlanFeature
        }
    }

    override fun toJson(writer: JsonWriter, value: PlanFeature?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Null values pass through value(null), so the writer's serializeNulls setting decides
        // whether they appear.
        writer.name("title").value(value.title)
        writer.name("icon").value(value.icon)
        writer.name("color").value(value.color)
        writer.name("benefit_type").value(value.benefitType)
        writer.endObject()
    }
}
