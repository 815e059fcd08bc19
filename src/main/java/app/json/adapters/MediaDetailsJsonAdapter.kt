/*
 * Converts between MediaDetails and a JSON object with a duration, a video URL and a loader image
 * URL, for use with Moshi. The three keys are read directly from the JsonReader. Each key that
 * appears clears a mask bit, even when its value is null. An absent key therefore means the
 * declared default, and an explicit null means null. With all three keys present the primary
 * constructor runs. Otherwise a reflectively found default-arguments constructor, cached after its
 * first lookup, receives the mask.
 */
package app.json.adapters

import com.elsator.android.data.model.MediaDetails
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class MediaDetailsJsonAdapter : NamedJsonAdapter<MediaDetails>("KotshiJsonAdapter(MediaDetails)") {
    @Volatile
    private var constructor: Constructor<MediaDetails>? = null
    /**
     * Index 0 is video_duration_s, 1 is video_url and 2 is video_loader_image_url; these match the
     * branch numbers and mask bits 1, 2 and 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("video_duration_s", "video_url", "video_loader_image_url")


    override fun fromJson(jsonReader: JsonReader): MediaDetails? {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull<Any>()
            return null
        }
        jsonReader.beginObject()
        // All three bits cleared gives -1 & ~7 = -8.
        var mask0 = -1
        var videoDurationS: Int? = null
        var videoUrl: String? = null
        var videoLoaderImageUrl: String? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                0 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        // A null is skipped without resetting the local, so a duplicate key such
                        // as "video_url":"a" followed by "video_url":null leaves videoUrl as "a".
                        jsonReader.skipValue()
                    } else {
                        // nextInt throws JsonDataException if the duration cannot be represented
                        // exactly as an int.
                        videoDurationS = Integer.valueOf(jsonReader.nextInt())
                    }

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        videoUrl = jsonReader.nextString()
                    }

                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        videoLoaderImageUrl = jsonReader.nextString()
                    }

                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // The primary constructor is used only when every key was seen.
        return if (mask0 == -8) {
            MediaDetails(videoDurationS, videoUrl, videoLoaderImageUrl)
        } else {
            // Fields that were not read get their defaults through the synthetic default-arguments constructor
            var constructor2 = this.constructor
            if (constructor2 == null) {
                val arrayOfParameterTypes = arrayOf(
                    Integer::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                constructor2 = MediaDetails::class.java.getDeclaredConstructor(*arrayOfParameterTypes)
                this.constructor = constructor2
            }
            // Example: with only video_url present the mask is -3, so bits 0 and 2 stay set and
            // the duration and loader image URL take their defaults.
            constructor2.newInstance(
                videoDurationS,
                videoUrl,
                videoLoaderImageUrl,
                Integer.valueOf(mask0),
                null
            )
        }
    }

    /**
     * Each property is written in options order. A null value becomes JSON null, or is dropped
     * with its key when the writer does not serialize nulls.
     */
    override fun toJson(jsonWriter: JsonWriter, mediaDetails: MediaDetails?) {
        if (mediaDetails == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.beginObject()
            jsonWriter.name("video_duration_s")
            jsonWriter.value(mediaDetails.videoDurationS)
            jsonWriter.name("video_url")
            jsonWriter.value(mediaDetails.videoUrl)
            jsonWriter.name("video_loader_image_url")
            jsonWriter.value(mediaDetails.videoLoaderImageUrl)
            jsonWriter.endObject()
        }
    }
}
