/*
 * Converts SubscriptionDetailApiResponse to and from a JSON object with ten keys. They hold a list
 * of subscription details, a cta string, five cancel-flow states, two restart popups and a payment
 * strip item. Each non-string value has its own adapter, fetched from the Moshi instance when this
 * adapter is built, so the five cancel-flow fields use five separate adapters of one type.
 * fromJson marks each key seen in a ten-bit mask and chooses between calling the constructor
 * directly and the reflective defaults constructor. toJson writes all ten keys in the options
 * order.
 */
package app.json.adapters

import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscriptionCancelFlowState
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class SubscriptionDetailApiResponseAdapter(moshi: Moshi) :
    NamedJsonAdapter<SubscriptionDetailApiResponse>("KotshiJsonAdapter(SubscriptionDetailApiResponse)") {

    /**
     * Resolved on the first read that lacks a key and reused afterwards; concurrent first reads
     * may each resolve it, and the last write wins.
     */
    @Volatile
    private var cachedConstructor: Constructor<SubscriptionDetailApiResponse>? = null

    /**
     * Types.newParameterizedType builds List<SubscriptionDetail>, so the lookup finds an adapter
     * for that element type rather than a raw list.
     */
    private val subscriptionDetailsAdapter: JsonAdapter<List<SubscriptionDetail>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionDetail::class.java), emptySet(), "subscriptionDetails")
    private val cancelReasonAdapter: JsonAdapter<SubscriptionCancelFlowState> =
        moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelReason")
    private val cancelPlanAdapter: JsonAdapter<SubscriptionCancelFlowState> =
        moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelPlan")
    private val cancelConfirmationAdapter: JsonAdapter<SubscriptionCancelFlowState> =
        moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelConfirmation")
    private val cancelSuccessAdapter: JsonAdapter<SubscriptionCancelFlowState> =
        moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelSuccess")
    private val cancelRestartAdapter: JsonAdapter<SubscriptionCancelFlowState> =
        moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelRestart")
    /**
     * This adapter serves the restartPremiumPopup property, which is read from and written to the
     * JSON key mandate_start_popup.
     */
    private val restartPremiumPopupAdapter: JsonAdapter<SubsRestartPopup> =
        moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartPremiumPopup")
    private val restartMandatePopupAdapter: JsonAdapter<SubsRestartPopup> =
        moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartMandatePopup")
    private val paymentUnderProcessStripAdapter: JsonAdapter<CommonDataItem> =
        moshi.adapter(CommonDataItem::class.java, emptySet(), "paymentUnderProcessStrip")

    /**
     * The index in this list is both the selectName result and the bit cleared in fromJson; index
     * 9, payment_under_process_strip, clears bit 9 via 0xFFFFFDFF.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscription_details",
        "cta",
        "cancel_reason",
        "cancel_plan",
        "cancel_confirmation",
        "cancel_success",
        "cancel_restart",
        "mandate_start_popup",
        "restart_mandate_popup",
        "payment_under_process_strip"
    )

    override fun fromJson(reader: JsonReader): SubscriptionDetailApiResponse? {
        var subscriptionDetails: List<SubscriptionDetail>? = null
        var cta: String? = null
        var cancelReason: SubscriptionCancelFlowState? = null
        var cancelPlan: SubscriptionCancelFlowState? = null
        var cancelConfirmation: SubscriptionCancelFlowState? = null
        var cancelSuccess: SubscriptionCancelFlowState? = null
        var cancelRestart: SubscriptionCancelFlowState? = null
        var restartPremiumPopup: SubsRestartPopup? = null
        var restartMandatePopup: SubsRestartPopup? = null
        var paymentUnderProcessStrip: CommonDataItem? = null
        // Bit n stands for option n; after only subscription_details and cta are read the mask is
        // -1 and ~1 and ~2 = -4.
        var mask0 = -1

        if (reader.peek() == JsonReader.Token.NULL) { reader.nextNull<Unit>(); return null }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The bit is cleared once the delegate returns, so whatever it yields for a JSON
                // null is passed on instead of the default; a repeated key overwrites the earlier
                // value.
                0 -> { subscriptionDetails = subscriptionDetailsAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
                // The cta bit is cleared even for a JSON null, which the skip leaves as null
                // rather than the declared default.
                1 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { cta = reader.nextString() }; mask0 = mask0 and 0xFFFFFFFD.toInt() }
                2 -> { cancelReason = cancelReasonAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
                3 -> { cancelPlan = cancelPlanAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFF7.toInt() }
                4 -> { cancelConfirmation = cancelConfirmationAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFEF.toInt() }
                5 -> { cancelSuccess = cancelSuccessAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFDF.toInt() }
                6 -> { cancelRestart = cancelRestartAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFBF.toInt() }
                // Option 7, mandate_start_popup, fills restartPremiumPopup and clears bit 7.
                7 -> { restartPremiumPopup = restartPremiumPopupAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFF7F.toInt() }
                8 -> { restartMandatePopup = restartMandatePopupAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFEFF.toInt() }
                9 -> { paymentUnderProcessStrip = paymentUnderProcessStripAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFDFF.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A cleared bit in mask0 marks a property that was present in the JSON.
        return if (mask0 == -1024) {
            // -1024 equals ~1023, meaning all ten low bits are cleared and every key appeared.
            SubscriptionDetailApiResponse(
                subscriptionDetails,
                cta,
                cancelReason,
                cancelPlan,
                cancelConfirmation,
                cancelSuccess,
                cancelRestart,
                restartPremiumPopup,
                restartMandatePopup,
                paymentUnderProcessStrip
            )
        } else {
            // The parameter types must match the defaults constructor exactly: the ten property
            // types in order, then the primitive Int mask, then DefaultConstructorMarker.
            val constructor: Constructor<SubscriptionDetailApiResponse> = cachedConstructor ?: SubscriptionDetailApiResponse::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                SubscriptionCancelFlowState::class.java,
                SubscriptionCancelFlowState::class.java,
                SubscriptionCancelFlowState::class.java,
                SubscriptionCancelFlowState::class.java,
                SubscriptionCancelFlowState::class.java,
                SubsRestartPopup::class.java,
                SubsRestartPopup::class.java,
                CommonDataItem::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { cachedConstructor = it }

            // Set bits in mask0 make the constructor use that property's declared default; a mask
            // of -4 defaults all but the first two properties, and the marker is passed null.
            constructor.newInstance(
                subscriptionDetails,
                cta,
                cancelReason,
                cancelPlan,
                cancelConfirmation,
                cancelSuccess,
                cancelRestart,
                restartPremiumPopup,
                restartMandatePopup,
                paymentUnderProcessStrip,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in the options order, and each delegated value goes through the same
     * adapter instance that reads it.
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionDetailApiResponse?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("subscription_details"); subscriptionDetailsAdapter.toJson(writer, value.subscriptionDetails)
        writer.name("cta"); writer.value(value.cta)
        writer.name("cancel_reason"); cancelReasonAdapter.toJson(writer, value.cancelReason)
        writer.name("cancel_plan"); cancelPlanAdapter.toJson(writer, value.cancelPlan)
        writer.name("cancel_confirmation"); cancelConfirmationAdapter.toJson(writer, value.cancelConfirmation)
        writer.name("cancel_success"); cancelSuccessAdapter.toJson(writer, value.cancelSuccess)
        writer.name("cancel_restart"); cancelRestartAdapter.toJson(writer, value.cancelRestart)
        writer.name("mandate_start_popup"); restartPremiumPopupAdapter.toJson(writer, value.restartPremiumPopup)
        writer.name("restart_mandate_popup"); restartMandatePopupAdapter.toJson(writer, value.restartMandatePopup)
        writer.name("payment_under_process_strip"); paymentUnderProcessStripAdapter.toJson(writer, value.paymentUnderProcessStrip)
        writer.endObject()
    }
}
