/*
 * Converts ExpertDataModel to and from JSON with Moshi's streaming API. The nested expert object
 * and the premium plan go to adapters fetched from the shared Moshi instance, while the three text
 * fields are read directly. fromJson fills a nullable local for each known key and skips unknown
 * keys. It throws if expert or cta ended up missing or null; the other three fields may be absent.
 * The result is built through the regular constructor, so no default-argument mask is tracked.
 */
package app.ixteren

import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.ixteren.Expert
import com.elsator.android.ixteren.ExpertDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class ExpertDataModelJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ExpertDataModel>("KotshiJsonAdapter(ExpertDataModel)") {

    private val expertAdapter: JsonAdapter<Expert> =
        moshi.adapter<Expert>(Expert::class.java, emptySet(), "expert")
    private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(
        PremiumItemPlan::class.java,
        emptySet(),
        "plan"
    )

    /**
     * Indices 0 to 4 follow this order in fromJson; the plan object is read from premium_item, not
     * from a key named plan.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expert",
        "cta",
        "freshchat_bot_tag",
        "premium_item",
        "duration_title"
    )

    override fun fromJson(reader: JsonReader): ExpertDataModel? {
        // A JSON null yields a null model.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ExpertDataModel?>()

        var nullableExpertOutput: Expert? =
            null

        var nullableCtaOutput: String? =
            null

        var nullableFreshChatBotTagOutput: String? =
            null

        var nullablePlanOutput: PremiumItemPlan? =
            null

        var nullableDurationTitleOutput: String? =
            null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> nullableExpertOutput = expertAdapter.fromJson(reader)
                // For the text fields a JSON null is consumed with skipValue and leaves the output
                // null; for cta that later counts as missing.
                1 -> if (reader.peek() != JsonReader.Token.NULL) nullableCtaOutput =
                    reader.nextString() else reader.skipValue()
                2 -> if (reader.peek() != JsonReader.Token.NULL) nullableFreshChatBotTagOutput =
                    reader.nextString() else reader.skipValue()
                // A null result from the plan adapter simply leaves the plan null, since the
                // constructor takes it as optional.
                3 -> nullablePlanOutput = planAdapter.fromJson(reader)

                4 -> if (reader.peek() != JsonReader.Token.NULL) nullableDurationTitleOutput =
                    reader.nextString() else reader.skipValue()

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var result: ExpertDataModel
        run {
            var _missingProperties: StringBuilder? = null
            if (nullableExpertOutput == null) _missingProperties =
                _missingProperties.appendNullableError("expert")
            if (nullableCtaOutput == null) _missingProperties =
                _missingProperties.appendNullableError("cta")

            // If both expert and cta are missing, one exception names both, followed by the
            // reader's path.
            if (_missingProperties != null) throw JsonDataException(
                _missingProperties
                    .append(" (at path ")
                    .append(reader.path)
                    .append(')')
                    .toString()
            )
        }

        // The non-null assertions cannot fail here because the check above throws first.
        result = ExpertDataModel(
            expert = nullableExpertOutput!!,
            cta = nullableCtaOutput!!,
            freshChatBotTag = nullableFreshChatBotTagOutput,
            plan = nullablePlanOutput,
            durationTitle = nullableDurationTitleOutput
        )


        return result
    }

    override fun toJson(writer: JsonWriter, at: ExpertDataModel?) {
        if (at == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("expert")
        expertAdapter.toJson(writer, at.expert)

        writer.name("cta")
        writer.value(at.cta)

        writer.name("freshchat_bot_tag")
        writer.value(at.freshChatBotTag)

        // The plan is written back under premium_item, the same key fromJson reads it from.
        writer.name("premium_item")
        planAdapter.toJson(writer, at.plan)

        writer.name("duration_title")
        writer.value(at.durationTitle)

        writer.endObject()
    }

}
