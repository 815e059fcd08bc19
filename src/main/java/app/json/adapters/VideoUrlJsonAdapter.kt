/*
 * Converts VideoURL to and from a JSON object with seven string-valued keys. fromJson reads each
 * key into a local, skips unknown keys, and clears mask bit i for the i-th name in options, even
 * when the value is null. If all seven keys were seen, it calls the constructor directly.
 * Otherwise it passes the mask to the synthetic default constructor, cached after the first
 * lookup, so absent keys receive the property defaults. toJson writes every key in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.VideoURL
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class VideoUrlJsonAdapter : NamedJsonAdapter<VideoURL>("KotshiJsonAdapter(VideoURL)") {

  /**
   * The index order here must match the when branches and bit positions below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "url",
      "hls_media_url",
      "share_media_url",
      "abs_media_url",
      "txt_media_url",
      "adaptive_media_url",
      "srt_media_url"
  )

  // Cached synthetic constructor used when some fields are missing from the JSON
  @Volatile private var constructorRef: Constructor<VideoURL>? = null

  override fun fromJson(reader: JsonReader): VideoURL? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<VideoURL>()
    }
    var url: String? = null
    var hlsMediaUrl: String? = null
    var shareMediaUrl: String? = null
    var absMediaUrl: String? = null
    var txtMediaUrl: String? = null
    var adaptiveMediaUrl: String? = null
    var srtMediaUrl: String? = null
    reader.beginObject()
    // The mask is created after beginObject, but nothing reads it before the loop, so this order
    // makes no difference.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { // url
          if (reader.peek() != JsonReader.Token.NULL) {
            url = reader.nextString()
          } else {
            reader.skipValue()
          }
          // A null value skips the string but still clears the bit, so url ends up null instead of
          // taking its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> { // hlsMediaUrl
          if (reader.peek() != JsonReader.Token.NULL) {
            hlsMediaUrl = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> { // shareMediaUrl
          if (reader.peek() != JsonReader.Token.NULL) {
            shareMediaUrl = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> { // absMediaUrl
          if (reader.peek() != JsonReader.Token.NULL) {
            absMediaUrl = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> { // txtMediaUrl
          if (reader.peek() != JsonReader.Token.NULL) {
            txtMediaUrl = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> { // adaptiveMediaUrl
          if (reader.peek() != JsonReader.Token.NULL) {
            adaptiveMediaUrl = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> { // srtMediaUrl
          if (reader.peek() != JsonReader.Token.NULL) {
            srtMediaUrl = reader.nextString()
          } else {
            reader.skipValue()
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has exactly the low seven bits cleared. For example, a missing srt_media_url
    // leaves bit 6 set, giving 0xffffffc0 and the reflective path.
    return if (mask0 == 0xffffff80.toInt()) {
      // The constructor parameter names differ in case from the locals, for example hlsMediaURL
      // and txtMediaUrl.
      VideoURL(
          url = url,
          hlsMediaURL = hlsMediaUrl,
          shareMediaURL = shareMediaUrl,
          absMediaURL = absMediaUrl,
          txtMediaUrl = txtMediaUrl,
          adaptiveMediaUrl = adaptiveMediaUrl,
          srtMediaURL = srtMediaUrl
      )
    } else {
      // The signature is seven String parameters, then the Int mask and the
      // DefaultConstructorMarker, matching the class's primary constructor with defaults.
      val localConstructor: Constructor<VideoURL> = this.constructorRef ?:
          VideoURL::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The trailing null fills the marker argument.
      localConstructor.newInstance(
          url,
          hlsMediaUrl,
          shareMediaUrl,
          absMediaUrl,
          txtMediaUrl,
          adaptiveMediaUrl,
          srtMediaUrl,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in options order, mapping the differently cased properties back to their
   * snake_case names.
   */
  override fun toJson(writer: JsonWriter, value: VideoURL?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("url")
    writer.value(value.url)
    writer.name("hls_media_url")
    writer.value(value.hlsMediaURL)
    writer.name("share_media_url")
    writer.value(value.shareMediaURL)
    writer.name("abs_media_url")
    writer.value(value.absMediaURL)
    writer.name("txt_media_url")
    writer.value(value.txtMediaUrl)
    writer.name("adaptive_media_url")
    writer.value(value.adaptiveMediaUrl)
    writer.name("srt_media_url")
    writer.value(value.srtMediaURL)
    writer.endObject()
  }
}
