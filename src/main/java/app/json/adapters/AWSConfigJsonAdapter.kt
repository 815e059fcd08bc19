/*
 * Turns a JSON object with four string keys into an AWSConfig and back, using Moshi's streaming
 * reader and writer. fromJson collects each key into a nullable local, then rejects the object if
 * any of the four is still null, so a key given as JSON null counts as missing. toJson writes all
 * four keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.AWSConfig
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class AWSConfigJsonAdapter : NamedJsonAdapter<AWSConfig>("KotshiJsonAdapter(AWSConfig)") {
  /**
   * selectName returns the position in this list, so audio_bucket is 0 through image_dir at 3, and
   * the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audio_bucket", "audio_dir", "image_bucket",
      "image_dir")

  override fun fromJson(reader: JsonReader): AWSConfig? {
    // A top-level JSON null yields a null AWSConfig rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    } else {
      reader.beginObject()
      var audioBucket: String? = null
      var audioDir: String? = null
      var imageBucket: String? = null
      var imageDir: String? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A null value is consumed but leaves the local unset, so it is reported as missing
          // below.
          0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else audioBucket = reader.nextString()
          1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else audioDir = reader.nextString()
          2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else imageBucket = reader.nextString()
          3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else imageDir = reader.nextString()
          -1 -> {
            // Names not in options return -1 and are dropped together with their value, so extra
            // keys do not fail parsing.
            reader.skipName()
            reader.skipValue()
          }
          else -> {
          }
        }
      }
      reader.endObject()
      // Errors for every absent key are gathered before throwing, so one exception names all of
      // them; an object with only audio_bucket reports the other three.
      var missingPropertiesException: StringBuilder? = null
      if (audioBucket == null) missingPropertiesException =
          missingPropertiesException.appendNullableError("audioBucket", "audio_bucket")
      if (audioDir == null) missingPropertiesException =
          missingPropertiesException.appendNullableError("audioDir", "audio_dir")
      if (imageBucket == null) missingPropertiesException =
          missingPropertiesException.appendNullableError("imageBucket", "image_bucket")
      if (imageDir == null) missingPropertiesException =
          missingPropertiesException.appendNullableError("imageDir", "image_dir")
      if (missingPropertiesException != null) {
        throw JsonDataException(missingPropertiesException.append(" (at path ").append(reader.path).append(')').toString())
      }
      // These non-null assertions cannot fail, because the check above threw for any null.
      return (AWSConfig(audioBucket!!, audioDir!!, imageBucket!!, imageDir!!))
    }
  }

  override fun toJson(writer: JsonWriter, value_: AWSConfig?) {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("audio_bucket").value(value_.audioBucket)
      writer.name("audio_dir").value(value_.audioDir)
      writer.name("image_bucket").value(value_.imageBucket)
      writer.name("image_dir").value(value_.imageDir)
      writer.endObject()
    }
  }
}
