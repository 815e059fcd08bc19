/*
 * Moshi adapter for VideoCreateResponse that maps the JSON keys content_unit, activity_types and
 * categories to the properties video, activityTypes and categories, each handled by its own
 * adapter from Moshi. fromJson tracks in a bitmask which of activityTypes and categories appeared.
 * When both appeared it calls the constructor directly; otherwise the synthetic default-arguments
 * constructor, reflected once and cached, fills the absent ones. toJson writes all three keys.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class VideoCreateResponseAdapter(moshi: Moshi) : NamedJsonAdapter<VideoCreateResponse>("KotshiJsonAdapter(VideoCreateResponse)") {
    // Cached synthetic constructor that fills in default values for absent properties
    @Volatile
    private var constructorRef: Constructor<VideoCreateResponse>? = null
    private val videoAdapter: JsonAdapter<VideoContentUnit> = moshi.adapter(VideoContentUnit::class.java, emptySet(), "video")
    private val activityTypesAdapter: JsonAdapter<List<VideoContentUnitActivity>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, VideoContentUnitActivity::class.java), emptySet(), "activityTypes")
    private val categoriesAdapter: JsonAdapter<List<Category>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Category::class.java), emptySet(), "categories")
    private val options: JsonReader.Options

    init {
        // JSON names differ from the property names; the index order 0 content_unit, 1
        // activity_types, 2 categories drives the when below.
        options = JsonReader.Options.of("content_unit", "activity_types", "categories")
    }

    override fun fromJson(reader: JsonReader): VideoCreateResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any?>()
            return null
        }
        reader.beginObject()
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask = -1
        var video: VideoContentUnit? = null
        var activityTypes: List<VideoContentUnitActivity>? = null
        var categories: List<Category>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // video clears no bit, so bit 0x1 stays set in every path and only the two later
                // properties affect the mask check.
                0 -> video = videoAdapter.fromJson(reader)
                1 -> {
                    activityTypes = activityTypesAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    categories = categoriesAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                -1 -> {
                    reader.skipName()
                    // Unrecognized keys are consumed with their values so parsing continues.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is binary ...11111001: bit 0x1 is still set and bits 0x2 and 0x4 are cleared, meaning
        // both tracked keys appeared. With only categories present the mask is -1 and ~0x4 = -5,
        // so activityTypes gets its default through the synthetic constructor.
        if (mask == -7) {
            return VideoCreateResponse(
                    video = video,
                    activityTypes = activityTypes,
                    categories = categories)
        }
        // The lookup happens only while constructorRef is null; the parameter list must match the
        // synthetic constructor's signature, three properties then the mask int and the marker.
        val constructor = constructorRef ?: VideoCreateResponse::class.java.getDeclaredConstructor(
                VideoContentUnit::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
        // The final null fills the DefaultConstructorMarker parameter.
        return constructor.newInstance(video, activityTypes, categories, mask, null)
    }

    /**
     * All three keys are written even when values are null; each nested adapter decides how a null
     * is emitted.
     */
    override fun toJson(writer: JsonWriter, value: VideoCreateResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("content_unit")
        videoAdapter.toJson(writer, value.video)
        writer.name("activity_types")
        activityTypesAdapter.toJson(writer, value.activityTypes)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
