/*
 * Converts Renewal objects to and from JSON objects with eleven keys, including a nested plan
 * object that is delegated to a PremiumItemPlan adapter taken from Moshi. fromJson matches each
 * key against the options table, stores the value in a local and clears the key's bit in an int
 * mask. The "type" key is the exception, because it never clears its bit. The finished mask
 * decides between the primary constructor and the reflected, cached default-argument constructor.
 * toJson writes every property back in options order, with the plan written through the same
 * nested adapter.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Renewal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterLookup
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class RenewalJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Renewal>("KotshiJsonAdapter(Renewal)") {

    /**
     * Looked up once per adapter instance and used in both directions for the plan key. How a null
     * or malformed plan is handled is up to that adapter.
     */
    private val planAdapter: JsonAdapter<PremiumItemPlan> = AdapterLookup.adapterOf(moshi, PremiumItemPlan::class.java, "plan", "adapter(...)")

    /**
     * Index n in this list matches mask bit 2^n in fromJson: title 1, cta 2, plan 4, type 8,
     * amount 16, and so on up to offer_text 1024.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("title", "cta", "plan", "type", "amount", "original_price", "discounted_price", "discount_percentage", "sub_title", "price_text", "offer_text")

    /**
     * Lazily filled with the default-argument constructor. It is volatile so that a constructor
     * stored by one thread is seen by the others.
     */
    @Volatile private var constructorCache:Constructor<Renewal>? = null

    override fun fromJson(reader: JsonReader):Renewal? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        var result:Renewal? = null
        // argCount is declared without a visible type but starts at the Int -1, so all of its 32
        // bits begin set.
        reader.beginObject()
        // Bit mask of parameters that were present; cleared bits select the non-default constructor path
        var argCount = -1
        var title:String? = null
        var cta:String? = null
        var plan:PremiumItemPlan? = null
        var type:String? = null
        var amount:String? = null
        var originalPrice:Int? = null
        var discountedPrice:Int? = null
        var discountPercentage:Int? = null
        var subTitle:String? = null
        var priceText:String? = null
        var offerText:String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    argCount = argCount and 1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                    argCount = argCount and 2.inv()
                }
                2 -> {
                    // The plan value is passed to the nested adapter without a null check here,
                    // and bit 4 is cleared whatever that adapter returns.
                    plan = planAdapter.fromJson(reader)
                    argCount = argCount and 4.inv()
                }
                // This branch stores the type string but leaves bit 8 untouched. Bit 8 therefore
                // stays set on every path, and the final comparison value below includes it.
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    type = reader.nextString()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        amount = reader.nextString()
                    }
                    argCount = argCount and 16.inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws if the value is fractional, out of int range or not
                        // numeric. A JSON null is skipped instead, so original_price stays null
                        // while its bit is still cleared.
                        originalPrice = reader.nextInt()
                    }
                    argCount = argCount and 32.inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountedPrice = reader.nextInt()
                    }
                    argCount = argCount and 64.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountPercentage = reader.nextInt()
                    }
                    argCount = argCount and 128.inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                    argCount = argCount and 256.inv()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        priceText = reader.nextString()
                    }
                    argCount = argCount and 512.inv()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        offerText = reader.nextString()
                    }
                    argCount = argCount and 1024.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, which keeps the
                    // reader aligned for the next selectName.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the ten bits 1, 2, 4 and 16 through 1024 cleared is -2048 + 8 = -2040. Because
        // bit 8 is never cleared, this test holds exactly when the other ten keys have all been
        // seen, and the primary constructor then receives type as read, or null.
        if (argCount == -2040) {
            result = Renewal(title, cta, plan, type, amount, originalPrice, discountedPrice, discountPercentage, subTitle, priceText, offerText)
        } else {
            var localConstructorCache = this.constructorCache
            if (localConstructorCache == null) {
                // This signature must line up with the compiled default-argument constructor. It
                // lists the eleven parameters, with the three price ints as boxed Integer because
                // they are nullable, then the primitive int mask and the DefaultConstructorMarker.
                localConstructorCache = Renewal::class.java.getDeclaredConstructor(String::class.java, String::class.java, PremiumItemPlan::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
                this.constructorCache = localConstructorCache
            }
            // Because bit 8 is still set in argCount, the constructor applies the default for
            // type, even if a type value was read.
            result = localConstructorCache.newInstance(title, cta, plan, type, amount, originalPrice, discountedPrice, discountPercentage, subTitle, priceText, offerText, argCount, null)
        }
        return result
    }
    
    override fun toJson(writer: JsonWriter, value: Renewal?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("title")
            writer.value(value.title)
            writer.name("cta")
            writer.value(value.cta)
            writer.name("plan")
            // The nested adapter writes the plan's own object, or whatever it emits for a null
            // plan, directly after the name.
            planAdapter.toJson(writer, value.plan)
            writer.name("type")
            writer.value(value.type)
            writer.name("amount")
            writer.value(value.amount)
            writer.name("original_price")
            writer.value(value.originalPrice)
            writer.name("discounted_price")
            writer.value(value.discountedPrice)
            writer.name("discount_percentage")
            writer.value(value.discountPercentage)
            writer.name("sub_title")
            writer.value(value.subTitle)
            writer.name("price_text")
            writer.value(value.priceText)
            writer.name("offer_text")
            writer.value(value.offerText)
            writer.endObject()
        }
    }
}
