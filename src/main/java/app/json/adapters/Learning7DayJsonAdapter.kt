/*
 * Converts Learning7Day to and from JSON objects with Moshi across ten snake_case keys. fromJson
 * walks the keys in any order and clears one mask bit per key it sees. It then builds the object
 * through the primary constructor when all ten keys appeared, or through the reflective Kotlin
 * defaults constructor so that absent properties take their defaults. The nested series list is
 * delegated to a Moshi list adapter created at construction. toJson writes the same keys back in
 * table order.
 */
package app.json.adapters

import com.elsator.android.data.model.Learning7Day
import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class Learning7DayJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<Learning7Day>("KotshiJsonAdapter(Learning7Day)") {
    /**
     * Holds the defaults constructor after the first lookup; Volatile publishes it across threads,
     * and a race only repeats an equivalent lookup.
     */
    @Volatile
    private var defaultsConstructor: Constructor<Learning7Day>? = null
    /**
     * The declared type is non-null, but its result is stored in a nullable local, so fromJson
     * stores whatever value the list adapter returns.
     */
    private val seriesListAdapter: JsonAdapter<List<Series>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Series::class.java,
            ),
            emptySet(),
            "seriesList",
        )
    /**
     * Positions here are the selectName results matched in the when below: "week_day_color" is 1
     * and fills calendarColor, and "bg_start_color" and "bg_end_color" (8 and 9) fill startColor
     * and endColor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "week_day",
        "week_day_color",
        "is_blurred", "is_selected",
        "title_icon",
        "title", "series_list",
        "is_today",
        "bg_start_color", "bg_end_color",
    )

    override fun fromJson(reader: JsonReader): Learning7Day? {
        // A JSON null for the whole object is consumed and returns null.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()

        // Each cleared bit marks a property present in the JSON; set bits fall back to constructor defaults.
        var mask = -1
        var weekDay: String? = null
        var calendarColor: String? = null
        // The three flags are boxed Booleans, so an explicit JSON null can stay null. This matches
        // the Boolean::class.javaObjectType parameters in the constructor lookup.
        var isBlurred: Boolean? = null
        var isSelected: Boolean? = null
        var titleIcon: String? = null
        var title: String? = null
        var seriesList: List<Series>? = null
        var isToday: Boolean? = null
        var startColor: String? = null
        var endColor: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped yet still clears the bit, so the property becomes
                    // null instead of its default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        weekDay = reader.nextString()
                    }
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        calendarColor = reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean throws if the token is not a JSON boolean; for example, the
                        // string "true" is rejected.
                        isBlurred = reader.nextBoolean()
                    }
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isSelected = reader.nextBoolean()
                    }
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        titleIcon = reader.nextString()
                    }
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    // The list adapter consumes the entire value, so no null check precedes it.
                    seriesList = seriesListAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isToday = reader.nextBoolean()
                    }
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        startColor = reader.nextString()
                    }
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        endColor = reader.nextString()
                    }
                    mask = mask and 0x200.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // -1024 is -1 with the low ten bits cleared, reached only when all ten keys appeared, with
        // null or non-null values. If only "week_day" and "is_today" appear, the mask is -1 & ~0x1
        // & ~0x80 = -130, and the defaults constructor is used.
        if (mask == -1024) {
            return Learning7Day(
                weekDay,
                calendarColor,
                isBlurred,
                isSelected,
                titleIcon,
                title,
                seriesList,
                isToday,
                startColor,
                endColor,
            )
        }
        // The parameters mirror the primary constructor in order. The flags use object types
        // because they are nullable, and the list is List. Any mismatch makes the lookup throw
        // NoSuchMethodException.
        val localConstructor = defaultsConstructor ?: Learning7Day::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            List::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { defaultsConstructor = it }
        // Slots whose bits remain set receive their declared defaults, and the null locals passed
        // for them are ignored.
        return localConstructor.newInstance(
            weekDay,
            calendarColor,
            isBlurred,
            isSelected,
            titleIcon,
            title,
            seriesList,
            isToday,
            startColor,
            endColor,
            mask,
            null,
        )
    }

    /**
     * Emits the keys in the same order as the options table, and hands nulls to the writer's own
     * null handling.
     */
    override fun toJson(writer: JsonWriter, value: Learning7Day?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("week_day")
        writer.value(value.weekDay)
        writer.name("week_day_color")
        writer.value(value.calendarColor)
        writer.name("is_blurred")
        writer.value(value.isBlurred)
        writer.name("is_selected")
        writer.value(value.isSelected)
        writer.name("title_icon")
        writer.value(value.titleIcon)
        writer.name("title")
        writer.value(value.title)
        writer.name("series_list")
        // The list adapter writes the nested array of Series objects.
        seriesListAdapter.toJson(writer, value.seriesList)
        writer.name("is_today")
        writer.value(value.isToday)
        writer.name("bg_start_color")
        writer.value(value.startColor)
        writer.name("bg_end_color")
        writer.value(value.endColor)
        writer.endObject()
    }
}
