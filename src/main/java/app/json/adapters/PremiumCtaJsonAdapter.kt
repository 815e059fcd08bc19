/*
 * Reads and writes PremiumCta as a JSON object of eleven optional keys using Moshi. fromJson
 * records each value it finds and clears one bit of a mask for every key seen. When every key was
 * present it calls the normal constructor; otherwise it calls the default-arguments constructor
 * through reflection, so absent keys keep their declared defaults. That constructor is looked up
 * once and cached in a field shared across calls, and toJson writes all eleven keys in the same
 * order.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumCta
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class PremiumCtaJsonAdapter : NamedJsonAdapter<PremiumCta>("KotshiJsonAdapter(PremiumCta)") {

    @Volatile
    private var defaultsConstructor: Constructor<PremiumCta>? = null

    /**
     * The position of each name is both its selectName index and its mask bit: "title" is bit 0x1
     * and "offer_title" (index 10) is bit 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "duration_text", "duration_title", "subscribe_text", "trial_price", "cancel_title", "subscription_title", "icon", "original_price", "offer_title")


    public override fun fromJson(reader: JsonReader): PremiumCta? {

        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        // Bit n is cleared once property n was present; bits left set take the constructor's defaults
        var mask = -1
        var l_title: String? = null
        var l_subTitle: String? = null
        var l_durationText: String? = null
        var l_durationTitle: String? = null
        var l_subscribeText: String? = null
        var l_trialPrice: Int? = null
        var l_cancelTitle: String? = null
        var l_subscriptionTitle: String? = null
        var l_icon: String? = null
        var l_originalPrice: String? = null
        var l_offerTitle: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit below, so an explicit null overrides the
                    // property's default with null rather than falling back to it; every key in
                    // this adapter behaves this way.
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_title = reader.nextString()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_subTitle = reader.nextString()
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_durationText = reader.nextString()
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_durationTitle = reader.nextString()
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_subscribeText = reader.nextString()
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // trial_price is read with nextInt, so a number that is not a whole int makes
                    // the read throw.
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_trialPrice = reader.nextInt()
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_cancelTitle = reader.nextString()
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_subscriptionTitle = reader.nextString()
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_icon = reader.nextString()
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_originalPrice = reader.nextString()
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_offerTitle = reader.nextString()
                    mask = mask and 0x400.inv()
                }
                else -> {
                    // An unknown key is not consumed by selectName, so both its name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -2048 is -1 with the low eleven bits cleared (~0x7FF), which means every key appeared.
        // If "icon" was absent, bit 0x100 stays set, the mask is -1792, and the reflective path
        // below runs instead.
        if (mask == -2048) {
            return PremiumCta(
                title = l_title,
                subTitle = l_subTitle,
                durationText = l_durationText,
                durationTitle = l_durationTitle,
                subscribeText = l_subscribeText,
                trialPrice = l_trialPrice,
                cancelTitle = l_cancelTitle,
                subscriptionTitle = l_subscriptionTitle,
                icon = l_icon,
                originalPrice = l_originalPrice,
                offerTitle = l_offerTitle
            )
        }

        // The parameters are the eleven properties, then the int mask, then a
        // DefaultConstructorMarker; trialPrice uses the boxed Integer class to match the nullable
        // Int? parameter, while the mask uses primitive int.
        val constructorWithDefaults = defaultsConstructor ?: PremiumCta::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { defaultsConstructor = it }

        // The mask tells the constructor which arguments to replace with defaults, so values at
        // set bits are ignored; the marker is passed as null.
        return constructorWithDefaults.newInstance(
            l_title, l_subTitle, l_durationText, l_durationTitle, l_subscribeText, l_trialPrice,
            l_cancelTitle, l_subscriptionTitle, l_icon, l_originalPrice, l_offerTitle, mask, null
        )
    }


    /**
     * Writes every property, nulls included, through writer.value, so keys absent on input come
     * back out carrying the defaults the object was built with.
     */
    public override fun toJson(writer: JsonWriter, value: PremiumCta?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("title")
        writer.value(value.title)

        writer.name("sub_title")
        writer.value(value.subTitle)

        writer.name("duration_text")
        writer.value(value.durationText)

        writer.name("duration_title")
        writer.value(value.durationTitle)

        writer.name("subscribe_text")
        writer.value(value.subscribeText)

        writer.name("trial_price")
        writer.value(value.trialPrice)

        writer.name("cancel_title")
        writer.value(value.cancelTitle)

        writer.name("subscription_title")
        writer.value(value.subscriptionTitle)

        writer.name("icon")
        writer.value(value.icon)

        writer.name("original_price")
        writer.value(value.originalPrice)

        writer.name("offer_title")
        writer.value(value.offerTitle)

        writer.endObject()
    }
}
