/*
 * Converts CreateOrderResponse to and from JSON with Moshi, mapping 21 snake_case keys onto the
 * model's properties. fromJson reads the keys in any order into local variables. It records in an
 * int bit mask which keys it took. If every bit is cleared, it calls the primary constructor
 * directly. Otherwise it looks up and caches the Kotlin default-arguments constructor by
 * reflection and passes the mask, so fields it did not take keep their declared defaults. The two
 * PremiumPlanInfo fields go through nested adapters fetched from Moshi once at construction, and
 * toJson reuses them while writing every key in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.PremiumPlanInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string passed to NamedJsonAdapter only labels this adapter; the Moshi instance is used here
 * solely to fetch the nested PremiumPlanInfo adapters.
 */
class CreateOrderResponseAdapter(
    moshi: Moshi
) : NamedJsonAdapter<CreateOrderResponse>("KotshiJsonAdapter(CreateOrderResponse)") {
    @Volatile
    private var constructorRef: Constructor<CreateOrderResponse>? = null

    /**
     * Two separate adapter instances serve the same PremiumPlanInfo type, one per property. The
     * third argument is the field name Moshi can report if building the adapter fails.
     */
    private val premiumPlanInfoAdapter: JsonAdapter<PremiumPlanInfo?> = moshi.adapter(PremiumPlanInfo::class.java, emptySet(), "premiumPlanInfo")

    private val premiumItemInfoAdapter: JsonAdapter<PremiumPlanInfo?> = moshi.adapter(PremiumPlanInfo::class.java, emptySet(), "premiumItemInfo")

    /**
     * The position of a key in this list is the index selectName returns. The when branches and
     * mask bits in fromJson depend on this exact order: the key at index n clears bit 1 shl n, so
     * index 19, premium_plan_info, clears 0x80000. Inserting a key in the middle shifts every
     * later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile_id", "elsator_order_id", "elsator_order_slug", "deal_price", "preferred_payment_gateway", "hide_phonepe_app", "package_name", "google_play_product_id", "google_play_offer_id", "enable_google_play_debug", "is_autopay", "hide_wallet", "hide_netbanking", "paytm_disabled", "vpa", "preferred_payment_method", "upi_autopay_message", "show_pay_with_any_upi", "disable_autopay", "premium_plan_info", "premium_item_info")

    /**
     * Returns null for a JSON null and otherwise expects an object. A value of the wrong kind for
     * a key, such as a string under profile_id, makes the reader call throw and aborts the whole
     * parse.
     */
    override fun fromJson(reader: JsonReader): com.elsator.android.data.model.CreateOrderResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // A cleared bit marks a field taken from the JSON; set bits fall back to the constructor defaults.
        var mask = -1
        // Nullable locals start at null, so a key that is present with a JSON null value yields
        // null in the built object.
        var profileId_value: Int? = null
        var elsatorOrderId_value: Int? = null
        var elsatorOrderSlug_value: String? = null
        var dealPrice_value: Double? = null
        var preferredPaymentGateway_value: String? = null
        // Non-null Boolean properties need a placeholder here. The false is only used when the key
        // was actually read; otherwise its mask bit stays set and the constructor's own default
        // applies instead.
        var hidePhonepeApp_value: Boolean = false
        var packageName_value: String? = null
        var googlePlayProductId_value: String? = null
        var googlePlayOfferId_value: String? = null
        var enableGooglePlayDebug_value: Boolean = false
        var isAutopay_value: Boolean = false
        var hideWallet_value: Boolean = false
        var hideNetbanking_value: Boolean = false
        var paytmDisabled_value: Boolean = false
        var vpa_value: String? = null
        var preferredPaymentMethod_value: String? = null
        var upiAutopayMessage_value: String? = null
        // This Boolean is nullable, unlike the plain Boolean fields above, so a JSON null here is
        // a real value.
        var showPayWithAnyUpi_value: Boolean? = null
        var disableAutopay_value: Boolean? = null
        var premiumPlanInfo_value: PremiumPlanInfo? = null
        var premiumItemInfo_value: PremiumPlanInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // nextInt rejects values that don't fit in an Int. The bit is cleared whether
                    // or not the value was null, so an explicit null overrides any non-null
                    // default the model declares.
                    if (reader.peek() != JsonReader.Token.NULL) profileId_value = reader.nextInt() else reader.skipValue()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) elsatorOrderId_value = reader.nextInt() else reader.skipValue()
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() != JsonReader.Token.NULL) elsatorOrderSlug_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // nextDouble also parses a quoted number such as "199.0"; NaN and infinity are
                    // rejected unless the reader is lenient.
                    if (reader.peek() != JsonReader.Token.NULL) dealPrice_value = reader.nextDouble() else reader.skipValue()
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() != JsonReader.Token.NULL) preferredPaymentGateway_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // For a non-null Boolean, a JSON null is skipped and bit 0x20 is left set. So
                    // {"hide_phonepe_app": null} behaves exactly like the key being absent, and
                    // the declared default applies.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hidePhonepeApp_value = reader.nextBoolean()
                        mask = mask and 0x20.inv()
                    }
                }
                6 -> {
                    if (reader.peek() != JsonReader.Token.NULL) packageName_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() != JsonReader.Token.NULL) googlePlayProductId_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() != JsonReader.Token.NULL) googlePlayOfferId_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        enableGooglePlayDebug_value = reader.nextBoolean()
                        mask = mask and 0x200.inv()
                    }
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isAutopay_value = reader.nextBoolean()
                        mask = mask and 0x400.inv()
                    }
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hideWallet_value = reader.nextBoolean()
                        mask = mask and 0x800.inv()
                    }
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hideNetbanking_value = reader.nextBoolean()
                        mask = mask and 0x1000.inv()
                    }
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        paytmDisabled_value = reader.nextBoolean()
                        mask = mask and 0x2000.inv()
                    }
                }
                14 -> {
                    if (reader.peek() != JsonReader.Token.NULL) vpa_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    if (reader.peek() != JsonReader.Token.NULL) preferredPaymentMethod_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    if (reader.peek() != JsonReader.Token.NULL) upiAutopayMessage_value = reader.nextString() else reader.skipValue()
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    // Both outcomes clear bit 0x20000, so a JSON null becomes a stored null rather
                    // than the default.
                    if (reader.peek() != JsonReader.Token.NULL) showPayWithAnyUpi_value = reader.nextBoolean() else reader.skipValue()
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    if (reader.peek() != JsonReader.Token.NULL) disableAutopay_value = reader.nextBoolean() else reader.skipValue()
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    // The nested adapter consumes the whole value, a JSON null included, so no
                    // peek is needed here and the bit is cleared whenever the key appears.
                    premiumPlanInfo_value = premiumPlanInfoAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    premiumItemInfo_value = premiumItemInfoAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object leaves the reader positioned just after it, so a caller reading an
        // enclosing array or object can continue from there.
        reader.endObject()
        // -2097152 is -1 with its low 21 bits cleared (0xFFE00000), meaning all 21 fields were
        // taken and no default is needed, so no reflection is used. Example: a body with only
        // profile_id and hide_wallet gives -1 and not 0x1 and not 0x800 = -2050, which fails this
        // test and goes to the reflective path.
        if (mask == -2097152) {
            return CreateOrderResponse(
                    profileId = profileId_value,
                    elsatorOrderId = elsatorOrderId_value,
                    elsatorOrderSlug = elsatorOrderSlug_value,
                    dealPrice = dealPrice_value,
                    preferredPaymentGateway = preferredPaymentGateway_value,
                    hidePhonepeApp = hidePhonepeApp_value,
                    packageName = packageName_value,
                    googlePlayProductId = googlePlayProductId_value,
                    googlePlayOfferId = googlePlayOfferId_value,
                    enableGooglePlayDebug = enableGooglePlayDebug_value,
                    isAutopay = isAutopay_value,
                    hideWallet = hideWallet_value,
                    hideNetbanking = hideNetbanking_value,
                    paytmDisabled = paytmDisabled_value,
                    vpa = vpa_value,
                    preferredPaymentMethod = preferredPaymentMethod_value,
                    upiAutopayMessage = upiAutopayMessage_value,
                    showPayWithAnyUpi = showPayWithAnyUpi_value,
                    disableAutopay = disableAutopay_value,
                    premiumPlanInfo = premiumPlanInfo_value,
                    premiumItemInfo = premiumItemInfo_value
            )
        }
        // Parameter classes must match the Kotlin synthetic constructor exactly. Nullable Int,
        // Double and Boolean map to boxed classes and non-null Boolean maps to the primitive,
        // followed by the int mask and DefaultConstructorMarker. Changing a property's type,
        // nullability or order in the model without updating this list makes the lookup fail at
        // runtime.
        val constructorRef = this.constructorRef ?: CreateOrderResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                PremiumPlanInfo::class.java,
                PremiumPlanInfo::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        // Each set bit in mask tells the constructor to ignore the argument at that position and
        // evaluate the property's default instead; the trailing null fills the
        // DefaultConstructorMarker slot. An exception thrown inside the constructor arrives
        // wrapped in InvocationTargetException.
        return constructorRef.newInstance(
                profileId_value,
                elsatorOrderId_value,
                elsatorOrderSlug_value,
                dealPrice_value,
                preferredPaymentGateway_value,
                hidePhonepeApp_value,
                packageName_value,
                googlePlayProductId_value,
                googlePlayOfferId_value,
                enableGooglePlayDebug_value,
                isAutopay_value,
                hideWallet_value,
                hideNetbanking_value,
                paytmDisabled_value,
                vpa_value,
                preferredPaymentMethod_value,
                upiAutopayMessage_value,
                showPayWithAnyUpi_value,
                disableAutopay_value,
                premiumPlanInfo_value,
                premiumItemInfo_value,
                mask,
                null
        )
    }

    /**
     * Writes every property under its JSON key, in the same order as the options list. Null values
     * go through the writer's own null handling.
     */
    override fun toJson(writer: JsonWriter, value_: com.elsator.android.data.model.CreateOrderResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("profile_id")
        writer.value(value_.profileId)
        writer.name("elsator_order_id")
        writer.value(value_.elsatorOrderId)
        writer.name("elsator_order_slug")
        writer.value(value_.elsatorOrderSlug)
        writer.name("deal_price")
        writer.value(value_.dealPrice)
        writer.name("preferred_payment_gateway")
        writer.value(value_.preferredPaymentGateway)
        writer.name("hide_phonepe_app")
        // Primitive Boolean properties are always written as true or false.
        writer.value(value_.hidePhonepeApp)
        writer.name("package_name")
        writer.value(value_.packageName)
        writer.name("google_play_product_id")
        writer.value(value_.googlePlayProductId)
        writer.name("google_play_offer_id")
        writer.value(value_.googlePlayOfferId)
        writer.name("enable_google_play_debug")
        writer.value(value_.enableGooglePlayDebug)
        writer.name("is_autopay")
        writer.value(value_.isAutopay)
        writer.name("hide_wallet")
        writer.value(value_.hideWallet)
        writer.name("hide_netbanking")
        writer.value(value_.hideNetbanking)
        writer.name("paytm_disabled")
        writer.value(value_.paytmDisabled)
        writer.name("vpa")
        writer.value(value_.vpa)
        writer.name("preferred_payment_method")
        writer.value(value_.preferredPaymentMethod)
        writer.name("upi_autopay_message")
        writer.value(value_.upiAutopayMessage)
        writer.name("show_pay_with_any_upi")
        // showPayWithAnyUpi and disableAutopay are nullable Booleans, so these two calls may pass
        // null to the writer.
        writer.value(value_.showPayWithAnyUpi)
        writer.name("disable_autopay")
        writer.value(value_.disableAutopay)
        writer.name("premium_plan_info")
        // Nested objects go through the same adapters that fromJson uses, so both directions share
        // one PremiumPlanInfo format.
        premiumPlanInfoAdapter.toJson(writer, value_.premiumPlanInfo)
        writer.name("premium_item_info")
        premiumItemInfoAdapter.toJson(writer, value_.premiumItemInfo)
        writer.endObject()
    }
}
