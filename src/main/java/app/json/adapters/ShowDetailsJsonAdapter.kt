/*
 * Reads and writes ShowDetails as an object with a required "show" and an optional "follow_cta".
 * Both nested values go through adapters obtained from the given Moshi at construction. fromJson
 * tracks whether "follow_cta" appeared at all, so an absent key keeps the constructor default
 * while an explicit value, null included, is passed through. toJson writes both keys.
 */
package app.json.adapters

import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowFollowData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class ShowDetailsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ShowDetails>("KotshiJsonAdapter(ShowDetails)") {

    /**
     * The third argument is the field name Moshi uses in its error messages for this nested value.
     */
    private val showAdapter: JsonAdapter<Show> = moshi.adapter(Show::class.java, emptySet(), "show")
    private val followCtaAdapter: JsonAdapter<ShowFollowData> = moshi.adapter(ShowFollowData::class.java, emptySet(), "followCta")
    private val options: JsonReader.Options = JsonReader.Options.of("show", "follow_cta")


    public override fun fromJson(reader: JsonReader): ShowDetails? {

        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        var l_show: Show? = null
        var l_followCta: ShowFollowData? = null
        var l_followCtaSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> l_show = showAdapter.fromJson(reader)
                1 -> {
                    l_followCta = followCtaAdapter.fromJson(reader)
                    // Set even when the nested adapter returns null, so that null is passed to the
                    // constructor rather than replaced by its default.
                    l_followCtaSet = true
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        var missingProperty: StringBuilder? = null
        // An absent "show" key, or a nested adapter returning null, ends here; the error names the
        // key and is thrown with the reader path.
        if (l_show == null) missingProperty = missingProperty.appendNullableError("show")

        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())

        // Without "follow_cta" in the JSON the constructor's default is used
        if (!l_followCtaSet) {
            return ShowDetails(
                show = l_show!!
            )
        }

        return ShowDetails(
            show = l_show!!,
            followCta = l_followCta
        )
    }


    public override fun toJson(writer: JsonWriter, value: ShowDetails?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("show")
        showAdapter.toJson(writer, value.show)

        writer.name("follow_cta")
        followCtaAdapter.toJson(writer, value.followCta)

        writer.endObject()
    }
}
