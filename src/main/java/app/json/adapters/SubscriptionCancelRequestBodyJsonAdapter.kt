/*
 * Reads and writes SubscriptionCancelRequestBody as a JSON object with subscription_id,
 * cancel_mandate_reason and confirm. fromJson tracks in the low three bits of mask0 which keys
 * appeared. With all three seen it calls the constructor directly. Otherwise it passes the mask to
 * a reflectively found constructor, kept in constructorCache, that supplies defaults for the keys
 * not seen. toJson writes all three keys.
 */
package app.json.adapters

import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Kotshi JSON adapter for SubscriptionCancelRequestBody
 */
class SubscriptionCancelRequestBodyJsonAdapter : NamedJsonAdapter<SubscriptionCancelRequestBody>("KotshiJsonAdapter(SubscriptionCancelRequestBody)") {

    /**
     * Branch numbers in fromJson follow this order of names. The same names are written back in toJson, so
     * output reads back into the same fields.
     */
    private val options = JsonReader.Options.of("subscription_id", "cancel_mandate_reason", "confirm")

    override fun fromJson(reader: JsonReader): SubscriptionCancelRequestBody? {
        // A null in place of the object returns null.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var subscriptionId: String? = null
        var cancelMandateReason: String? = null
        var confirm: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // All three properties are nullable, so a JSON null still counts as present
                    // and overrides the default with null.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else subscriptionId = reader.nextString()
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else cancelMandateReason = reader.nextString()
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else confirm = reader.nextBoolean()
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown names and their values are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Three cleared bits give -8. For {"confirm":true} mask0 is -5, so subscriptionId and
        // cancelMandateReason take their defaults.
        if (mask0 == -8) {
            return SubscriptionCancelRequestBody(
                subscriptionId = subscriptionId,
                cancelMandateReason = cancelMandateReason,
                confirm = confirm
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorCache
            if (constructorRef == null) {
                // confirm is a nullable Boolean, which the JVM holds boxed, so java.lang.Boolean
                // is required here. A primitive boolean parameter type would not match.
                constructorRef = SubscriptionCancelRequestBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean::class.java,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it as Constructor<SubscriptionCancelRequestBody> }
            }
            return constructorRef.newInstance(
                subscriptionId,
                cancelMandateReason,
                confirm,
                mask0,
                null
            )
        }
    }

    /**
     * Stored on first use and reused; volatile so other threads see it.
     */
    @Volatile
    private var constructorCache: Constructor<SubscriptionCancelRequestBody>? = null

    override fun toJson(writer: JsonWriter, value: SubscriptionCancelRequestBody?) {
        if (value == null) writer.nullValue()
        else {
            writer.beginObject()

            writer.name("subscription_id")
            writer.value(value.subscriptionId)


            writer.name("cancel_mandate_reason")
            writer.value(value.cancelMandateReason)


            writer.name("confirm")
            // With a null property, the writer's serializeNulls setting decides whether the key is
            // written with null or left out.
            writer.value(value.confirm)


            writer.endObject()
        }
    }
}
