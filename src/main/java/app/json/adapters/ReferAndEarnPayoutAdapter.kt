/*
 * Turns one JSON object describing a refer-and-earn payout into a ReferAndEarnPayout and writes it
 * back under the same keys. Scalars are read straight from the reader, while the steps list goes
 * through an adapter taken from the Moshi instance. Each key found clears one bit of a mask, and
 * the mask decides between the primary constructor and the reflective defaults constructor, whose
 * lookup is cached in constructorRef for later reads. Every key here counts as supplied even when
 * its value is null, so only absent keys fall back to defaults.
 */
package app.json.adapters

import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.data.model.ReferAndEarnPayoutStep
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JsonAdapter for [ReferAndEarnPayout]: calls the constructor directly when every property
 * was read, otherwise falls back to the synthetic defaults constructor with a mask of the
 * missing ones.
 */
@Suppress("UNCHECKED_CAST")
class ReferAndEarnPayoutAdapter(moshi: Moshi) :
    NamedJsonAdapter<ReferAndEarnPayout>("KotshiJsonAdapter(ReferAndEarnPayout)") {

    /**
     * The only nested adapter; every other property is a string, number or boolean read and
     * written directly.
     */
    private val stepsAdapter =
        moshi.adapter<List<ReferAndEarnPayoutStep>?>(
            Types.newParameterizedType(List::class.java, ReferAndEarnPayoutStep::class.java),
            setOf<Annotation>(),
            "steps",
        )

    /**
     * Order sets the index selectName returns, and fromJson uses that index both as the branch and
     * as the bit to clear, so id is bit 0x01 and payout_message is bit 0x400.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "status",
            "title",
            "amount",
            "support_phone_number",
            "steps",
            "profile_earning",
            "hide_support_cta",
            "sub_title",
            "created_on",
            "payout_message",
        )

    @Volatile
    private var constructorRef: Constructor<out ReferAndEarnPayout>? = null

    override fun fromJson(reader: JsonReader): ReferAndEarnPayout? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ReferAndEarnPayout?>()
        }

        reader.beginObject()
        // Holds the value of the id key. Every local starts null, which is also what a JSON null
        // leaves in place.
        var payoutId: Int? = null
        var status: String? = null
        var title: String? = null
        var amount: String? = null
        var supportPhoneNumber: String? = null
        var steps: List<ReferAndEarnPayoutStep>? = null
        var profileEarning: Int? = null
        var hideSupportCta: Boolean? = null
        var subTitle: String? = null
        var createdOn: String? = null
        var payoutMessage: String? = null
        // With all bits set, no argument has been supplied yet.
        var mask: Int = -1 shl 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null is consumed, but the bit is still cleared below. An explicit null id
                    // therefore reaches the model as null, while an absent id leaves the bit set
                    // and lets the constructor's default apply. Every other scalar branch follows
                    // the same rule.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        payoutId = reader.nextInt()
                    }
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        status = reader.nextString()
                    }
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        amount = reader.nextString()
                    }
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        supportPhoneNumber = reader.nextString()
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // There is no null check here: a null steps value is left to stepsAdapter, and
                    // the bit is cleared either way.
                    steps = stepsAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        profileEarning = reader.nextInt()
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hideSupportCta = reader.nextBoolean()
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        createdOn = reader.nextString()
                    }
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        payoutMessage = reader.nextString()
                    }
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()

        val result: ReferAndEarnPayout
        // With all eleven keys present, mask is -1 shl 11 (0xFFFFF800), and the primary
        // constructor takes the values as read, nulls included.
        if (mask == (-1 shl 11)) {
            result =
                ReferAndEarnPayout(
                    payoutId,
                    status,
                    title,
                    amount,
                    supportPhoneNumber,
                    steps,
                    profileEarning,
                    hideSupportCta,
                    subTitle,
                    createdOn,
                    payoutMessage,
                )
        } else {
            // A missing key lands here. For example, a body lacking only sub_title leaves bit
            // 0x100 set, so mask is 0xFFFFF900 and the defaults constructor is used.
            var defaultConstructor = constructorRef
            if (defaultConstructor == null) {
                // Parameters use the boxed Integer and java.lang.Boolean classes because those
                // properties are nullable, followed by the Int mask and the marker. If the model's
                // constructor changes, this list must change too or the lookup throws
                // NoSuchMethodException.
                defaultConstructor =
                    ReferAndEarnPayout::class.java.getDeclaredConstructor(
                        Integer::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        MutableList::class.java,
                        Integer::class.java,
                        java.lang.Boolean::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Integer.TYPE,
                        DefaultConstructorMarker::class.java,
                    )
                constructorRef = defaultConstructor
            }
            // Arguments whose bit is set are passed but replaced by defaults inside the
            // constructor; null goes to the marker slot.
            result = defaultConstructor.newInstance(
                payoutId,
                status,
                title,
                amount,
                supportPhoneNumber,
                steps,
                profileEarning,
                hideSupportCta,
                subTitle,
                createdOn,
                payoutMessage,
                mask,
                null,
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ReferAndEarnPayout?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        // The model's id property is written under id, the key that fromJson stores in payoutId;
        // all eleven keys are written in the same order as options.
        writer.value(value.id)
        writer.name("status")
        writer.value(value.status)
        writer.name("title")
        writer.value(value.title)
        writer.name("amount")
        writer.value(value.amount)
        writer.name("support_phone_number")
        writer.value(value.supportPhoneNumber)
        writer.name("steps")
        stepsAdapter.toJson(writer, value.steps)
        writer.name("profile_earning")
        writer.value(value.profileEarning)
        writer.name("hide_support_cta")
        writer.value(value.hideSupportCta)
        writer.name("sub_title")
        writer.value(value.subTitle)
        writer.name("created_on")
        writer.value(value.createdOn)
        writer.name("payout_message")
        writer.value(value.payoutMessage)
        writer.endObject()
    }
}
