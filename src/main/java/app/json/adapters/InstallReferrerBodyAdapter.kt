/*
 * Reads and writes InstallReferrerBody as a JSON object with the string keys install_referrer,
 * utm_medium and utm_source. fromJson parses matching keys into locals and clears one mask bit per
 * key seen. With all three keys present it calls the constructor; otherwise it passes the mask to
 * the cached default-argument constructor, so absent keys take their declared defaults. toJson
 * writes all three keys in the same order.
 */
package app.json.adapters

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class InstallReferrerBodyAdapter(): NamedJsonAdapter<InstallReferrerBody>("KotshiJsonAdapter(InstallReferrerBody)"
    ) {

  /**
   * Positions here are the indexes selectName returns and the when branches below match; -1 means
   * an unlisted key.
   */
  private val options = JsonReader.Options.of("install_referrer", "utm_medium", "utm_source")

  @Volatile
  private var constructorCache: Constructor<InstallReferrerBody>? = null

  public override fun fromJson(reader: JsonReader): InstallReferrerBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var installReferrer: String? = null
    var utmMedium: String? = null
    var utmSource: String? = null
    reader.beginObject()
    var mask = -1
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> {
              installReferrer = reader.nextString()
            }
          }
          // The bit is cleared for a null value as well, so a key present with null stays null
          // rather than taking its default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> {
              utmMedium = reader.nextString()
            }
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> {
              utmSource = reader.nextString()
            }
          }
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 has bits 0 to 2 clear. For {"utm_source":"x"} the mask is -1 & ~4 = -5, so
    // installReferrer and utmMedium get their defaults through reflection.
    return if (mask == -8) {
      InstallReferrerBody(installReferrer = installReferrer, utmMedium = utmMedium, utmSource = utmSource)     
    } else {
      val localConstructor: Constructor<InstallReferrerBody> = this.constructorCache ?:
          InstallReferrerBody::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        // Stored after the first reflective lookup, so later bodies that lack a key skip
        // getDeclaredConstructor.
        this.constructorCache = it
      }
      localConstructor.newInstance(installReferrer,
          utmMedium,
          utmSource,
          mask,
          /* DefaultConstructorMarker */null)
    }
  }

  override fun toJson(writer: JsonWriter, value: InstallReferrerBody?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("install_referrer")
    writer.value(value.installReferrer)
    writer.name("utm_medium")
    writer.value(value.utmMedium)
    writer.name("utm_source")
    writer.value(value.utmSource)
    writer.endObject()
  }
}
