/*
 * Moshi adapter that maps PremiumPlanInfo to and from JSON through eleven snake_case keys. Ten of
 * them are strings and price is an int. fromJson keeps no presence mask and has no reflective
 * constructor. Every property goes straight to the primary constructor, and a key that is absent
 * or null in the JSON simply leaves its local at null. toJson writes all eleven keys in the order
 * of options.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumPlanInfo
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class PremiumPlanInfoAdapter : NamedJsonAdapter<PremiumPlanInfo>("KotshiJsonAdapter(PremiumPlanInfo)") {
    /**
     * The position of each name is the index that selectName returns, and it must match the
     * numbered branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan_title", "valid_till", "pay_now_title", "pay_now_subtitle", "price", "duration_title", "per_item_title", "amount_title", "amount", "duration", "pay_now_cta")

    override fun fromJson(reader: JsonReader): PremiumPlanInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PremiumPlanInfo>()
        }
        // Every local starts null and is passed to the constructor as is, so a missing key gives a
        // null property, not a declared default.
        var planTitle: String? = null
        var validTill: String? = null
        var payNowTitle: String? = null
        var payNowSubtitle: String? = null
        var price: Int? = null
        var durationTitle: String? = null
        var perItemTitle: String? = null
        var amountTitle: String? = null
        var amount: String? = null
        var duration: String? = null
        var payNowCta: String? = null
        reader.beginObject()
        run objectLoop@{
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        planTitle =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); planTitle }

                    }
                    1 -> {
                        validTill =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); validTill }

                    }
                    2 -> {
                        payNowTitle =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); payNowTitle }

                    }
                    3 -> {
                        payNowSubtitle =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); payNowSubtitle }

                    }
                    4 -> {
                        price =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextInt() else run { reader.skipValue(); price }

                    }
                    5 -> {
                        durationTitle =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); durationTitle }

                    }
                    6 -> {
                        perItemTitle =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); perItemTitle }

                    }
                    7 -> {
                        amountTitle =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); amountTitle }

                    }
                    8 -> {
                        amount =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); amount }

                    }
                    9 -> {
                        duration =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); duration }

                    }
                    10 -> {
                        payNowCta =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); payNowCta }

                    }
                    -1 -> {
                        // selectName returns -1 for an unknown name without consuming it, so both
                        // the name and its value must be skipped to keep the reader in step.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        }
        reader.endObject()
        // This is the only construction path; with no mask, presence is not tracked, and an empty
        // object yields an instance whose eleven properties are all null.
        return PremiumPlanInfo(
            planTitle = planTitle
            ,
            validTill = validTill
            ,
            payNowTitle = payNowTitle
            ,
            payNowSubtitle = payNowSubtitle
            ,
            price = price
            ,
            durationTitle = durationTitle
            ,
            perItemTitle = perItemTitle
            ,
            amountTitle = amountTitle
            ,
            amount = amount
            ,
            duration = duration
            ,
            payNowCta = payNowCta
        )
    }

    override fun toJson(writer: JsonWriter, value: PremiumPlanInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("plan_title").value(value.planTitle)
        writer.name("valid_till").value(value.validTill)
        writer.name("pay_now_title").value(value.payNowTitle)
        writer.name("pay_now_subtitle").value(value.payNowSubtitle)
        // price is written through the value overload that takes a nullable number, so a null
        // price follows the writer's null handling like the string keys.
        writer.name("price").value(value.price)
        writer.name("duration_title").value(value.durationTitle)
        writer.name("per_item_title").value(value.perItemTitle)
        writer.name("amount_title").value(value.amountTitle)
        writer.name("amount").value(value.amount)
        writer.name("duration").value(value.duration)
        writer.name("pay_now_cta").value(value.payNowCta)
        writer.endObject()
    }
}
