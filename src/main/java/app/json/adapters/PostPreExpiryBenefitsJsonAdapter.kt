/*
 * Converts PostPreExpiryBenefits objects to and from JSON. The five PremiumBenefits list
 * properties and the PremiumCta property are delegated to adapters obtained from the Moshi
 * instance given at construction, while strings and the boolean are read inline. fromJson fills
 * locals and clears one mask bit per property as keys arrive. After endObject it calls the plain
 * constructor when all ten were set, or the reflected Kotlin defaults constructor, cached in
 * defaultsConstructor, when any were absent. toJson writes the ten keys in a fixed order through
 * the same delegate adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.data.model.PremiumCta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class PostPreExpiryBenefitsJsonAdapter (
    moshi: Moshi
): NamedJsonAdapter<PostPreExpiryBenefits>("KotshiJsonAdapter(PostPreExpiryBenefits)") {
    /**
     * Each list property gets its own adapter instance for the same List<PremiumBenefits> type,
     * and the last argument is the field name Moshi attaches to its error reporting for that
     * lookup.
     */
    private val benefitsAdapter: JsonAdapter<List<PremiumBenefits>> = moshi.adapter(TypeUtils.newParameterizedType(List::class.java, PremiumBenefits::class.java), emptySet(), "benefits")
    private val stepsAdapter: JsonAdapter<List<PremiumBenefits>> = moshi.adapter(TypeUtils.newParameterizedType(List::class.java, PremiumBenefits::class.java), emptySet(), "steps")
    private val trialStepsAdapter: JsonAdapter<List<PremiumBenefits>> = moshi.adapter(TypeUtils.newParameterizedType(List::class.java, PremiumBenefits::class.java), emptySet(), "trialSteps")
    /**
     * All delegates are resolved once in the constructor, so a type Moshi cannot adapt fails when
     * this adapter is built rather than on the first parse.
     */
    private val cancelCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "cancelCta")
    private val benefitsListAdapter: JsonAdapter<List<PremiumBenefits>> = moshi.adapter(TypeUtils.newParameterizedType(List::class.java, PremiumBenefits::class.java), emptySet(), "benefitsList")
    private val benefitsDetailsAdapter: JsonAdapter<List<PremiumBenefits>> = moshi.adapter(TypeUtils.newParameterizedType(List::class.java, PremiumBenefits::class.java), emptySet(), "benefitsDetails")
    /**
     * Index n in this list is matched by selectName and owns mask bit 1 shl n, so is_locked_series
     * at 1 owns 0x2 and benefits_details at 9 owns 0x200.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("title", "is_locked_series", "benefits", "steps", "cancel_title", "trial_steps", "autopay_title", "cancel_cta", "benefits_list", "benefits_details")

    /**
     * Lazily filled cache of the reflected defaults constructor, shared by every fromJson call on
     * this adapter instance.
     */
    @Volatile
    private var defaultsConstructor: Constructor<PostPreExpiryBenefits>? = null

    override fun fromJson(reader: JsonReader): PostPreExpiryBenefits? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        
        // All bits start set; after the loop, any of the low ten bits still set marks a property
        // left to its declared default.
        var mask = -1
        var title: String? = null
        // Placeholder for a non-null primitive, replaced by the class default when bit 0x2 is
        // still set at construction time.
        var isLockedSeries: Boolean = false
        var benefits: List<PremiumBenefits>? = null
        var steps: List<PremiumBenefits>? = null
        var cancelTitle: String? = null
        var trialSteps: List<PremiumBenefits>? = null
        var autopayTitle: String? = null
        var cancelCta: PremiumCta? = null
        var benefitsList: List<PremiumBenefits>? = null
        var benefitsDetails: List<PremiumBenefits>? = null

        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                
                0 -> {
                    title = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x1.inv()
                }
                // A null leaves the property to its class default.
                1 -> if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue()
                } else {
                    // Only a real boolean clears 0x2, so a JSON null for is_locked_series is
                    // treated exactly like an absent key.
                    isLockedSeries = reader.nextBoolean()
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // The delegate reads the whole value, and whatever it returns is stored with
                    // the bit cleared, so a value it returns as null overrides a default list
                    // instead of deferring to it.
                    benefits = benefitsAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    steps = stepsAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    cancelTitle = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    trialSteps = trialStepsAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    autopayTitle = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // The nested PremiumCta object is parsed entirely by its own adapter; an
                    // exception thrown there aborts this whole fromJson call.
                    cancelCta = cancelCtaAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    benefitsList = benefitsListAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    benefitsDetails = benefitsDetailsAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        
        // Bits still set in the mask mark properties absent from the JSON; the synthetic defaults constructor fills those in.
        if (mask == -1024) {
            // -1024 is ~0x3FF: all ten keys were seen and is_locked_series was non-null.
            return PostPreExpiryBenefits(title, isLockedSeries, benefits, steps, cancelTitle, trialSteps, autopayTitle, cancelCta, benefitsList, benefitsDetails)
        }

        // Parameter types mirror the constructor with generics erased to List, a primitive boolean
        // for the non-null isLockedSeries, and the trailing Int mask and marker that only the
        // defaults constructor has.
        val constructor = this.defaultsConstructor ?: PostPreExpiryBenefits::class.java.getDeclaredConstructor(
            String::class.java, Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
            String::class.java, List::class.java, String::class.java, PremiumCta::class.java,
            List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { this.defaultsConstructor = it }
        // Example: only title and benefits present clears 0x1 and 0x4, giving mask -6, so
        // isLockedSeries, steps and the other seven take their defaults.
        return constructor.newInstance(title, isLockedSeries, benefits, steps, cancelTitle, trialSteps, autopayTitle, cancelCta, benefitsList, benefitsDetails, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PostPreExpiryBenefits?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        
        writer.name("title")
        writer.value(value.title)
        
        writer.name("is_locked_series")
        writer.value(value.isLockedSeries)
        
        writer.name("benefits")
        // Lists and the CTA are written by the same delegate instances that read them in fromJson,
        // so each nested value's layout is decided by that delegate.
        benefitsAdapter.toJson(writer, value.benefits)
        
        writer.name("steps")
        stepsAdapter.toJson(writer, value.steps)
        
        writer.name("cancel_title")
        writer.value(value.cancelTitle)
        
        writer.name("trial_steps")
        trialStepsAdapter.toJson(writer, value.trialSteps)
        
        writer.name("autopay_title")
        writer.value(value.autopayTitle)
        
        writer.name("cancel_cta")
        cancelCtaAdapter.toJson(writer, value.cancelCta)
        
        writer.name("benefits_list")
        benefitsListAdapter.toJson(writer, value.benefitsList)
        
        writer.name("benefits_details")
        benefitsDetailsAdapter.toJson(writer, value.benefitsDetails)
        
        writer.endObject()
    }

    
}
