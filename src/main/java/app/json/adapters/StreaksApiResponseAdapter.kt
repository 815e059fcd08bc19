/*
 * Moshi adapter that maps StreaksApiResponse to and from JSON. The type has eight properties,
 * including a list of strings, a nested StreakBanner and the non-null todayDay. fromJson reads the
 * object key by key and sends streaks and streak_banner to nested adapters from the Moshi
 * instance. It clears one mask0 bit per property it sets, then picks the primary constructor if
 * every bit is cleared. Otherwise it picks the reflective defaults constructor cached in
 * constructorRef, which fills the unset properties with their declared defaults. toJson writes all
 * eight keys in option order through the same nested adapters.
 */
package app.json.adapters

import com.elsator.android.data.model.StreakBanner
import com.elsator.android.data.model.StreaksApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class StreaksApiResponseAdapter(moshi: Moshi) : NamedJsonAdapter<StreaksApiResponse>("KotshiJsonAdapter(StreaksApiResponse)") {
    /**
     * stripTitle is read from the key streak_strip_title. Each index must match its when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "count", "days", "streaks", "streak_banner", "today_day", "streak_strip_title", "cta")

    /**
     * The last argument is the field name that Moshi reports in errors from this adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "streaks")

    /**
     * The field name is given here as streakBanner, while the JSON key is streak_banner.
     */
    private val nullableStreakBannerAdapter: JsonAdapter<StreakBanner?> = moshi.adapter(StreakBanner::class.java, emptySet(), "streakBanner")

    @Volatile
    private var constructorRef: Constructor<StreaksApiResponse>? = null

    override fun fromJson(reader: JsonReader): StreaksApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<StreaksApiResponse>()
        }
        var title: String? = null
        var count: Int? = null
        var days: Int? = null
        var streaks: List<String>? = null
        var streakBanner: StreakBanner? = null
        // This 0 reaches the object only if today_day was read as a number; otherwise bit 32 stays
        // set and the constructor default applies.
        var todayDay: Int = 0
        var stripTitle: String? = null
        var cta: String? = null
        // Bits from 1 for title to 128 for cta follow the order of options, so all eight cleared
        // gives -256.
        var mask0 = -1
        reader.beginObject()
        run objectLoop@{
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        title =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); title }
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        count =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextInt() else run { reader.skipValue(); count }
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        days =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextInt() else run { reader.skipValue(); days }
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        // The nested adapter's result, null included, is stored, and the bit is
                        // cleared in every case.
                        streaks = nullableListOfStringAdapter.fromJson(reader)
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        streakBanner = nullableStreakBannerAdapter.fromJson(reader)
                        mask0 = mask0 and 16.inv()
                    }
                    5 -> {
                        // A null keeps the constructor default for this non-null field
                        if (reader.peek() != JsonReader.Token.NULL) {
                            todayDay = reader.nextInt()
                            mask0 = mask0 and 32.inv()
                        } else {
                            reader.skipValue()
                        }
                    }
                    6 -> {
                        stripTitle =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); stripTitle }
                        mask0 = mask0 and 64.inv()
                    }
                    7 -> {
                        cta =
                            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else run { reader.skipValue(); cta }
                        mask0 = mask0 and 128.inv()
                    }
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        }
        reader.endObject()
        // Every field was set: use the primary constructor, else let the defaults constructor fill the gaps
        if (mask0 == -256) {
            return StreaksApiResponse(
                title = title
                ,
                count = count
                ,
                days = days
                ,
                streaks = streaks
                ,
                streakBanner = streakBanner
                ,
                todayDay = todayDay
                ,
                stripTitle = stripTitle
                ,
                cta = cta
            )
        } else {
            // count and days are nullable, so they are boxed Integer (javaObjectType), while
            // todayDay is a primitive int (Int::class.java). Example: a response lacking today_day
            // and cta has mask0 -256 | 32 | 128 = -96, so both take their defaults.
            return (constructorRef ?: StreaksApiResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, StreakBanner::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }).newInstance(
                title
                ,
                count
                ,
                days
                ,
                streaks
                ,
                streakBanner
                ,
                todayDay
                ,
                stripTitle
                ,
                cta
                ,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StreaksApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title").value(value.title)
        writer.name("count").value(value.count)
        writer.name("days").value(value.days)
        // name returns the writer, and the nested adapter writes the list, or whatever the adapter
        // emits for null, as that name's value.
        writer.name("streaks").apply { nullableListOfStringAdapter.toJson(writer, value.streaks) }
        writer.name("streak_banner").apply { nullableStreakBannerAdapter.toJson(writer, value.streakBanner) }
        // todayDay is non-null, so this key is always written with a number.
        writer.name("today_day").value(value.todayDay)
        writer.name("streak_strip_title").value(value.stripTitle)
        writer.name("cta").value(value.cta)
        writer.endObject()
    }
}
