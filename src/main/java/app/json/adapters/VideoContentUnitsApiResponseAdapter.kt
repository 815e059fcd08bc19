/*
 * Converts VideoContentUnitsApiResponse to and from JSON: a User under profile, a list of
 * VideoContentUnit under content_units, a single VideoContentUnit under content_unit, and a
 * has_more flag. Nested values go through adapters fetched from Moshi once at construction.
 * fromJson clears one mask bit per key taken and uses the primary constructor only when all four
 * were taken; otherwise it uses a cached reflective default-arguments constructor. toJson writes
 * all four keys.
 */
package app.json.adapters

import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class VideoContentUnitsApiResponseAdapter(
    moshi: Moshi
) : NamedJsonAdapter<VideoContentUnitsApiResponse>("KotshiJsonAdapter(VideoContentUnitsApiResponse)") {
    @Volatile
    private var constructorRef: Constructor<VideoContentUnitsApiResponse>? = null

    private val profileAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "profile")

    /**
     * This adapter and contentUnitAdapter below both handle VideoContentUnit, but for different
     * shapes: a JSON array under content_units and a single object under content_unit.
     */
    private val videoContentUnitsAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "videoContentUnits")

    private val contentUnitAdapter: JsonAdapter<VideoContentUnit?> = moshi.adapter(VideoContentUnit::class.java, emptySet(), "contentUnit")

    /**
     * selectName indexes 0 to 3 map to bits 0x1 to 0x8 in fromJson, so the order here fixes which
     * branch and bit each key uses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "content_units", "content_unit", "has_more")

    override fun fromJson(reader: JsonReader): com.elsator.android.data.model.VideoContentUnitsApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // A cleared bit marks a field taken from the JSON; set bits fall back to the constructor defaults.
        var mask = -1
        var profile_value: User? = null
        var videoContentUnits_value: List<VideoContentUnit>? = null
        var contentUnit_value: VideoContentUnit? = null
        // Placeholder for the non-null Boolean; its value reaches the object only when has_more
        // was actually read.
        var hasMore_value: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    profile_value = profileAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    videoContentUnits_value = videoContentUnitsAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    contentUnit_value = contentUnitAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // A JSON null for has_more is skipped and bit 0x8 stays set, so the model's
                    // default wins. Example: all four keys present but has_more null gives -1 with
                    // 0x1, 0x2 and 0x4 cleared = -8, which fails the -16 test and takes the
                    // reflective path.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasMore_value = reader.nextBoolean()
                        mask = mask and 0x8.inv()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only reached when all four keys were read and has_more was non-null.
        if (mask == -16) {
            return VideoContentUnitsApiResponse(
                    profile = profile_value,
                    videoContentUnits = videoContentUnits_value,
                    contentUnit = contentUnit_value,
                    hasMore = hasMore_value
            )
        }
        // Boolean is given as the primitive class to match the non-null hasMore parameter of the
        // synthetic constructor.
        val constructorRef = this.constructorRef ?: VideoContentUnitsApiResponse::class.java.getDeclaredConstructor(
                User::class.java,
                List::class.java,
                VideoContentUnit::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        return constructorRef.newInstance(profile_value, videoContentUnits_value, contentUnit_value, hasMore_value, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: com.elsator.android.data.model.VideoContentUnitsApiResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.name("content_units")
        videoContentUnitsAdapter.toJson(writer, value_.videoContentUnits)
        writer.name("content_unit")
        contentUnitAdapter.toJson(writer, value_.contentUnit)
        writer.name("has_more")
        // hasMore is non-null, so it is always written as true or false.
        writer.value(value_.hasMore)
        writer.endObject()
    }
}
