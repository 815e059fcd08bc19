/*
 * Converts PurchasePrice to and from a JSON object with three integer keys, without needing a
 * Moshi instance. fromJson reads the keys in any order and marks each one seen in a bit mask. When
 * all three keys appear, it calls the primary constructor. Otherwise it calls the cached Kotlin
 * defaults constructor with that mask, so that missing properties take their declared defaults.
 * toJson writes the three keys back.
 */
package app.json.adapters

import com.elsator.android.data.model.PurchasePrice
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PurchasePriceJsonAdapter : NamedJsonAdapter<PurchasePrice>("KotshiJsonAdapter(PurchasePrice)") {
    @Volatile
    private var defaultsConstructor: Constructor<PurchasePrice>? = null
    /**
     * Index order matters to the when below; "last_plan_credit_amount" is index 1 and fills the
     * discount property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_price", "last_plan_credit_amount", "purchase_price")
    override fun fromJson(reader: JsonReader): PurchasePrice? {
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()
        // Each cleared bit marks a property present in the JSON; set bits fall back to constructor defaults.
        var mask = -1
        var totalPrice: Int? = null
        var discount: Int? = null
        var purchasePrice: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped but clears the bit, so the property is null rather
                    // than its default.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws if the value cannot be represented as an Int; for
                        // example, 12.5 is rejected.
                        totalPrice = reader.nextInt()
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discount = reader.nextInt()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        purchasePrice = reader.nextInt()
                    }
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // An unknown key's name is not consumed by selectName, so both its name and
                    // its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means the low three bits are cleared, so all three keys were present. If only
        // "total_price" appears, the mask is -2, and discount and purchasePrice take their
        // defaults.
        if (mask == -8) {
            return PurchasePrice(totalPrice, discount, purchasePrice)
        }
        // Int::class.javaObjectType matches the nullable Int properties; after these come the int
        // mask and the marker.
        val localConstructor = defaultsConstructor ?: PurchasePrice::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { defaultsConstructor = it }
        return localConstructor.newInstance(totalPrice, discount, purchasePrice, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PurchasePrice?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("total_price")
        writer.value(value.totalPrice)
        writer.name("last_plan_credit_amount")
        writer.value(value.discount)
        writer.name("purchase_price")
        writer.value(value.purchasePrice)
        writer.endObject()
    }
}
