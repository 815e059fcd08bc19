/*
 * Converts AutopayConsentPopup to and from a JSON object whose eight snake_case keys map to its
 * constructor parameters, skipping unknown keys. fromJson tracks the supplied parameters in an int
 * bitmask. If all eight count as supplied, it calls the public constructor. Otherwise it calls
 * Kotlin's synthetic default-argument constructor, which is looked up by reflection once and kept
 * in constructorCache, so the remaining parameters take their declared defaults. toJson writes all
 * eight keys in the options order.
 */
package app.json.adapters

import com.elsator.android.data.model.AutopayConsentPopup
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import json.NamedJsonValue
import kotlin.jvm.internal.DefaultConstructorMarker

class AutopayConsentPopupJsonAdapter : NamedJsonValue<AutopayConsentPopup>("KotshiJsonAdapter(AutopayConsentPopup)") {

    /**
     * Each name's index is what selectName returns, and the when branches and bitmask bits in
     * fromJson are keyed to it, so this order must stay in step with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
                        "title",
                        "icon",
                        "confirm_title",
                        "continue_cta",
                        "cancel_cta",
                        "show_vertical_ctas",
                        "confirm_cta",
                        "decline_cta")

    /**
     * This is set on the first read that needs defaults and reused afterwards; Volatile makes the
     * stored constructor visible to other threads.
     */
    @Volatile
    private var constructorCache: Constructor<AutopayConsentPopup>? = null

    override fun fromJson(reader: JsonReader): AutopayConsentPopup? {
        // A JSON null for the whole object is consumed and returned as null.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        // All bits start set, and bit i is cleared once parameter i counts as supplied; a bit that
        // is still set tells the synthetic constructor to use that parameter's default.
        var bitmask = 0.inv()
        var title: String? = null
        var icon: String? = null
        var confirmTitle: String? = null
        var continueCta: String? = null
        var cancelCta: String? = null
        var showVerticalCtas: Boolean? = null
        var confirmCta: String? = null
        var declineCta: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 0 -> {
                    // For title and icon, a JSON null does not clear the bit, so only a real
                    // string counts as supplied; this is what lets the direct constructor call
                    // assert that both are non-null.
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        title = reader.nextString()
                        bitmask = bitmask and 1.inv()
                    }
                }
                 1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        icon = reader.nextString()
                        bitmask = bitmask and 2.inv()
                    }
                }
                 2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        confirmTitle = reader.nextString()
                    }
                    // From here on, the bit is cleared whenever the key is present, so an explicit
                    // JSON null is passed as null instead of the default.
                    bitmask = bitmask and 4.inv()
                }
                 3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        continueCta = reader.nextString()
                    }
                    bitmask = bitmask and 8.inv()
                }
                 4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        cancelCta = reader.nextString()
                    }
                    bitmask = bitmask and 16.inv()
                }
                 5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        showVerticalCtas = reader.nextBoolean()
                    }
                    bitmask = bitmask and 32.inv()
                }
                 6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        confirmCta = reader.nextString()
                    }
                    bitmask = bitmask and 64.inv()
                }
                 7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        declineCta = reader.nextString()
                    }
                    bitmask = bitmask and 128.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is all ones with the low eight bits cleared. For example, {"title":"A","icon":"B"}
        // clears only bits 0 and 1, giving -4, so the synthetic path runs and the other six
        // parameters take their defaults.
        if (bitmask == -256) {
            return AutopayConsentPopup(title!!,
                    icon!!,
                    confirmTitle,
                    continueCta,
                    cancelCta,
                    showVerticalCtas,
                    confirmCta,
                    declineCta)
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorCache
            if (constructor == null) {
                // The parameter types must match the synthetic constructor: the eight declared
                // ones, with the nullable Boolean as java.lang.Boolean, then the primitive int
                // mask and DefaultConstructorMarker.
                constructor =
                        AutopayConsentPopup::class.java.getDeclaredConstructor(
                                                String::class.java,
                                                String::class.java,
                                                String::class.java,
                                                String::class.java,
                                                String::class.java,
                                                Boolean::class.javaObjectType,
                                                String::class.java,
                                                String::class.java, Int::class.javaPrimitiveType!!,
                                                DefaultConstructorMarker::class.java)
                this.constructorCache = constructor
            }
            
            // The bitmask goes in as the mask and null as the marker; any argument whose bit is
            // still set is replaced by its default.
            return constructor.newInstance(title,
                        icon,
                        confirmTitle,
                        continueCta,
                        cancelCta,
                        showVerticalCtas,
                        confirmCta,
                        declineCta, bitmask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AutopayConsentPopup?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject() 
        writer.name("title")
        writer.value(value.title) 
        writer.name("icon")
        writer.value(value.icon) 
        writer.name("confirm_title")
        writer.value(value.confirmTitle) 
        writer.name("continue_cta")
        writer.value(value.continueCta) 
        writer.name("cancel_cta")
        writer.value(value.cancelCta) 
        writer.name("show_vertical_ctas")
        writer.value(value.showVerticalCtas) 
        writer.name("confirm_cta")
        writer.value(value.confirmCta) 
        writer.name("decline_cta")
        writer.value(value.declineCta) 
        writer.endObject() 
    }
}
