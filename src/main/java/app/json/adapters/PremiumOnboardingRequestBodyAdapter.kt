/*
 * Moshi adapter that maps PremiumOnboardingRequestBody to JSON and back. learnDuration becomes
 * preferred_daily_usage and reminderOn becomes preferred_usage_time. fromJson reads both optional
 * ints and records in mask0 which keys were present. If both were present it uses the primary
 * constructor; otherwise it uses the cached reflective defaults constructor, so a missing key gets
 * its declared default.
 */
package app.json.adapters

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PremiumOnboardingRequestBodyAdapter : NamedJsonAdapter<PremiumOnboardingRequestBody>("KotshiJsonAdapter(PremiumOnboardingRequestBody)") {
    private val options: JsonReader.Options =
        JsonReader.Options.of("preferred_daily_usage", "preferred_usage_time")

    @Volatile
    private var constructorRef: Constructor<PremiumOnboardingRequestBody>? = null

    override fun fromJson(reader: JsonReader): PremiumOnboardingRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PremiumOnboardingRequestBody>()
        }
        var learnDuration: Int? = null
        var reminderOn: Int? = null
        // Bit 1 marks learnDuration and bit 2 marks reminderOn; with both seen, mask0 is -1 & ~1 &
        // ~2 = -4.
        var mask0 = -1
        reader.beginObject()
        run objectLoop@{
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        learnDuration =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextInt() else run { reader.skipValue(); learnDuration }
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        reminderOn =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextInt() else run { reader.skipValue(); reminderOn }
                        mask0 = mask0 and 2.inv()
                    }
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        }
        reader.endObject()
        // Every field was present: use the primary constructor, else let the defaults constructor fill the gaps
        if (mask0 == -4) {
            return PremiumOnboardingRequestBody(
                learnDuration = learnDuration
                ,
                reminderOn = reminderOn
            )
        } else {
            // The properties are nullable Int, which the JVM signature boxes as Integer, hence
            // javaObjectType; the plain Int parameter is the mask, and null fills the marker slot.
            return (constructorRef ?: PremiumOnboardingRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }).newInstance(
                learnDuration
                ,
                reminderOn
                ,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PremiumOnboardingRequestBody?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("preferred_daily_usage").value(value.getLearnDuration())
        writer.name("preferred_usage_time").value(value.reminderOn)
        writer.endObject()
    }
}
