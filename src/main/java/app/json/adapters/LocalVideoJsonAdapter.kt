/*
 * Reads and writes LocalVideo objects as JSON objects with eleven fixed keys, for use through
 * Moshi. fromJson walks the object once. It stores each recognised key in a local variable and
 * clears that key's bit in mask0. toJson writes every key in a fixed order. When all eleven bits
 * are cleared, the primary constructor is called directly. Otherwise Kotlin's synthetic defaults
 * constructor is found by reflection, cached in cachedConstructor and given the mask, so that
 * missing properties take LocalVideo's declared defaults. Only the Bitmap thumbnail is delegated
 * to another adapter, which is obtained from Moshi when this adapter is built.
 */
package app.json.adapters

import android.graphics.Bitmap
import com.elsator.android.data.model.LocalVideo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class LocalVideoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LocalVideo>("KotshiJsonAdapter(LocalVideo)") {

    /**
     * The order of these keys fixes the index selectName returns, so it must stay aligned with
     * when branches 0 to 10 and with the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoId", "videoTitle", "videoArtist", "videoDuration", "videoUri", "dateModified", "isHighlight", "mediaSize", "isFromFileManager", "mimeType", "thumbnail");

    /**
     * This is resolved once, in the constructor, so Moshi must already have an adapter for Bitmap
     * when this adapter is created, or creation fails.
     */
    private val thumbnailAdapter: JsonAdapter<Bitmap?> = moshi.adapter(Bitmap::class.java, emptySet(), "thumbnail");

    /**
     * Holds the defaults constructor after its first use. Volatile makes the write visible to
     * other threads, and a race between threads can at worst repeat the reflective lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<LocalVideo>? = null

    override fun fromJson(reader: JsonReader): LocalVideo? {
        // A JSON null in place of the whole object yields null rather than a LocalVideo.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<LocalVideo>();
        }
        reader.beginObject();
        var videoId = 0L
        var videoTitle: kotlin.String? = null
        var videoArtist: kotlin.String? = null
        var videoDuration = 0L
        var videoUri: kotlin.String? = null
        var dateModified: kotlin.String? = null
        var isHighlight = false
        var mediaSize = 0L
        var isFromFileManager: kotlin.Boolean? = null
        var mimeType: kotlin.String? = null
        var thumbnail: android.graphics.Bitmap? = null
        // Starts with all bits set. Bit n is cleared when the key at options index n is read, so a
        // bit that stays set means the constructor default is used.
        var mask0 = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For the non-null primitive properties (videoId, videoDuration, isHighlight,
                // mediaSize), a JSON null is skipped and the bit stays set, so the default applies
                // instead of a parse failure.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                } else {
                    videoId = reader.nextLong();
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        videoTitle = reader.nextString();
                    }
                    // For nullable properties, an explicit null still clears the bit, so the
                    // property ends up null rather than taking its default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        videoArtist = reader.nextString();
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                } else {
                    videoDuration = reader.nextLong();
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        videoUri = reader.nextString();
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        dateModified = reader.nextString();
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                } else {
                    isHighlight = reader.nextBoolean();
                    mask0 = mask0 and 64.inv()
                }
                7 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                } else {
                    mediaSize = reader.nextLong();
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        isFromFileManager = reader.nextBoolean();
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        mimeType = reader.nextString();
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    // The delegated adapter consumes the value, null included, so this bit is
                    // cleared whenever the key is present.
                    thumbnail = thumbnailAdapter.fromJson(reader);
                    mask0 = mask0 and 1024.inv()
                }
                -1 -> {
                    // On -1 selectName has not consumed the unknown name, so both the name and its
                    // value must be skipped to keep the reader in step.
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // All properties read: call the constructor directly, else let the defaults constructor fill the missing ones
        return if (mask0 == -2048 ) {
            LocalVideo(
                videoId,
                videoTitle,
                videoArtist,
                videoDuration,
                videoUri,
                dateModified,
                isHighlight,
                mediaSize,
                isFromFileManager,
                mimeType,
                thumbnail
            );
        } else {
            // The parameter types mirror the eleven properties, with isFromFileManager boxed
            // because it is nullable. They are followed by the int mask and the
            // DefaultConstructorMarker that Kotlin adds to defaults constructors. Any mismatch
            // with LocalVideo's signature makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor = cachedConstructor ?: LocalVideo::class.java.getDeclaredConstructor(kotlin.Long::class.javaPrimitiveType, kotlin.String::class.java, kotlin.String::class.java, kotlin.Long::class.javaPrimitiveType, kotlin.String::class.java, kotlin.String::class.java, kotlin.Boolean::class.javaPrimitiveType, kotlin.Long::class.javaPrimitiveType, kotlin.Boolean::class.javaObjectType, kotlin.String::class.java, android.graphics.Bitmap::class.java, kotlin.Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                cachedConstructor = it
            }
            // Arguments whose bit is still set in mask0 are ignored and replaced by LocalVideo's
            // defaults. The marker is passed as null.
            localConstructor.newInstance(videoId, videoTitle, videoArtist, videoDuration, videoUri, dateModified, isHighlight, mediaSize, isFromFileManager, mimeType, thumbnail, mask0, null)
        }
    }
    override fun toJson(writer: JsonWriter, value: LocalVideo?) {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Every key is written, including those with null values. Whether a null value appears in
        // the output then depends on the writer's serializeNulls setting.
        writer.name("videoId");
        writer.value(value.videoId);
        writer.name("videoTitle");
        writer.value(value.videoTitle);
        writer.name("videoArtist");
        writer.value(value.videoArtist);
        writer.name("videoDuration");
        writer.value(value.videoDuration);
        writer.name("videoUri");
        writer.value(value.videoUri);
        writer.name("dateModified");
        writer.value(value.dateModified);
        writer.name("isHighlight");
        writer.value(value.isHighlight);
        writer.name("mediaSize");
        writer.value(value.mediaSize);
        writer.name("isFromFileManager");
        writer.value(value.isFromFileManager);
        writer.name("mimeType");
        writer.value(value.mimeType);
        writer.name("thumbnail");
        thumbnailAdapter.toJson(writer, value.thumbnail);
        writer.endObject();
    }
}
