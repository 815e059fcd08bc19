/*
 * Reads and writes TrialData as a JSON object with five string keys. fromJson clears one mask bit
 * per key it meets. When all five are present, the primary constructor runs. Otherwise the
 * default-argument constructor, looked up by reflection once and then cached, gets the strings and
 * the mask so absent keys take their Kotlin defaults. toJson writes all five strings back under
 * the same keys.
 */
package app.json.adapters

import com.elsator.android.data.model.TrialData
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TrialDataJsonAdapter : NamedJsonAdapter<TrialData>("KotshiJsonAdapter(TrialData)") {
    private val options: JsonReader.Options =
        JsonReader.Options.of("trial_price", "cancel_title", "subscription_title", "duration_title", "trial_price_title")
    /**
     * Volatile so that the cached constructor is visible across threads. Concurrent first calls
     * may each look it up, with the same result.
     */
    @Volatile
    private var cachedConstructor: Constructor<TrialData?>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TrialData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Bit i stands for options index i, so bits 0 to 4 cover trial_price through
        // trial_price_title. -1 starts them all as "use the default".
        var mask = -1
        var trialPrice: String? = null
        var cancelTitle: String? = null
        var subscriptionTitle: String? = null
        var durationTitle: String? = null
        var trialPriceTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped but still clears bit 0 below, so an explicit null
                    // replaces the declared default with null.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        trialPrice = reader.nextString()
                    }
                    // For example, reading "trial_price" and then "duration_title" clears bits 0
                    // and 3, turning -1 into 0xfffffff6.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cancelTitle = reader.nextString()
                    }
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subscriptionTitle = reader.nextString()
                    }
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        durationTitle = reader.nextString()
                    }
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        trialPriceTitle = reader.nextString()
                    }
                    mask = mask and 0xffffffef.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the five low bits cleared, meaning every key appeared. If only
        // "cancel_title" is missing, bit 1 stays set, the mask is 0xffffffe2 and the reflective
        // constructor is used.
        if (mask == 0xffffffe0.toInt()) {
            return TrialData(
                trialPrice,
                cancelTitle,
                subscriptionTitle,
                durationTitle,
                trialPriceTitle
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask
            var localConstructor: Constructor<TrialData?>? = cachedConstructor
            if (localConstructor == null) {
                // Five String parameters, then the int mask, then the marker: this is the JVM
                // shape of the default-argument constructor. A mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException.
                localConstructor =
                    TrialData::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java
                    )
                cachedConstructor = localConstructor
            }
            // Absent properties still pass null here. The set bits in the mask make the
            // constructor use their defaults instead.
            return localConstructor!!.newInstance(
                trialPrice,
                cancelTitle,
                subscriptionTitle,
                durationTitle,
                trialPriceTitle,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TrialData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // All five keys are written every time, in options order, whether or not their values are
        // null.
        writer.beginObject()
        writer.name("trial_price")
        writer.value(value.trialPrice)
        writer.name("cancel_title")
        writer.value(value.cancelTitle)
        writer.name("subscription_title")
        writer.value(value.subscriptionTitle)
        writer.name("duration_title")
        writer.value(value.durationTitle)
        writer.name("trial_price_title")
        writer.value(value.trialPriceTitle)
        writer.endObject()
    }
}
