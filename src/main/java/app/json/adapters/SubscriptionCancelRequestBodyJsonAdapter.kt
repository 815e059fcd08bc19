package app.json.adapters

import com.elsator.android.data.model.SubscriptionCancelRequestBody
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import y4.r_2
import y4.v_2

/**
 * Kotshi JSON adapter for SubscriptionCancelRequestBody
 */
class SubscriptionCancelRequestBodyJsonAdapter : Z5.b<SubscriptionCancelRequestBody>("KotshiJsonAdapter(SubscriptionCancelRequestBody)") {

    /**
     * Branch numbers in c follow this order of names. The same names are written back in h, so
     * output reads back into the same fields.
     */
    private val options = r_2.a_2.a("subscription_id", "cancel_mandate_reason", "confirm")

    override fun c(reader: r_2): SubscriptionCancelRequestBody? {
        if (reader.D() === r_2.b.NULL) return reader.w()

        reader.i()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var subscriptionId: String? = null
        var cancelMandateReason: String? = null
        var confirm: Boolean? = null

        while (reader.r()) {
            when (reader.I(options)) {
                0 -> {
                    if (reader.D() === r_2.b.NULL) reader.N() else subscriptionId = reader.x()
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    if (reader.D() === r_2.b.NULL) reader.N() else cancelMandateReason = reader.x()
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // confirm is a boxed Boolean, so a JSON null clears bit 2 and yields null
                    // instead of the class default.
                    if (reader.D() === r_2.b.NULL) reader.N() else confirm = reader.s()
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.M()
                    reader.N()
                }
            }
        }
        reader.q()
        // -8 means bits 0 to 2 are all cleared. Example: {"subscription_id":"s1","confirm":true}
        // gives -1 with bits 0 and 2 cleared, which is -6, so cancelMandateReason takes its
        // default.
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
                // Parameter types must match the class's synthetic constructor exactly. They are a
                // boxed Boolean for confirm, then the Int mask and DefaultConstructorMarker.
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

    @Volatile
    private var constructorCache: Constructor<SubscriptionCancelRequestBody>? = null

    override fun h(writer: v_2, value: SubscriptionCancelRequestBody?) {
        if (value == null) writer.r()
        else {
            writer.i()

            writer.q("subscription_id")
            writer.x(value.subscriptionId)


            writer.q("cancel_mandate_reason")
            writer.x(value.cancelMandateReason)


            writer.q("confirm")
            writer.v(value.confirm)


            writer.j()
        }
    }
}
