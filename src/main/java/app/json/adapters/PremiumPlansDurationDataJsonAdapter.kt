/*
 * Converts PremiumPlansDurationData to and from JSON. It reads the three scalar keys directly and
 * hands the benefits and plans arrays to list adapters obtained from the Moshi instance given at
 * construction. fromJson clears one mask bit per key seen. A mask of -32 means all five keys were
 * present and the plain constructor is used; otherwise the mask goes to a cached reflective
 * defaults constructor. toJson writes the same five keys and delegates the two lists to the same
 * adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.PlanFeature
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansDurationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PremiumPlansDurationDataJsonAdapter(moshi: Moshi)
: NamedJsonAdapter<PremiumPlansDurationData>("KotshiJsonAdapter(PremiumPlansDurationData)") {
    /**
     * Looked up once when this adapter is built, so the Moshi instance must already be able to
     * produce an adapter for a List of PlanFeature; every read and write of benefits reuses it.
     */
    val benefitsAdapter: JsonAdapter<MutableList<PlanFeature>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlanFeature::class.java), emptySet(), "benefits");

    val plansAdapter: JsonAdapter<MutableList<PremiumItemPlan>> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumItemPlan::class.java), emptySet(), "plans");

    @Volatile
    var constructorRef: Constructor<PremiumPlansDurationData>? = null
    val options: JsonReader.Options = JsonReader.Options.of(
        "title", "plan_duration", "is_selected", "benefits", "plans" );

    override fun fromJson(reader: JsonReader): PremiumPlansDurationData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PremiumPlansDurationData>();
        reader.beginObject();
        // Five bits, worth 1 through 16, one for each entry of options in the same order.
        var mask0: Int = -1;
        var title: String? = null;
        var planDuration: String? = null;
        var isSelected: Boolean? = null;
        var benefits: MutableList<PlanFeature>? = null;
        var plans: MutableList<PremiumItemPlan>? = null;
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 1.inv();
                }
                1 -> {
                    planDuration = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 2.inv();
                }
                2 -> {
                    // isSelected is a boxed Boolean, so an explicit null is kept rather than
                    // replaced by a default.
                    isSelected = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextBoolean()
                    } else {
                        reader.skipValue(); null
                    };
                    mask0 = mask0 and 4.inv();
                }
                3 -> {
                    // The list adapter consumes the whole array, including nested objects, and the
                    // bit is cleared whatever it returns.
                    benefits = this.benefitsAdapter.fromJson(reader);
                    mask0 = mask0 and 8.inv();
                }
                4 -> {
                    plans = this.plansAdapter.fromJson(reader);
                    mask0 = mask0 and 16.inv();
                }
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject();
        // Clearing 1, 2, 4, 8 and 16 from -1 gives -32. Example: a body with only title and plans
        // gives -1 and ~17 = -18, and it goes through the defaults constructor.
        if (mask0 == -32) {
            return PremiumPlansDurationData(
                title, planDuration, isSelected, benefits, plans);
        }
        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        var localConstructor: Constructor<PremiumPlansDurationData>?;
        localConstructor = this.constructorRef;
        if (localConstructor == null) {
            // Both lists use the raw List class and isSelected uses the boxed Boolean, followed by
            // the int mask and the marker; these must match the declared parameters exactly or the
            // lookup throws.
            val constructorParamTypes: Array<Class<*>?> = arrayOf(String::class.java,
                String::class.java,
                java.lang.Boolean::class.java,
                List::class.java,
                List::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java);
            localConstructor = PremiumPlansDurationData::class.java.getDeclaredConstructor(
                *constructorParamTypes);
            this.constructorRef = localConstructor;
        }
        return localConstructor.newInstance(
            title, planDuration, isSelected, benefits, plans, mask0, null);
    }

    override fun toJson(writer: JsonWriter, value: PremiumPlansDurationData?) {
        if (value == null) {
            writer.nullValue();
            return
        }
        writer.beginObject();
        writer.name("title");
        writer.value(value.title);
        writer.name("plan_duration");
        writer.value(value.planDuration);
        writer.name("is_selected");
        writer.value(value.isSelected);
        writer.name("benefits");
        // The list is written through the same adapter that parsed it, so each PlanFeature is
        // encoded however that adapter handles it.
        this.benefitsAdapter.toJson(writer, value.benefits);
        writer.name("plans");
        this.plansAdapter.toJson(writer, value.plans);
        writer.endObject();
    }
}
